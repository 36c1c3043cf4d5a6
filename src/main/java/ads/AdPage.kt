/*
 * Marker annotation for classes, kept at runtime so reflection can find it.
 */
package ads

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AdPage
