/*
 * Shows a non-cancelable bottom sheet for one of two storage states, chosen by an integer argument
 * read into statusType. Status 0 is a removed SD card. Status 1 builds its message around the path
 * in StoragePathHolder and colours that path red. Type 0 logs an event when built and dismisses
 * itself on resume once external storage is mounted again; otherwise only the OK button closes the
 * sheet. StoragePathChecker is independent of the dialog and logs events that classify
 * StoragePathHolder.path.
 */
package app.dialog

import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetDialog
import permission.AppUtils
import receiver.SdcardReceiver
import app.storage.StoragePathHolder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogSdCardStatusBinding
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.EventLogger2

/**
 * Dialog for SD card status
 */
class SdCardStatusDialog2 : BaseBottomSheetDialog(null) {
    val binding: DialogSdCardStatusBinding by lazy { DialogSdCardStatusBinding.bind(requireView()) }

    /**
     * Any value other than 0 or 1 leaves the layout's own image and texts in place and only wires
     * the OK button.
     */
    var statusType: Int = 0  // 0 = SD card removed

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_sd_card_status, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume; type 1 never closes itself here.
        if (statusType == 0 && AppUtils.isExternalStorageMounted()) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        // Missing arguments give 0, the removed-card case.
        statusType = arguments?.getInt(B6.A_2.p("", "")) ?: 0

        when (statusType) {
            0 -> {  // Card removed
                binding.ivHead.setImageResource(R.drawable.ic_sd_card_remove)
                binding.tvTitle.text = getString(2131887382)

                val message = getString(2131887365)

                // A non-empty lastPath shows the full message once and then clears it, so later
                // showings get the short form: only the text before the first blank line, meaning
                // a two-paragraph message shows just its first paragraph.
                if (SdcardReceiver.lastPath.isNotEmpty()) {
                    binding.tvMessage.text = message
                    SdcardReceiver.lastPath = ""
                } else {
                    val truncated = message.substring(0, message.indexOf("\n\n"))
                    binding.tvMessage.text = truncated
                }

                EventLogger2.logEvent(context, B6.A_2.p("", ""), B6.A_2.p("", ""))
            }

            1 -> {
                binding.ivHead.setImageResource(R.drawable.ic_location_delete)
                binding.tvTitle.text = getString(2131887388)

                val path = StoragePathHolder.path
                val message = getString(2131887265, path)
                val spannable = SpannableString(message)

                val color = ContextCompat.getColor(requireContext(), R.color.font_red)
                // The path is coloured at its first occurrence in the formatted message; a
                // 10-character path found at index 6 gets a span from 6 to 16.
                val pathStart = message.indexOf(path)
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    pathStart,
                    pathStart + path.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.tvMessage.text = spannable
            }
        }

        binding.btnOk.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Helper to log storage path status
     */
    object StoragePathChecker {

        /**
         * Always logs one event, then exactly one more, chosen in this order: empty path, inside
         * the Music folder, inside another public folder, or elsewhere.
         */
        fun checkStoragePath() {
            val path = StoragePathHolder.path
            val app = App.getInstance()
            EventLogger2.logEvent(app, B6.A_2.p("", ""), B6.A_2.p("", ""))

            if (AudioFormatUtil.isEmptyPath(path)) {
                EventLogger2.logEvent(App.getInstance(), B6.A_2.p("", ""), B6.A_2.p("", ""))
                return
            }

            val musicDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC
            ).absolutePath

            // Matching the folder itself, or a child after a slash, keeps a sibling such as
            // .../MusicOld from counting as .../Music.
            if (path == musicDir || path.startsWith("$musicDir/")) {
                EventLogger2.logEvent(App.getInstance(), B6.A_2.p("", ""), B6.A_2.p("", ""))
                return
            }

            val publicDirs = arrayOf(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS).absolutePath,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS).absolutePath,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS).absolutePath,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).absolutePath
            )

            // Music is listed again, but paths under it have already returned above, so only the
            // other four folders can match here.
            val isPublicDir = publicDirs.any { dir ->
                path == dir || path.startsWith("$dir/")
            }

            if (isPublicDir) {
                EventLogger2.logEvent(App.getInstance(), B6.A_2.p("", ""), B6.A_2.p("", ""))
            } else {
                EventLogger2.logEvent(App.getInstance(), B6.A_2.p("", ""), B6.A_2.p("", ""))
            }
        }
    }
}
