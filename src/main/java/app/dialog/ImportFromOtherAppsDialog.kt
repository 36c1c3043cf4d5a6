/*
 * Shows a two-step guide for bringing recordings in from other apps as a bottom sheet.
 * onCreateView only inflates the layout, and all the wiring happens in onViewCreated. There the
 * step images are widened on tablets and the step and description texts are filled from formatted
 * string resources. The second description gets a colour span, and the images and one margin are
 * swapped for right-to-left layouts. The binding is created lazily from requireView(), so it may
 * only be read once onCreateView has returned a view.
 */
package app.dialog

import StringLookup.StringDecoder
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.base.BaseBottomSheetDialog
import compat.ServiceStarter
import formatting.StringFormatter
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogImportFromOtherAppsBinding
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class ImportFromOtherAppsDialog : BaseBottomSheetDialog(null) {

    @JvmField
    val binding = lazy { DialogImportFromOtherAppsBinding.bind(requireView()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_import_from_other_apps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding.value
        if (DeviceInfo.isTablet(view.context)) {
            val screenWidth = DeviceInfo.getScreenWidth(view.context)
            // Only the width is changed, to two thirds of the screen; for example, a 1200 px wide
            // screen gives 800 px wide step images. On phones the layout's own sizes stay.
            val imageViewSize = screenWidth * 2 / 3
            binding.ivStep1.updateLayoutParams<ViewGroup.LayoutParams> { width = imageViewSize }
            binding.ivStep2.updateLayoutParams<ViewGroup.LayoutParams> { width = imageViewSize }
        }

        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvStep1.text = getString(
            2131887021,
            StringDecoder.decode("", "")
        )
        binding.tvStep2.text = getString(
            2131887021,
            StringDecoder.decode("", "")
        )
        binding.tvDesc1.text = getString(
            2131886540,
            getString(2131886975),
            getString(2131886824)
        )
        val desc2 = getString(
            2131886541,
            StringDecoder.decode("", "")
        )
        // The whole description text and a foreground colour span go to
        // RecorderUtils.highlightText. The colour is resolved from a resource through the view's
        // context.
        RecorderUtils.highlightText(
            binding.tvDesc2, desc2,
            ForegroundColorSpan(
                ServiceStarter.getColor(
                    view.context,
                    R.color.color_FFFFFF_23242A
                )
            )
        )
        // In right-to-left layouts, mirrored step images are used. The end margin of the operate
        // layout is set, which under RTL resolves to the left side.
        if (RecorderUtils.isRtlLayout(view.context)) {
            binding.ivStep1.setImageResource(R.drawable.ic_import_from_other_step1_rtl)
            binding.ivStep2.setImageResource(R.drawable.ic_import_from_other_step2_rtl)
            binding.layoutOperate.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginEnd =
                    StringFormatter.dimensionPixelSize(
                        "",
                        "", view.context, view.context, R.dimen.dp_34
                    )
            }
        }
    }
}
