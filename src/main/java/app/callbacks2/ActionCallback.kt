/*
 * Kind 1 runs the chunk restore directly on the calling thread. Every other kind builds the
 * bitrate popup, wires a click on each row and shows it below the quality row.
 */
package app.callbacks2

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.recording.model.ForciblyPauseBean
import app.service.ChunkRestoreTask
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.bgm.BgmSaveDialog
import voicerecorder.audiorecorder.voice.databinding.DialogBgmSaveBinding
import voicerecorder.audiorecorder.voice.databinding.PopupBgmQualityBinding
import voicerecorder.audiorecorder.voice.service.RecorderService

/**
 * Deferred actions chosen by [kind]: 1 goes on with a chunk restore once the waveform marks match
 * the file; 3 opens the background-sound save dialog's bitrate menu under its quality row.
 */
class ActionCallback(val kind: Int, val target: Any?, val arg: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> ChunkRestoreTask(target as RecorderService, arg as ForciblyPauseBean, 1).run()
            else -> {
                val dialog = target as BgmSaveDialog
                val anchor = (arg as DialogBgmSaveBinding).qualityGroup
                val popup = PopupBgmQualityBinding.inflate(dialog.layoutInflater)
                // The popup is as wide as the quality row, and its height fits its items.
                val window = PopupWindow(popup.root, anchor.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                // Bitrates are in bits per second, and the auto row passes -1.
                listOf(
                    R.id.item_quality_auto to -1, R.id.item_quality_high to 256000,
                    R.id.item_quality_medium to 192000, R.id.item_quality_low to 128000,
                ).forEach { (id, bitrate) ->
                    popup.root.findViewById<View>(id).setOnClickListener {
                        // If onBitrateChanged is not set, a click only closes the popup.
                        dialog.onBitrateChanged?.invoke(bitrate)
                        window.dismiss()
                    }
                }
                // The auto row shows only while the dialog's isExtensionMatch is true.
                popup.root.findViewById<View>(R.id.item_quality_auto).visibility = if (dialog.isExtensionMatch) View.VISIBLE else View.GONE
                // The dialog holds the window before it is shown.
                dialog.popupWindow = window
                window.showAsDropDown(anchor)
            }
        }
    }
}
