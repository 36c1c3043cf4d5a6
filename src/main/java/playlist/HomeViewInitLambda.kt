/*
 * Shows or hides a first-run style guide inside the home view's guide container, driven by marker
 * states from the host activity's shared view model. It proceeds only when both the host activity
 * and that view model are available. One child coroutine waits for the internal record mode and
 * then refreshes the view model. Meanwhile each marker value is handled in turn. The default
 * variant inflates the guide, mirrors it for the layout direction, fills in animation and text,
 * wires the click listeners and slides it in. The alternate variant just hides the container.
 */
package playlist

import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.background.ActionClickListener
import app.dialog.ClickDispatcher
import app.listeners.GuideClickListener
import app.recorder.viewmodel.ActionMarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.EventTracker
import permission.AppUtils
import permission.collectValues
import permission.firstMatching
import strings.StringLookup
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.NewInternalAudioGuideBinding
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.EventLogger
import voicerecorder.audiorecorder.voice.util.GuideEventCallback
import voicerecorder.audiorecorder.voice.util.RecordMode

internal class HomeViewInitLambda(private val homeView: HomeView) {
    suspend fun invoke(ctx: CoroutineScope) {

        val sharedViewModel = homeView.hostActivityRef.get()?.lazyViewModelHolder?.value
        val activity = homeView.hostActivityRef.get()
        // Both values come from the same reference, so if the activity is gone nothing is launched
        // or collected at all.
        if (sharedViewModel != null && activity != null) {

            // This runs in its own child coroutine so that the marker collection below starts at
            // once instead of waiting for the record mode to change.
            ctx.launch {
                // Wait until internal audio is the selected record mode
                AudioRecordManager.recordModeState.firstMatching {
                    it == RecordMode.Internal
                }
                sharedViewModel.refreshState()
            }
            // Each emitted marker is handled as it arrives, so the guide can be shown and later
            // hidden as the state alternates.
            sharedViewModel.markerFlow().collectValues { markerState ->
                when (markerState) {
                    ActionMarker.DefaultVariant -> {
                        // The branch waits 100 ms before it tracks the event and builds any views.
                        delay(100)
                        EventTracker.track("", "", GuideEventCallback)
                        // If the container is null, the whole branch is skipped without error.
                        homeView.guideContainer?.apply {
                            visibility = View.VISIBLE
                            // Passing true attaches the inflated guide directly to the container,
                            // so it needs no separate addView call.
                            val binding =
                                NewInternalAudioGuideBinding.inflate(
                                    LayoutInflater.from(activity),
                                    this,
                                    true
                                )

                            // This one flag drives all the mirroring below: arrow and mask
                            // rotation, the side of the text padding, the slide-in animation and
                            // the theme animation arguments.
                            val isLtr = layoutDirection == View.LAYOUT_DIRECTION_LTR
                            val guideRoot = binding.rootView
                            (guideRoot.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                                params.gravity = 8388613
                                guideRoot.layoutParams = params
                            }
                            // For example, in a right-to-left layout both views get 180f and point
                            // the other way; in left-to-right they keep 0f.
                            binding.arrowIcon.rotation = if (isLtr) 0f else 180f
                            binding.maskView.rotation = if (isLtr) 0f else 180f

                            // Slide-in direction follows the layout direction
                            val animRes = if (isLtr) R.anim.slide_in_left else R.anim.slide_in_right
                            val slideAnimation = AnimationUtils.loadAnimation(context, animRes)

                            EventLogger.logEvent(context, StringLookup.decode("", ""), StringLookup.decode("", ""))


                            binding.newIcon.let { lottieView ->
                                StringLookup.decode("", "").let {
                                    lottieView.setImageAssetsFolder(it)
                                }

                                // Both branches call the same method, and only the arguments
                                // passed for each direction differ.
                                when (isLtr) {
                                    true -> {
                                        AppUtils.setThemeAnimation(
                                            lottieView,
                                            StringLookup.decode("", ""),
                                            StringLookup.decode("", "")
                                        )
                                    }

                                    else -> {
                                        AppUtils.setThemeAnimation(
                                            lottieView,
                                            StringLookup.decode("", ""),
                                            StringLookup.decode("", "")
                                        )
                                    }
                                }
                            }

                            // The padding space goes on the opposite side per direction:
                            // right-to-left gives a leading space, left-to-right a trailing one.
                            binding.newFeatureText.text = when (isLtr) {
                                false -> " ${activity.getString(R.string.text_lottie_guide_title)}"
                                true -> activity.getString(R.string.text_lottie_guide_title) + " "
                            }
                            // The Long literal 0xFFFFFFFF wraps to -1 when converted to Int.
                            binding.newIcon.repeatCount = 0xFFFFFFFF.toInt()

                            binding.closeIcon.setOnClickListener(
                                ExecutorHolder(
                                    homeView,
                                    this,
                                    sharedViewModel,
                                    0
                                )
                            )
                            // One listener instance is shared by the icon and the button, each
                            // wrapped by a different dispatcher with its own integer code.
                            val guideClickListener = GuideClickListener(
                                this,
                                homeView,
                                sharedViewModel,
                                activity,
                                1
                            )
                            binding.newIcon.setOnClickListener(
                                ClickDispatcher(guideClickListener,
                                13
                            ))
                            binding.newButton.setOnClickListener(
                                ActionClickListener(guideClickListener, 21)
                            )

                            // The animation starts only after content and listeners are set, so
                            // the guide slides in fully populated.
                            guideRoot.startAnimation(slideAnimation)
                        }
                    }

                    ActionMarker.AlternateVariant -> {
                        // This only changes visibility and leaves any inflated guide views in the
                        // container.
                        homeView.guideContainer?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
