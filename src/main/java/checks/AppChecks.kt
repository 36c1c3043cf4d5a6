package checks

import voicerecorder.audiorecorder.voice.BuildConfig

object AppChecks {
    /** Debug builds report no usage. */
    @JvmStatic
    fun isBlocked(): Boolean = BuildConfig.DEBUG
}
