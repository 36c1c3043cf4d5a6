/*
 * A guide-step fragment that applies two device-dependent margin changes and forwards progress bar
 * clicks to ContinueClickListener with the argument 2. initViews clears the top margin of the
 * preset description when DebugFlags.isTablet() is true. preInit gives container3 vertical margins
 * from R.dimen.dp_10 when the screen width is 480 or less. initListeners, clearViews and
 * onDestroyView add no behaviour.
 */
package voicerecorder.audiorecorder.voice.fragment

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import k7.ContinueClickListener
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.base.BaseFragment
import x7.DebugFlags
import x7.FormatUtils

class GuideModeFragment : BaseFragment() {

    companion object {

        const val DEFAULT_STATE = 0
    }

    override fun getLayoutId() = R.layout.fragment_guide_mode

    override fun initViews() {
        if (DebugFlags.isTablet()) {
            (requireView().findViewById<AppCompatTextView>(R.id.tv_preset_desc).layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    topMargin = 0
                }.apply {
                    // Reassigning the mutated params makes the text view request a layout with the
                    // zero top margin.
                    requireView().findViewById<AppCompatTextView>(R.id.tv_preset_desc).layoutParams =
                        this
                }
        }
    }

    override fun initListener() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).setOnClickListener(
            ContinueClickListener(this, 2)
        )
    }

    override fun preInit() {
        // With no context the width falls back to 0, which passes the 480 check, and both margins
        // then fall back to 0 as well.
        if ((context?.let { DebugFlags.screenWidthDp(it) } ?: 0) <= 480) {
            (requireView().findViewById<ConstraintLayout>(R.id.container3).layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    topMargin = context?.let { FormatUtils.dimenToPx(it, R.dimen.dp_10) } ?: 0
                    bottomMargin = context?.let { FormatUtils.dimenToPx(it, R.dimen.dp_10) } ?: 0
                }.apply {
                    // Reassigning the params is what applies the new margins to container3.
                    requireView().findViewById<ConstraintLayout>(R.id.container3).layoutParams =
                        this
                }
        }
    }

    override fun initListeners() {
    }

    override fun clearViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
