/*
 * Builds a subscription prompt card and lays it out for the hosting activity. Inside
 * RecordActivity it shows a special-offer image, gradient offer text and a struck-through price.
 * Inside PlayActivity it adds padding and hides those parts. After construction, setTranscribeText
 * feeds it recognition results. Interim results show raw text with a loading animation. Final
 * results either highlight selected words through setNormalText or show an error state and status
 * icon through setErrorText.
 */
package app.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView

import app.audio.chunk.RecognizeEntity
import dimension.DimensionHelper
import app.dispatch.ClickHandler
import app.subscribe.BillingFlags

import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.FlagTextSpan
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * rtl sets direction only for the duration row and the content text; the card's own direction
 * follows the locale check in init.
 */
class SubscribeGuideView(context: Context, @JvmField val rtl: Boolean) : ConstraintLayout(context, null, 0) {
    /**
     * Defaults to a no-op until setSubscribeButtonClickListener replaces it.
     */
    @JvmField
    var onSubscribeClick: (View) -> Unit = {}
    /**
     * These three are looked up once in init; every later use goes through a safe call, so a
     * missing view just skips the update.
     */
    @JvmField
    val durationLayout: LinearLayout?
    @JvmField
    val contentText: TextView?
    @JvmField
    val loadingView: LottieAnimationView?

    fun setDuration(duration: String) {
        // Looked up on each call rather than cached like the other views.
        this.findViewById<TextView>(R.id.tv_duration)?.text = duration
    }

    fun setSubscribeButtonClickListener(listener: (View) -> Unit) {
        onSubscribeClick = listener
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_subscribe_guide, this, true)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = ConstraintLayout.LayoutParams(-1, -2)
        durationLayout = view.findViewById(R.id.layout_duration)
        contentText = view.findViewById(R.id.tv_content)
        loadingView = view.findViewById(R.id.iv_loading)
        val descriptionText = view.findViewById<TextView>(R.id.tv_description)
        layoutDirection = if (RecorderUtils.isRtlLayout(context)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        durationLayout?.let {
            it.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        }
        contentText?.let {
            it.textDirection = if (rtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        }
        descriptionText?.text = "" + context.getString(R.string.what_is_the_largest_number_in_the_world)
        // Only these two activity types change the layout; in any other context the inflated
        // defaults stay as they are.
        if (context is RecordActivity) {
            findViewById<ImageView>(R.id.iv_special_offer)?.let {
                it.visibility = View.VISIBLE
                if (RecorderUtils.isRtlLayout(context)) {
                    it.setImageResource(R.drawable.ic_special_offer_reverse)
                } else {
                    it.setImageResource(R.drawable.ic_special_offer)
                }
                // On tablets the offer image is widened to the dp_350 dimension.
                if (DeviceInfo.isTablet(context)) {
                    val layoutParams = it.layoutParams
                    layoutParams.width = RecorderUtils.getDimensionPixels(R.dimen.dp_350, context)
                    it.layoutParams = layoutParams
                }
            }
            findViewById<FrameLayout>(R.id.layout_special_offer)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_price)?.visibility = View.VISIBLE
            findViewById<View>(R.id.tv_content_shadow)?.setBackgroundResource(R.drawable.shape_subscribe_mask_record)
            findViewById<TextView>(R.id.tv_special_offer)?.let {
                val paint = it.paint
                // The gradient runs from x 0 to the measured width of the current text. CLAMP
                // keeps the end colors past that width, so text set later and wider keeps the last
                // color.
                val shader = LinearGradient(
                    0f,
                    0f,
                    paint.measureText(it.text.toString()),
                    0f,
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.color_FFD7C2_6C0F01),
                        ContextCompat.getColor(context, R.color.color_FFAD7E_9C3701)
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
                paint.shader = shader
            }
            findViewById<TextView>(R.id.tv_price)?.let {
                // Uses the first pricing phase of the current offer, or a fallback string when any
                // part of that chain is null.
                val productInfo = BillingFlags.offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull()
                val productPrice = productInfo?.formattedPrice ?: B6.A_2.p("", "")
                val freeTextRes = R.string.free_days
                val formattedPrice = BillingFlags.skuDetails.defaultYearlyPrice().formattedPrice
                // The free_days format is filled with the offer price and the default yearly
                // price.
                val overrideText = context.getString(freeTextRes, productPrice, formattedPrice)
                val spannableString = SpannableString(overrideText)
                // The strikethrough starts at the first occurrence of the searched string and runs
                // to the end of the text.
                spannableString.setSpan(
                    StrikethroughSpan(),
                    overrideText.indexOf(B6.A_2.p("", "")),
                    overrideText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                it.text = spannableString
            }
        } else if (context is PlayActivity) {
            // Pads the sides and bottom but not the top.
            val padding = RecorderUtils.getDimensionPixels(R.dimen.dp_20, context)
            view.setPadding(padding, 0, padding, padding)
            findViewById<ImageView>(R.id.iv_special_offer)?.visibility = View.GONE
            findViewById<FrameLayout>(R.id.layout_special_offer)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_price)?.visibility = View.GONE
            findViewById<View>(R.id.tv_content_shadow)?.setBackgroundResource(R.drawable.shape_subscribe_mask_play)
        }
        // The subscribe button's click goes to a ClickHandler built with this view and code 27.
        findViewById<LottieAnimationView>(R.id.btn_subscribe)?.setOnClickListener(
            ClickHandler(this@SubscribeGuideView, 27)
        )
    }

