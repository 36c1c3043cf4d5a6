/*
 * Builds the shared top of the subscription screens in onPreInit. It places a brand image and a
 * looping Lottie animation in ll_pro, and mirrors and widens the subscribe button. It also formats
 * tv_desc so that the terms and privacy labels are underlined, coloured font_red and tappable.
 * Each view is found through rootView and skipped if absent. Taps reach the three ClickableSpan
 * classes, and each one holds this fragment to reach its host activity.
 */
package playlist

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.base.BaseLayoutFragment
import app.media2.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import compat.ServiceStarter
import ui.BottomSheetCallbackFactory
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.RecorderUtils

abstract class SubscribeBaseFragment : BaseLayoutFragment() {

    override fun onPreInit() {
        val imageView = AppCompatImageView(hostActivity())
        imageView.setImageResource(R.drawable.ic_brands)
        val itemLottie = LottieAnimationView(hostActivity())

        // The animation is 54 by 24 dp, converted to pixels, with a 4 dp start margin so it sits
        // after the brand image in ll_pro.
        val params: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                RecorderUtils.getDimensionPixels(R.dimen.dp_54, hostActivity()),
                RecorderUtils.getDimensionPixels(R.dimen.dp_24, hostActivity())
            )
        params.marginStart = RecorderUtils.getDimensionPixels(R.dimen.dp_4, hostActivity())
        itemLottie.layoutParams = params
        itemLottie.imageAssetsFolder = B6.A_2.p("", "")
        // RTL and LTR layouts each get their own animation file, and the choice is made once, at
        // this call.
        if (RecorderUtils.isRtlLayout(hostActivity())) {
            itemLottie.setAnimation(B6.A_2.p("", ""))
        } else {
            itemLottie.setAnimation(B6.A_2.p("", ""))
        }
        itemLottie.repeatCount = LottieDrawable.INFINITE
        itemLottie.playAnimation()

        rootView?.findViewById<LottieAnimationView>(R.id.btn_subscribe)?.let {
            // Rotating 180 degrees about the Y axis mirrors the button in RTL layouts; 0 keeps it
            // unmirrored otherwise.
            it.rotationY=if (RecorderUtils.isRtlLayout(hostActivity())) 180F else 0F
            if (AppUtils.isLargeScreen()) {
                // On large screens, a monthly label of 15 or more characters gets two thirds of
                // the screen width and a shorter label gets half. On a 1080 px screen that is 720
                // px versus 540 px.
                if (hostActivity().getString(R.string.subscribe_type_month).length >= 15) {
                    it.layoutParams?.apply {
                        width = (BottomSheetCallbackFactory.getScreenWidth() / 1.5).toInt()
                    }
                } else {
                    it.layoutParams?.apply {
                        width = (BottomSheetCallbackFactory.getScreenWidth() / 2)
                    }
                }
                // The width was changed inside the existing params rather than by assigning new
                // ones, so a layout pass has to be requested explicitly.
                it.requestLayout()
            }

        }
        rootView?.findViewById<LinearLayout>(R.id.ll_pro)?.let {
            it.removeAllViews()
            it.addView(imageView)
            // The image is sized only after addView, because addView gives it default layout
            // params from ll_pro. Before that, layoutParams is null and the apply blocks would do
            // nothing.
            val imageWidth = context?.let { ctx -> RecorderUtils.getDimensionPixels(R.dimen.dp_162, ctx) }
            if (imageWidth != null) {
                imageView.layoutParams?.apply {
                    width = imageWidth
                }
            }
            val imageHeight = context?.let { ctx -> RecorderUtils.getDimensionPixels(R.dimen.dp_28, ctx) }
            if (imageHeight != null) {
                imageView.layoutParams?.apply {
                    height = imageHeight
                }
            }
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            it.addView(itemLottie)
            val privacyString = getString(2131887049)
            val termsOfUseString = getString(2131886860)
            val subscriptionTermsString = B6.A_2.p("", "")

            // The text is formatted with both labels so their positions can be found again below.
            // indexOf takes their first occurrence, while the subscription label uses its last.
            val moreText =
                getString(R.string.vr_avd_subscribe, termsOfUseString, privacyString)

            // Ranges end exclusively: a label of length 5 found at index 25 covers 25 up to 30.
            val subscriptionStart = moreText.lastIndexOf(subscriptionTermsString)
            val subscriptionEnd = subscriptionTermsString.length + subscriptionStart
            val termsOfUseStart = moreText.indexOf(termsOfUseString)
            val termsOfUseEnd = termsOfUseString.length + termsOfUseStart
            val privacyStart = moreText.indexOf(privacyString)
            val privacyEnd = privacyString.length + privacyStart

            val moreTextSpannable = SpannableString(moreText)

            val underlineSpan = UnderlineSpan()
            // Each span is set only when its start index is above 0. A missing label gives -1 and
            // is skipped.
            if (subscriptionStart > 0) {
                moreTextSpannable.setSpan(underlineSpan, subscriptionStart, subscriptionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (termsOfUseStart > 0) {
                moreTextSpannable.setSpan(underlineSpan, termsOfUseStart, termsOfUseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (privacyStart > 0) {
                moreTextSpannable.setSpan(underlineSpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Click spans send taps to the link classes, which open their page from this
            // fragment's host activity.
            if (subscriptionStart > 0) {
                moreTextSpannable.setSpan(SubscriptionLinkSpan(this), subscriptionStart, subscriptionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (termsOfUseStart > 0) {
                moreTextSpannable.setSpan(TermsLinkSpan(this), termsOfUseStart, termsOfUseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (privacyStart > 0) {
                moreTextSpannable.setSpan(PrivacyLinkSpan(this), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val privacySpan = ForegroundColorSpan(ServiceStarter.getColor(hostActivity(), R.color.font_red))
            if (subscriptionStart > 0) {
                moreTextSpannable.setSpan(privacySpan, subscriptionStart, subscriptionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val termSpan = ForegroundColorSpan(ServiceStarter.getColor(hostActivity(), R.color.font_red))
            if (termsOfUseStart > 0) {
                moreTextSpannable.setSpan(termSpan, termsOfUseStart, termsOfUseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val supSpan = ForegroundColorSpan(ServiceStarter.getColor(hostActivity(), R.color.font_red))
            if (privacyStart > 0) {
                moreTextSpannable.setSpan(supSpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            rootView?.findViewById<TextView>(R.id.tv_desc)?.apply {
                moreTextSpannable.let { this.text = it }
                this.movementMethod = ScrollingMovementMethod.getInstance()
                // LinkMovementMethod is what delivers taps to the ClickableSpans in tv_desc, and
                // it is the method left in effect.
                this.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
