package modules

import voicerecorder.audiorecorder.voice.util.LogUtil

/**
 * Implementations offered by the installed feature modules. The live-transcribe module is
 * delivered on demand and is not part of this build, so nothing is available.
 */
class ModuleRegistry private constructor() {
    fun <T> getImpl(type: Class<T>): T? {
        LogUtil.info("feature module not available: " + type.name)
        return null
    }

    companion object {
        @JvmField
        val instance: ModuleRegistry? = ModuleRegistry()
    }
}
