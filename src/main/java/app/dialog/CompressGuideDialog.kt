/*
 * A bottom-sheet guide shown before compressing audio for one of the ShareOption cases, which
 * reports through onResult whether it was confirmed. onViewCreated wires the close, compress and
 * checkbox listeners and turns an argument index into type. It then sets the message for that
 * option and logs a "shown" event whose destination depends on the hosting context: MainActivity,
 * PlayActivity or another context. onDismiss always delivers confirmed to onResult and then logs a
 * dismiss event the same way, unless Settings2.compressGuideFlag is set.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.background.ActionClickListener
import app.background.CheckedChangeHandler
import app.base.BaseBottomSheetDialog
import app.dispatch.DispatchFunction1
import app.compress.FeatureGate as AudioCompressor
import app.strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.databinding.DialogCompressGuideBinding
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.ErrorLogger
import voicerecorder.audiorecorder.voice.util.ExtendedKeyHolder
import voicerecorder.audiorecorder.voice.util.DefaultStringKey2
import voicerecorder.audiorecorder.voice.util.PageEventLog
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class CompressGuideDialog : BaseBottomSheetDialog(null) {

    /**
     * The value handed to onResult on dismiss; it stays false unless something sets it before the
     * dialog closes, so a plain close reports false.
     */
    var confirmed = false

    /**
     * Defaults to SHARE and is replaced in onViewCreated by the entry at the argument index.
     */
    var type = AudioCompressor.ShareOption.SHARE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_compress_guide, container, false)
    var onResult: (Boolean) -> Unit = DispatchFunction1(12) as (Boolean) -> Unit

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onResult runs before the flag check, so callers get the outcome even when dismiss
        // logging is skipped.
        onResult(confirmed)
        if (Settings2.compressGuideFlag) return
        // Hosts are checked in order: MainActivity first, then PlayActivity; any other context
        // falls through to PageEventLog.
        val c = context
        if (c is MainActivity) {
            ExtendedKeyHolder.DEFAULT.track(StringDecoder.decode("", ""))
            ErrorLogger.logWarning(ErrorLogger.compressGuideDismiss)
            return
        }
        if (c is PlayActivity) {
            ExtendedKeyHolder.DEFAULT.track(StringDecoder.decode("", ""))
            DefaultStringKey2.INSTANCE.track(StringDecoder.decode("", ""))
            return
        }
        PageEventLog.log(PageEventLog.compressGuideDismiss)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = DialogCompressGuideBinding.bind(view)
        b.ivClose.setOnClickListener(ActionClickListener(this, 5))
        b.btnCompress.setOnClickListener(ClickDispatcher2(this, 1))


        val cb = b.checkbox
        RecorderUtils.styleCheckbox(cb, R.drawable.ic_unchecked2, R.dimen.dp_8, R.color.color_FFFFFF_23242A)
        cb.setOnCheckedChangeListener(CheckedChangeHandler(b, 1))
        // Missing arguments give index 0, the first ShareOption entry. The index must lie inside
        // entries, or the array lookup throws.
        val typeIndex = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        type = AudioCompressor.ShareOption.entries.toTypedArray()[typeIndex]
        val tv = b.tvMessage
        // Each branch sets the message text before it needs a context, so a null context skips
        // only the logging. For example, typeIndex 1 selects the second entry and logs the
        // second-option event.
        when (type.ordinal) {
            0 -> {
                tv.text = getString(2131886296, StringDecoder.decode("", ""))
                val c = context ?: return
                if (c is MainActivity) {
                    ExtendedKeyHolder.DEFAULT.track(StringDecoder.decode("", ""))
                    ErrorLogger.logWarning(ErrorLogger.compressGuideShare)
                } else if (c is PlayActivity) {
                    ExtendedKeyHolder.DEFAULT.track(StringDecoder.decode("", ""))
                    DefaultStringKey2.INSTANCE.track(StringDecoder.decode("", ""))
                } else PageEventLog.log(PageEventLog.compressGuideShare)
            }

            1 -> {
                tv.text = getString(2131886295, StringDecoder.decode("", ""))
                val c = context ?: return
                if (c is MainActivity) {
                    ExtendedKeyHolder.DEFAULT.track(StringDecoder.decode("", ""))
                    ErrorLogger.logWarning(ErrorLogger.compressGuideSecondOption)
                } else if (c is PlayActivity) {
                    ExtendedKeyHolder.DEFAULT.track(StringDecoder.decode("", ""))
                    DefaultStringKey2.INSTANCE.track(StringDecoder.decode("", ""))
                } else PageEventLog.log(PageEventLog.compressGuideSecondOption)
            }

            2 -> {
                tv.text = getString(2131886294, StringDecoder.decode("", ""))
                val c = context ?: return
                if (c is MainActivity) {
                    ExtendedKeyHolder.DEFAULT.track(StringDecoder.decode("", ""))
                    ErrorLogger.logWarning(ErrorLogger.compressGuideThirdOption)
                } else if (c is PlayActivity) {
                    ExtendedKeyHolder.DEFAULT.track(StringDecoder.decode("", ""))
                    DefaultStringKey2.INSTANCE.track(StringDecoder.decode("", ""))
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
