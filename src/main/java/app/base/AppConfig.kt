package app.base

object AppConfig {
    // A system picker is open: coming back from it is no app launch.
    @JvmField
    var isOpeningPath = false
}
