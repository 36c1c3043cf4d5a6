/*
 * Process-wide flags. Resume handling is skipped while ignoreNextResume or openedSystemSettings is
 * set; checks, events and event logging are skipped while testing.
 */
package config

object AppConfig {
    @JvmField var suppressStartupAd = false
    @JvmField var ignoreNextResume = false
    @JvmField var openedSystemSettings = false
    @JvmField var updated = false
    @JvmField var isTesting = false
    @JvmField var enabled = true
    val skipResume get() = ignoreNextResume || openedSystemSettings
    val skipCheck get() = isTesting
    val skipEvents get() = isTesting
    val skipEventLogging get() = isTesting
}