    /**
     * With no selected indexes, the plain text is shown. Otherwise each word is located in the
     * text and words whose time range holds a selected index get a flag span.
     */
    private fun setNormalText(recognizeEntity: RecognizeEntity) {
        if (recognizeEntity.indexes.isNotEmpty()) {
            val selectedIndex = recognizeEntity.indexes
            val words = recognizeEntity.words
            val text = recognizeEntity.text
            // Each search starts where the previous word's match ended and ignores case. Example:
            // in "Hi hi there" the first "hi" matches at 0, so the next search starts at 2 and the
            // second "hi" matches at 3.
            var segmentIndex = 0
            // Locate each word in the text and flag it when a selected index falls in its time range.
            words.forEachIndexed { index, word ->
                word.wordIndex = text.indexOf(word.word, segmentIndex, true)
                // A word that is not found gets wordIndex -1, so the next search starts at its
                // length minus one.
                word.segmentIndex = word.wordIndex + word.word.length
                for (selected in selectedIndex) {
                    // Ranges are half-open [startTime, endTime) for every word but the last, which
                    // takes any index at or after its start. Example: index 1500 flags a word
                    // spanning 1000 to 2000.
                    if (index < words.size - 1 && selected >= word.startTime && selected < word.endTime) {
                        word.isSelected = true
                    } else if (index == words.size - 1 && selected >= word.startTime) {
                        word.isSelected = true
                    }
                }
                segmentIndex = word.segmentIndex
            }
            val spannableString = SpannableString(text)
            for (word in words) {
                if (word.isSelected) {
                    val span = FlagTextSpan(
                        context,
                        Color.parseColor(B6.A_2.p("", "")),
                        ContextCompat.getColor(
                            context,
                            R.color.color_FFFFFF_23242A
                        ),
                        rtl
                    )
                    val wordIndex = word.wordIndex
                    // Words that were not found in the text get no span.
                    if (wordIndex >= 0) {
                        spannableString.setSpan(
                            span,
                            wordIndex,
                            word.word.length + wordIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            contentText?.text = spannableString
        } else contentText?.text = recognizeEntity.text
    }


    /**
     * Error codes one and 3 gray out the text. Icons left from an earlier call are removed before
     * at most one new icon is added.
     */
    private fun setErrorText(recognizeEntity: RecognizeEntity) {
        if (recognizeEntity.isErrorCodeOne() || recognizeEntity.errorCode == 3) {
            contentText?.setTextColor(ContextCompat.getColor(context, R.color.bg_gray_808495))
        }
        durationLayout?.let {
            // Going from the last child down keeps removals from shifting the positions still to
            // be checked.
            for (index in it.childCount - 1 downTo 0) {
                if (it.getChildAt(index) is ImageView) {
                    it.removeViewAt(index)
                }
            }
        }
        // The no-network icon takes priority; otherwise a flag icon appears only if some indexes
        // were selected.
        if (recognizeEntity.isErrorCodeOne()) {
            addStatusIcon().setImageResource(R.drawable.ic_without_network)
        } else if (recognizeEntity.indexes.isNotEmpty()) {
            addStatusIcon().setImageResource(R.drawable.ic_flag_blue)
        }
        contentText?.text = recognizeEntity.text
    }

    /**
     * Creates an 18dp square image with a 2dp margin on the right in RTL layouts and on the left
     * otherwise. It is appended to the duration row, or left unattached if that row is missing,
     * and returned for the caller to set its image.
     */
    fun addStatusIcon(): ImageView {
        return ImageView(context).apply {
            val size = DimensionHelper.getPixelSize("", "", context, context, R.dimen.dp_18)
            layoutParams = LinearLayout.LayoutParams(size, size).apply {
                if (RecorderUtils.isRtlLayout(context)) {
                    setMargins(0, 0, DimensionHelper.getPixelSize("", "", context, context, R.dimen.dp_2), 0)
                } else {
                    setMargins(DimensionHelper.getPixelSize("", "", context, context, R.dimen.dp_2), 0, 0, 0)
                }
            }
            durationLayout?.addView(this)
        }
    }

    /**
     * Final results mark the view's tag true, reset the text color and hide the loading animation.
     * Interim results replace the text and make sure the animation is visible.
     */
    fun setTranscribeText(recognizeEntity: RecognizeEntity) {
        if (recognizeEntity.isFinal) {
            tag = true
            contentText?.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF_23242A))
            if (recognizeEntity.hasErrorCode()) {
                setErrorText(recognizeEntity)
            } else {
                setNormalText(recognizeEntity)
            }
            loadingView?.visibility = View.GONE
        } else {
            contentText?.text = recognizeEntity.text
            // The check avoids setting visibility again when the animation is already showing.
            if (loadingView?.visibility != View.VISIBLE) {
                loadingView?.visibility = View.VISIBLE
            }
        }
    }

}
