package remoteconfig

/** Fetches remote config at start. There is no config server here: the stored values and the code's defaults stay. */
object ConfigFetcher {
    @JvmStatic
    fun fetch() {
    }
}
