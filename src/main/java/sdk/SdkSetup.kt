package sdk

import android.content.Context
import voicerecorder.audiorecorder.voice.util.SdkInitState

/** Ad SDK setup at start. The SDKs are stand-ins that need no initialisation, so it ends at once. */
object SdkSetup {
    @JvmStatic
    fun init(context: Context) {
        SdkInitState.initializing.set(false)
    }
}
