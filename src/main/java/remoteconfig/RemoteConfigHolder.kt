package remoteconfig

/** The remote-config group tag the feature modules read; none is set in this build. */
object RemoteConfigHolder {
    var tag: String? = null
}
