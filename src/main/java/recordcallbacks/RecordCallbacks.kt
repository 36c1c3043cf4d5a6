package recordcallbacks

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Observer
import decoder.StringDecoder
import transcript.TranscriptSegment
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.activity.TranscriptionLanguageActivity
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.RecorderUtils

private fun RecordActivity.sendAction() =
    startService(Intent(this, RecorderService::class.java).setAction(StringDecoder.decode("", "")))

/** Mark navigation (0: previous mark) and add-mark (1) taps. */
class RecordVisibilityClick(private val activity: RecordActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.sendAction()
    }
}

/** 0: jump to the first mark; 1: the Bluetooth icon opens the Bluetooth settings. */
class RecordStopClick(private val activity: RecordActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) activity.sendAction() else activity.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }
}

/** 0: jump to the last mark; 1: the language chip opens the language list. */
class RecordTabClickListener(private val activity: RecordActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) activity.sendAction()
        else activity.startActivity(Intent(activity, TranscriptionLanguageActivity::class.java))
    }
}

/** 0: play or pause what was recorded; 1: "+ time" opens the subscription page. */
class RecordPlayClick(private val activity: RecordActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            if (RecorderService.recordState.isRecording()) return
            activity.sendAction()
        } else {
            SubscribeActivity.Launcher.start(activity, 5)
        }
    }
}

/** 1: keep-alive "allow" asks to ignore battery optimisation; 0: the subscribe entry. */
class DialogResultCallback(private val activity: RecordActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            activity.startActivity(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName))
            )
        } else {
            SubscribeActivity.Launcher.start(activity, 5)
        }
    }
}

/** Live transcript: 0 a new paragraph, 1 a segment's state, 2 its time label. */
class RecordTextObserver(private val activity: RecordActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val segment = value as? TranscriptSegment ?: return
        when (kind) {
            0 -> {
                activity.createTranscribeTextView()
                activity.showTranscriptSpans(segment)
                activity.scrollTranscriptToBottom()
            }
            1 -> activity.updateSegmentState(segment)
            else -> activity.addTimeLabel(segment)
        }
    }
}

/** 0: a segment's flagged words; 1: the subscribe banner once the free time is used. */
class RecordSpanObserver(private val activity: RecordActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val segment = value as? TranscriptSegment ?: return
        if (kind == 0) activity.showTranscriptSpans(segment) else activity.showSubscribeBanner(segment)
    }
}

/** 0: remaining transcription seconds; 1: record state; 2: buttons. */
class RecordCountObserver(private val activity: RecordActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> activity.updateRemainingTime((value as? Number)?.toLong() ?: 0L)
            1 -> activity.updateRecordState()
            else -> activity.updateRecordButtons()
        }
    }
}

/** Puts the transcript page beside the audio page (off screen) until the tab is switched. */
class RecordLayoutRunnable(private val activity: RecordActivity, private val kind: Int) : Runnable {
    override fun run() {
        val page = activity.transcribeBinding?.layoutTrans ?: return
        val width = DeviceInfo.getScreenWidth(activity).toFloat()
        page.translationX = if (RecorderUtils.isRtl(activity)) -width else width
    }
}
