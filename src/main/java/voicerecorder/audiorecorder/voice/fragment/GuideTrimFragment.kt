/*
 * A guide-step fragment that shows a policy sentence with two red, tappable links and drives a
 * progress bar animation. runAnimation animates the bar from start to end and calls its callback
 * once the end value is reached. Tapping a link pauses a running animation and sets resumePending,
 * and the next onResume resumes the animation. When the listener's onFinish runs, it notifies
 * AdManager and advances GuideActivity with nextStep. Progress bar clicks go to
 * DiscardClickListener with the argument 1.
 */
package voicerecorder.audiorecorder.voice.fragment

import android.animation.ValueAnimator
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import k7.DiscardClickListener
import m7.AdManager
import p7.ResultListener
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GuideActivity
import voicerecorder.audiorecorder.voice.base.BaseFragment
import w5.RemoteConfig
import x7.FormatUtils

class GuideTrimFragment : BaseFragment() {

    companion object {

        const val INITIAL_INDEX = 0
    }


    /**
     * Holds the animator from the most recent runAnimation call; it is null until then, so the
     * resume and pause calls do nothing before that.
     */
    private var animator: ValueAnimator? = null
    private var wasPaused = false
    /**
     * Set by either link tap and cleared on the next onResume, so only that first resume after a
     * tap restarts the animation.
     */
    private var resumePending = false

    /**
     * onFinish casts the host to GuideActivity, so a null or different host activity makes the
     * cast throw.
     */
    private val listener = object : ResultListener {

        override fun onResult(success: Boolean) {

        }

        override fun onFinish() {
            AdManager.getInstance().onFinish(this@GuideTrimFragment.activity)
            (this@GuideTrimFragment.activity as GuideActivity).nextStep()
        }
    }

    override fun getLayoutId() = R.layout.fragment_guide_trim

    override fun onResume() {
        super.onResume()
        // The flag is cleared even if nothing is paused, for example when no animation was running
        // at the time of the tap.
        if (resumePending) {
            resumePending = false
            if (animator?.isPaused == true) {
                animator?.resume()
            }
        }
    }

    override fun initViews() {
        val start = getString(R.string.start)
        val privacyPolicy = getString(R.string.privacy_policy)
        val termsOfService = getString(R.string.terms_of_service)
        // The link texts are inserted into the format string, and their positions are then
        // searched for in the finished text.
        val fullText = getString(R.string.terms_of_service_guide, start, privacyPolicy, termsOfService)

        // indexOf uses the first match and returns -1 if the text is missing; the format string
        // must contain both link texts or setSpan rejects the negative range.
        val indexA = fullText.indexOf(privacyPolicy)
        val indexB = indexA + privacyPolicy.length
        val indexC = fullText.indexOf(termsOfService)
        val indexD = indexC + termsOfService.length

        val builder = SpannableString(fullText)
        val underlineSpan = UnderlineSpan()
        builder.setSpan(underlineSpan, indexA, indexB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(underlineSpan, indexC, indexD, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Opening a link pauses the progress animation until the fragment resumes
        val clickableSpanA = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The flag is set before pausing, so onResume can tell that the pause came from
                // leaving for a link.
                resumePending = true
                if (animator?.isRunning == true) {
                    animator?.pause()
                }
                FormatUtils.openPrivacyPolicy(activityContext)
            }
        }
        val clickableSpanB = object : ClickableSpan() {
            override fun onClick(widget: View) {
                resumePending = true
                if (animator?.isRunning == true) {
                    animator?.pause()
                }
                FormatUtils.openTermsOfService(activityContext)
            }
        }
        builder.setSpan(clickableSpanA, indexA, indexB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(clickableSpanB, indexC, indexD, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each range gets its own ForegroundColorSpan instance, so both link ranges are coloured.
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(activityContext, R.color.font_red)), indexA, indexB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(activityContext, R.color.font_red)), indexC, indexD, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val policyContainer = requireView().findViewById<AppCompatTextView>(R.id.tv_policy)
        policyContainer.text = builder
        // LinkMovementMethod is required for taps to reach the ClickableSpan onClick handlers.
        policyContainer.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initListener() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).setOnClickListener(
            DiscardClickListener(this, 1)
        )
    }

    override fun initListeners() {
    }

    override fun clearViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Animates the progress bar from start to end and calls callback when the end value arrives.
     * The default duration reads the remote string full_ad_max_load_time, uses 6000 when it does
     * not parse, and divides by 3. For example, "9000" gives 3000 ms and "abc" gives 2000 ms.
     */
    fun runAnimation(
        start: Int,
        end: Int,
        duration: Long = run {
            activity
            val maxLoadTime = RemoteConfig.getRemoteString("full_ad_max_load_time", "6000")
            var loadTimeout = 6000L
            try {
                loadTimeout = maxLoadTime.toLong()
            } catch (ignored: Exception) {
            }
            loadTimeout / 3
        },
        callback: () -> Unit
    ) {
        var finished = false
        val valueAnimator = ValueAnimator.ofInt(start, end).apply {
            this.duration = duration
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                // After the view is destroyed this lookup yields null and the progress update is
                // skipped, but the end check below still runs.
                view?.findViewById<ProgressBar>(R.id.progress_bar)?.progress = value
                // finished ensures the callback runs at most once, even if the end value arrives
                // in more than one update.
                if (value == end && !finished) {
                    finished = true
                    callback()
                }
            }
        }
        valueAnimator.start()
        // The reference is stored after start, and link taps and onResume then pause or resume
        // this animator.
        animator = valueAnimator
    }
}
