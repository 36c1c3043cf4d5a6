package plugin

import androidx.fragment.app.Fragment

/** Feature modules that supply screens; none is installed in this build. */
class PluginRegistry {
    fun <T> getImpl(type: Class<T>): T? = null

    companion object {
        @JvmField var instance: PluginRegistry? = null
    }
}

interface TranscriptPlugin {
    fun createFragment(): Fragment
}
