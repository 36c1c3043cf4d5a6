/*
 * Opens MainActivity from any context.
 */
package ie

import android.content.Context
import android.content.Intent
import voicerecorder.audiorecorder.voice.activity.MainActivity

object AppLauncher {
    @JvmStatic
    fun launch(context: Context) {
        // NEW_TASK allows starting from a non-activity context. REORDER_TO_FRONT brings an
        // existing MainActivity in the task forward instead of stacking a new one.
        context.startActivity(Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }
}
