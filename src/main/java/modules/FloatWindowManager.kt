package modules

import android.content.Context

/** The floating recording window of the live-transcribe feature module, which is not in this build: none is ever shown. */
object FloatWindowManager {
    @JvmStatic
    fun dismiss(context: Context) {
    }
}
