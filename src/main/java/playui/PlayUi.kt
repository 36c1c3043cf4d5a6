package playui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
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
import voicerecorder.audiorecorder.voice.databinding.ActivityPlayTranscribeBinding
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.play.PlayViewModel
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.RecorderUtils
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

/** 0: a transcription result arrived (the page is refreshed); 1: the ringtone confirm sheet's "set". */
class PlayDialogAction(private val activity: PlayActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val audio = activity.viewModel().audio ?: return
        if (kind == 0) activity.viewModel().refreshPage(activity, true)
        else RecorderUtils.setAsRingtone(activity, audio)
    }
}

/** 0: a share-link bubble to show; 1: the player is ready, the controls come on. */
/** 0: the player failed (a toast, then the screen closes); 1: the speed changed. */
/** 17: the header's back arrow; 0: the Drive sign-in was cancelled. */
class PlayStaticAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 17) ActivityStack.current()?.onBackPressed()
    }
}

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

/** Lays the transcript page beside the audio page, on the side the tab switch slides from. */
class TranscribeLayoutRunnable(
    private val kind: Int,
    private val activity: PlayActivity,
    private val binding: ActivityPlayTranscribeBinding,
) : Runnable {
    override fun run() {
        val width = DeviceInfo.getScreenWidth(activity).toFloat()
        val offset = if (RecorderUtils.isRtl(activity)) -width else width
        binding.root.findViewById<View>(R.id.layout_trans)?.translationX = if (activity.viewModel().showTranscribePage) 0f else offset
        binding.root.findViewById<View>(R.id.layout_audio)?.translationX = if (activity.viewModel().showTranscribePage) -offset else 0f
    }
}

/** The page is laid out: the player starts. */
class PlayPageReadyRunnable(private val activity: PlayActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing) activity.startPlayService()
    }
}

/** Slides the audio and transcript pages while the tab switch runs. */
/** 0: shares the picked document as [mime]; with a context and an intent: opens the intent. */
class IntentAction(private val kind: Int, private val intent: Intent, private val context: Context) : () -> Unit {
    constructor(context: Context, intent: Intent) : this(1, intent, context)

    operator fun invoke(mime: String) {
        val send = Intent(Intent.ACTION_SEND).setType(mime).putExtra(Intent.EXTRA_STREAM, intent.data)
        (context as? PlayActivity)?.startActivityForResult(Intent.createChooser(send, null), 1212)
    }

    override fun invoke() = context.startActivity(intent)
}

class StartPlayIntentAction(private val kind: Int, private val context: Context, private val intent: Intent) : () -> Unit {
    override fun invoke() = context.startActivity(intent)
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
