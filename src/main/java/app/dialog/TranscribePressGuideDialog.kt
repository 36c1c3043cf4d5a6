/*
 * Shows a non-draggable bottom sheet guide with a Lottie animation, two descriptions and an OK
 * button. The animation is paused in onPause and played again in onResume. boldenMarkedText strips
 * a pair of markers from each description and bolds the text between them. After each layout,
 * PressGuideLayoutListener adds up the heights of everything except the image and shrinks the
 * image when the rest of the root's height can't hold it. Exceptions from dismissSafely are
 * swallowed.
 */
package app.dialog

import StringLookup.StringDecoder
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import animation.setThemeAnimation
import app.base.BaseBottomSheetDialog
import com.airbnb.lottie.LottieAnimationView
import formatting.StringFormatter
import app.ui.view.LayoutListener
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.view.MonitorLayoutConstraintLayout

class TranscribePressGuideDialog : BaseBottomSheetDialog(null) {

    /**
     * Any exception from the base dismissal is caught and dropped, so callers never see it fail.
     */
    override fun dismissSafely() {
        try {
            super.dismissSafely()
        } catch (_: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_transcribe_press_guide, container, false)
    }

    override fun onPause() {
        super.onPause()
        // view is null once the view is destroyed, and then nothing is paused.
        view?.findViewById<LottieAnimationView>(R.id.image)?.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<LottieAnimationView>(R.id.image)?.playAnimation()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setBottomSheetDraggable(false)

        val imageView : LottieAnimationView = view.findViewById(R.id.image)
        imageView.setThemeAnimation(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

        // 为 tv_ok 设置点击监听器
        view.findViewById<TextView>(R.id.tv_ok)!!.setOnClickListener {
            dismiss()
        }

        // 处理第一个描述文本，将标记的内容加粗
        val tvDesc1: TextView = view.findViewById(R.id.tv_desc1)
        // The texts come from the inflated layout, so bolding runs after inflation, on whatever
        // text each TextView holds.
        boldenMarkedText(tvDesc1)

        // 处理第二个描述文本，将标记的内容加粗
        val tvDesc2: TextView = view.findViewById(R.id.tv_desc2)
        boldenMarkedText(tvDesc2)

        val root = view.findViewById<MonitorLayoutConstraintLayout>(R.id.container)
        // If the container is missing, no listener is set and the image keeps its layout height.
        root?.setLayoutListener(PressGuideLayoutListener(view))
    }

    companion object {
        @JvmStatic
        fun boldenMarkedText(view: TextView) {
            var text = view.text.toString()
            if (text.contains(StringDecoder.decode("", ""))) {
                val start = text.indexOf(StringDecoder.decode("", ""))
                val end =
                    text.indexOf(StringDecoder.decode("", "")) - 3
                // replace removes every occurrence of each marker, not only the first.
                text = text.replace(
                    StringDecoder.decode("", ""),
                    ""
                )
                text = text.replace(
                    StringDecoder.decode("", ""),
                    ""
                )
                val spannableString = SpannableString(text)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = spannableString
            }
        }
    }

    /**
     * Holds the dialog's root view and recomputes the fit each time onLayout is called, so the
     * image follows later changes in text heights.
     */
    class PressGuideLayoutListener(private val rootView: View) : LayoutListener {
        override fun onLayout() {
            val ivHeight = rootView.findViewById<ImageView>(R.id.image)!!.height
            // top accumulates, in pixels, the fixed spacings plus the measured heights of the
            // title, both descriptions and the OK button.
            var top = StringFormatter.dimensionPixelSize("", "", rootView.context, rootView.context, R.dimen.dp_20)
            top += RecorderUtils.getDimensionPixels(R.dimen.dp_28, rootView.context)
            top += rootView.findViewById<TextView>(R.id.tv_title)!!.height

            top += RecorderUtils.getDimensionPixels(R.dimen.dp_36, rootView.context)
            top += rootView.findViewById<TextView>(R.id.tv_desc1)!!.height

            top += RecorderUtils.getDimensionPixels(R.dimen.dp_18, rootView.context)
            top += rootView.findViewById<TextView>(R.id.tv_desc2)!!.height

            top += RecorderUtils.getDimensionPixels(R.dimen.dp_48, rootView.context)
            top += rootView.findViewById<TextView>(R.id.tv_ok)!!.height

            top += RecorderUtils.getDimensionPixels(R.dimen.dp_28, rootView.context)

            val rootViewHeight = rootView.height

            // For example, with a root 1600 px high, top at 1000 and an image 700 px high, 600 px
            // remain, so the image is set to 600.
            val remainHeight = rootViewHeight - top
            if (remainHeight < ivHeight) {
                val image = rootView.findViewById<ImageView>(R.id.image)
                // 图片放不下时缩小为剩余高度
                image?.post { image.updateLayoutParams { height = rootView.height - top } }
            }
        }
    }
}
