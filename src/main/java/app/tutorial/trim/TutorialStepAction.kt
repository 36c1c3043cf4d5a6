/*
 * A two-mode step for the trim tutorial. Type 0 cancels the activity's previous setup job and
 * starts a new TrimTutorialSetup in the activity's lifecycle scope. It hands that setup a type-1
 * action as its follow-up. Any other type swaps which of the primary and secondary views is
 * visible, based on isShowingFirst and isAlt.
 */
package app.tutorial.trim

import ads.loader.AdUtils
import app.functional.Action
import shared.StringDecoder
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity

class TutorialStepAction(private val activity: TrimTutorialActivity?, val type: Int) :
    Action {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val tutorialActivity = activity
                val action = TutorialStepAction(activity, 1)
                val previousJob = tutorialActivity!!.job
                // The old job is cancelled before it is replaced, so the activity tracks at most
                // one setup job.
                previousJob?.cancel(null)
                tutorialActivity.job = AdUtils.asyncDeferredOptional(
                    StringDecoder.lifecycleScope(tutorialActivity),
                    null, null, TrimTutorialActivity.TrimTutorialSetup(tutorialActivity, action, null), 3,
                )
                return Unit
            }

            else -> {
                val tutorialActivity = activity
                // Only two of the four states cause a change. Showing first while alt shows the
                // primary view; not showing first while not alt shows the secondary view. The
                // other two states are already consistent and are left unchanged.
                if (tutorialActivity!!.isShowingFirst() && tutorialActivity.isAlt) {
                    tutorialActivity.isAlt = false
                    tutorialActivity.primaryView.setAlpha(1.0f)
                    tutorialActivity.secondaryView.setAlpha(0.0f)
                    return Unit
                }
                if (!tutorialActivity.isShowingFirst() && !tutorialActivity.isAlt) {
                    tutorialActivity.isAlt = true
                    tutorialActivity.primaryView.setAlpha(0.0f)
                    tutorialActivity.secondaryView.setAlpha(1.0f)
                }
                return Unit
            }
        }
    }
}
