package adbase

/** Marks an activity on which the back-to-app open ad may show although it is no BaseActivity. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AdScreen
