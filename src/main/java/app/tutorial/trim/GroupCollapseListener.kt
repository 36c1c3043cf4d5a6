/*
 * One collapse listener shared by two tutorial screens, with type selecting the behaviour. Type 0
 * treats owner as TrimTutorialActivity, resets groupListA's height and runs the callback as a
 * TutorialStepAction. Any other type treats owner as BackgroundSoundTutorialActivity, pauses each
 * item's Lottie animation and runs the callback as an ActionDispatcher. A mismatched owner or
 * callback throws ClassCastException. groupPosition is never read.
 */
package app.tutorial.trim

import android.widget.ExpandableListView
import app.base.BaseActivity
import app.dispatch.ActionDispatcher
import app.functional.Action
import com.airbnb.lottie.LottieAnimationView
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity

class GroupCollapseListener(
    private val owner: BaseActivity,
    private val callback: Action,
    val type: Int,
) : ExpandableListView.OnGroupCollapseListener {
    override fun onGroupCollapse(groupPosition: Int) {
        when (type) {
            0 -> {
                val tutorialActivity: TrimTutorialActivity =
                    owner as TrimTutorialActivity
                TrimTutorialActivity.GroupHelper.resetGroupHeight(tutorialActivity.groupListA)
                (callback as TutorialStepAction).invoke()
                return
            }

            else -> {
                val backgroundSoundTutorialActivity: BackgroundSoundTutorialActivity =
                    owner as BackgroundSoundTutorialActivity
                val itemViews: MutableList<BackgroundSoundTutorialActivity.ItemView>? =
                    backgroundSoundTutorialActivity.stateHolder.state.itemViews
                // Throws if the state holds no item list. Items without a Lottie view are skipped.
                for (itemView in itemViews!!) {
                    val lottieView: LottieAnimationView? = itemView.lottieView
                    if (lottieView != null) {
                        val onProgress: Function1<Float?, Unit?>? = itemView.onProgress
                        if (onProgress != null) {
                            // Reads the progress before pausing, so the callback gets the position
                            // at the moment of collapse.
                            onProgress.invoke(lottieView.getProgress())
                        }
                        lottieView.pauseAnimation()
                    }
                }
                (callback as ActionDispatcher).invoke()
                return
            }
        }
    }
}
