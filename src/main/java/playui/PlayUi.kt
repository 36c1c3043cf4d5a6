package playui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import app.dialog.RecordMoreDialog
import app.dispatch.PlayMenuHandler
import app.service.PlayServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.play.PlayViewModel
import voicerecorder.audiorecorder.voice.util.ViewUtils
import java.io.File

/** Play-screen LiveData: 0 the audio's info (title). */
class PlayLiveDataHandler(private val activity: PlayActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.updateMarks(false)
        }
    }
}

/** Progress from the play service: moves the seek bar and the time label. */
class PlayProgressHandler(private val activity: PlayActivity, private val kind: Int) : (Int?) -> Unit {
    override fun invoke(progress: Int?) {
        val position = progress ?: return
        activity.viewModel().updatePlayTime(position)
        activity.getProgressBar()?.progress = position
        activity.findViewById<TextView>(R.id.tv_progress)?.text =
            ViewUtils.formatDuration(minOf(position, activity.viewModel().duration()) / 1000, 3, false)
    }
}

/** 0: a transcription result arrived (the page is refreshed). */
class PlayDialogAction(private val activity: PlayActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (activity.viewModel().audio == null) return
        activity.viewModel().refreshPage(activity, true)
    }
}

/** 0: a share-link bubble to show; 1: the player is ready, the controls come on. */
/** 0: the player failed (a toast, then the screen closes); 1: the speed changed. */

/** 0: Drive sign-in done (the page is refreshed); 1: the ringtone sheet closed. */
/** 0: skip-silence on/off; 1: the discard-noise sheet closed. */
class PlayMenuAction(private val activity: PlayActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val model = activity.viewModel()
        if (kind == 0) {
            activity.showSkipSilenceToast()
            model.updateUiState(model.uiState.value.copy(skipSilence = !model.uiState.value.skipSilence))
            PlayServiceManager.service?.playService?.player?.skipSilence = model.uiState.value.skipSilence
            activity.setupToolbar()
        } else {
            activity.noiseDiscardAsked = false
            model.refreshPage(activity, true)
        }
    }
}

/** The header's "more": the recording's action sheet. */
class PlayHeaderClickListener(private val activity: PlayActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = PlayMenuAction(activity, 0).invoke()
}

class TabAudioClickListener(private val activity: PlayActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = activity.switchTranscribePage(false)
}

class TabTranscriptClickListener(private val activity: PlayActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = activity.switchTranscribePage(true)
}

/** After a mark is added the wave is redrawn once the list has taken it. */
class MarkScrollBlock(private val activity: PlayActivity, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100)
        activity.viewModel().marksChanged.value = Unit
    }
}

class PlayResumeCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        voicerecorder.audiorecorder.voice.util.Settings2.feedbackPromptState = 2
    }
}
