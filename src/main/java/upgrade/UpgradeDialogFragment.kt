/*
 * Shows the in-app update prompt as a bottom sheet that the user cannot dismiss by tapping outside
 * it. onCreate sets the dialog style and increments a counter kept in a stored setting.
 * onCreateView picks a wide or narrow layout. onViewCreated binds the views, builds two
 * descriptions with highlighted spans, and wires the close and update buttons. ImageFileDecoder
 * supplies Lottie image assets from UpgradeHelper's cache directory. UpgradeResultListener closes
 * the dialog and forwards a result, but only while the fragment is resumed.
 */
package upgrade

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetDialog
import codec.StringDecoder
import com.airbnb.lottie.LottieAnimationView
import format.StringFormatter
import app.update.CallbackSetter
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import java.io.File
import java.util.Random

class UpgradeDialogFragment : BaseBottomSheetDialog(null) {

    var lottieView: LottieAnimationView? = null
    var closeButton: ImageView? = null
    var haloView: ImageView? = null
    var recommendView: TextView? = null
    var desc1View: TextView? = null
    var desc2View: TextView? = null
    var updateView: TextView? = null
    /**
     * Starts as a no-op. UpgradeResultListener calls it only with non-null info, after it has
     * dismissed the dialog.
     */
    var onUpdateInfo: (E5.a_2) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NO_TITLE, R.style.theme_navigationBar_dialog_update)
        if (Settings2.upgradeForceFlag.isNotEmpty()) {
            // Increments the counter stored after the separator
            val str1 = Settings2.upgradeForceFlag.split(StringDecoder.decode("", ""))
            // The stored value must split into at least two parts with a numeric second part, or
            // this line throws. The rebuilt value always carries the fixed prefix written here.
            Settings2.upgradeForceFlag = "1.3.6.1:${str1[1].toInt() + 1}"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The landscape layout is used only when the screen width in pixels exceeds 600 dp
        // converted to pixels. With no context, the portrait layout is used.
        val vw = context?.let { context ->
            if (DeviceInfo.getScreenWidth(context) > DeviceInfo.dpToPxInt(600)) R.layout.dialog_upgrade_land else R.layout.dialog_upgrade
        } ?: R.layout.dialog_upgrade
        return inflater.inflate(vw, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps no longer close the sheet. It closes only through the
        // close button, which finishes the activity, or through UpgradeResultListener's dismiss.
        isCancelable = false
        lottieView = view.findViewById(R.id.ufo)
        closeButton = view.findViewById(R.id.iv_close)
        haloView = view.findViewById(R.id.iv_halo)
        recommendView = view.findViewById(R.id.tv_recommend)
        desc1View = view.findViewById(R.id.tv_desc1)
        desc2View = view.findViewById(R.id.tv_desc2)
        updateView = view.findViewById(R.id.tv_update)
        // Posting queues smallBoat on the UI thread, so it runs after this method returns rather
        // than during view setup.
        recommendView?.post(this::smallBoat)
        recommendView?.text = "" + getString(R.string.upgrade_recommend)
        context?.let { context ->
            var percent = Random().nextInt(48) + 951
            val per = "${percent / 10f}%"
            var str = getString(R.string.upgrade_desc_1, per)
            val spannable = SpannableString(str)
            // The span bounds are the position of the formatted percent inside the localized
            // string.
            val start1 = str.indexOf(per)
            val end1 = start1 + per.length
            var color: Int? = null
            color = ContextCompat.getColor(context, R.color.font_red)
            spannable.setSpan(ForegroundColorSpan(color), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The same range gets red color, a 1.125× size and bold. The second description below
            // is styled the same way.
            spannable.setSpan(RelativeSizeSpan(1.125f), start1, end1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            desc1View?.text = spannable

            str = getString(R.string.upgrade_desc_2)
            // Both bounds are measured on str, but the spans are applied to fix, the text left
            // after the two replace calls strip their markers. The subtraction of 3 shifts end2 to
            // match that shorter text.
            val start2 = str.indexOf(StringFormatter.concat("", "", str, "", ""))
            val end2 = str.indexOf(StringDecoder.decode("", "")) - 3
            var fix = str.replace(StringDecoder.decode("", ""), "")
            fix = fix.replace(StringDecoder.decode("", ""), "")
            val spannable2 = SpannableString(fix)
            color = ContextCompat.getColor(context, R.color.font_red)
            spannable2.setSpan(ForegroundColorSpan(color), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable2.setSpan(RelativeSizeSpan(1.125f), start2, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable2.setSpan(StyleSpan(Typeface.BOLD), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            desc2View?.text = spannable2
        }
        // In right-to-left locales the animation is mirrored horizontally.
        if (context?.let { context -> context.takeIf { RecorderUtils.isRtl(it) } } != null)
            lottieView?.scaleX = -1f
        closeButton?.setOnClickListener {
            // This finishes the whole hosting activity with its exit transition, not just the
            // dialog.
            ActivityCompat.finishAfterTransition(requireActivity())
        }
        // Only a host activity that implements IUpgrade reacts. Under any other host the tap does
        // nothing.
        updateView?.setOnClickListener {
            (activity as? IUpgrade)?.onUpdate()
        }
    }

    private fun smallBoat() {
        // Both views get the same right (100 px) and bottom (110 px) padding, so the halo stays
        // aligned with the animation.
        lottieView?.setPadding(0, 0, 100, 110)
        haloView?.setPadding(0, 0, 100, 110)
    }

    /**
     * Each Lottie image asset is resolved to a file named after asset.fileName inside
     * UpgradeHelper.lazyCacheDir. BitmapFactory returns null when the file is missing or cannot be
     * decoded.
     */
    class ImageFileDecoder : com.airbnb.lottie.ImageAssetDelegate {
        override fun fetchBitmap(asset: com.airbnb.lottie.LottieImageAsset): Bitmap? {
            var bitmap: Bitmap? = null
            val options = BitmapFactory.Options()
            options.inScaled = true
            bitmap = BitmapFactory.decodeFile(
                UpgradeHelper.lazyCacheDir.value + File.separator + asset.fileName,
                options
            )
            return bitmap
        }
    }

    class UpgradeResultListener(private val fragment: UpgradeDialogFragment) : CallbackSetter {
        override fun setCallback(info: E5.a_2?) {
            with(fragment) {
                // When the fragment is not resumed, the callback is dropped entirely: no dismiss,
                // no Settings2 change and no forwarding.
                if (!isResumed) {
                    return
                }
                dismiss()
                // Set to 1 here and reset to 0 by UpgradeHelper's statusListener when the install
                // completes.
                Settings2.install = 1
                if (info != null) {
                    onUpdateInfo(info)
                }
            }
        }
    }
}
