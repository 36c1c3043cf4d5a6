/*
 * Two toast paths: SystemToast shows plain short text, ToastHelper goes through
 * RecorderUtils.showToastWithIcon.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import android.widget.Toast

object SystemToast {
    fun show(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

object ToastHelper {
    fun show(text: String) = RecorderUtils.showToastWithIcon(text)
}
