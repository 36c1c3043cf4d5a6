/*
 * Waits one skip step, then shows a loading dialog on whichever loading layout exists, but only if
 * the progress controller has nothing remaining.
 */
package voicerecorder.audiorecorder.voice.play

import app.base.BaseActivity
import kotlinx.coroutines.delay

suspend fun showSnackbarCoroutine(activity: PlayActivity) { delay(activity.viewModel.skipStep); if (activity.viewModel.progressController.remaining() <= 0) { val loadingLayout = activity.binding?.loadingLayout ?: activity.transcribeBinding?.loadingLayout; BaseActivity.showLoadingDialog(activity, 2131887261, loadingLayout, 6) }
}
