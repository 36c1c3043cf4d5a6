package adbase

/** Marks an activity on which the back-to-app open ad never shows. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AdExcluded
