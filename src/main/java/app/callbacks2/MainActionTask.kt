/*
 * Holds one deferred action per caseIndex, and each action casts its two captured arguments. The
 * index must therefore match the argument types given at construction, or invoke throws
 * ClassCastException. The actions set noise-reduction progress tags, queue a trim job in the
 * background, resume a recording in RecorderService, build a horizontal gradient shader for a
 * title view, scroll a share-link list to a stored item, and refresh the audio picker. Cases 3 and
 * 4 return a value; every other case returns Unit.
 */
package app.callbacks2

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.os.SystemClock
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.ShareLinkListDialog
import app.dialog.ShareLinkScrollListener
import encoder.EncoderConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.audio.chunk.SimpleChunkEntity as RecentRecord
import recorder.AudioRecorderImplV2
import E2.ActionRunnable
import theme.isLightMode
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityAudioPickerBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityNoiseReductionBinding
import voicerecorder.audiorecorder.voice.databinding.DialogShareLinkListBinding
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.service.ResumeRecordingCallback
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.ToastMessagesB
import voicerecorder.audiorecorder.voice.util.audioFileFormat
import voicerecorder.audiorecorder.voice.util.backgroundExecutor
import voicerecorder.audiorecorder.voice.util.RecorderUtils.hideKeyboard
import voicerecorder.audiorecorder.voice.util.logEvent
import voicerecorder.audiorecorder.voice.util.RecorderUtils.updateWidget
import voicerecorder.audiorecorder.voice.view.SubscribeRetainTitleTextView

// Runs the callback chosen by caseIndex; arg1 and arg2 are the values it captured.
class MainActionTask(
    val caseIndex: Int,
    val arg1: Any?,
    val arg2: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {

        when (caseIndex) {
            0 -> {
                val binding = arg1 as ActivityNoiseReductionBinding
                // The cast to ArrayList<Int> checks only the list type; the element type is
                // unchecked at runtime.
                val data = arg2 as ArrayList<Int>
                binding.viewStandard.playerProgressbar.setTagList(data)
            }
            1 -> {
                val savedInstanceState = arg1 as Bundle?
                val activity = arg2 as TrimActivity
                // The processing notice is skipped only when the restored record matches the current audio
                if (savedInstanceState != null && TrimActivity.recentList.isNotEmpty()) {
                    // The list was checked as non-empty, but the cast allows a null first element,
                    // and that case still shows the notice in the else branch.
                    val record = TrimActivity.recentList.firstOrNull() as RecentRecord?
                    if (record != null) {
                        if (record.audioId != activity.audioEntity.id) {
                            activity.showLoadingDialog(
                                R.string.toast_processing_briefly,
                                layout = activity.binding?.loadingLayout
                            )
                        }
                    } else {
                        activity.showLoadingDialog(
                            R.string.toast_processing_briefly,
                            layout = activity.binding?.loadingLayout
                        )
                    }
                } else {
                    activity.showLoadingDialog(
                        R.string.toast_processing_briefly,
                        layout = activity.binding?.loadingLayout
                    )
                }

                // stopRequested lives on TrimActivity's companion, so raising it affects every
                // reader of that flag, not only this activity.
                TrimActivity.stopRequested.set(true)
                activity.setupActionButtons()
                updateWidget(activity, 0, "")

                // Joins the audioFileFormat prefix, the entity name and its extension. For
                // example, name "memo" with extension "m4a" gives the prefix followed by
                // "memo.m4a".
                val formattedName =
                    audioFileFormat +
                            activity.audioEntity.name + "." + activity.audioEntity.extension

                activity.savedName = formattedName
                // The runnable receives the activity after savedName has been assigned, so
                // anything it reads from the activity already has the new name.
                val trimRunnable = ActionRunnable(activity, 5)
                backgroundExecutor.execute(trimRunnable)
            }
            2 -> {
                val service = arg1 as RecorderService
                // This callback goes into the ResumeRecordingCallback below, which is passed to
                // the recorder on either resume path.
                val ailInvocation = arg2 as () -> Unit

                // Any pending timeout job is cancelled before resuming.
                service.timeOutJob?.cancel(null)
                RecorderService.postRecordState(0, B6.A_2.p("", ""))
                RecorderService.pauseFlag.update(true)
                // pausedOffset is the buffer size minus the frame count. For example, a buffer
                // size of 48000 with 8000 frames gives 40000.
                service.pausedOffset =
                    RecorderService.audioBuffer.size() - RecorderService.getFrameCount()

                LogUtils2.log("when resume，tempFile2 tempFile2StartOffset:${service.pausedOffset}")

                // The extra event is logged only when at least one frame has been counted.
                if (RecorderService.getFrameCount() > 0) {
                    logEvent(
                        App.getInstance(),
                        B6.A_2.p("", ""),
                        B6.A_2.p("", "")
                    )
                }

                // elapsedRealtime is a monotonic clock that keeps counting through deep sleep, so
                // later elapsed-time math is not affected by changes to the wall clock.
                service.lastUpdateTime = SystemClock.elapsedRealtime()

                AudioRecordManager.startBluetoothSco()

                // Without a recorder the action ends here, after the state post, flag update,
                // timestamp and Bluetooth SCO start above have already run.
                val recorder = service.recorder ?: return Unit
                val sharedFilePath = service.secondaryFilePath
                val resumeRecordingCallback =
                    ResumeRecordingCallback(
                        service,
                        ailInvocation
                    )

                val supportsPause = recorder.isStarted()
                val state = recorder.state

                // The encoder is resumed only when the recorder reports started and its state is
                // Paused. The same output path goes into both the encoder params and the resume
                // call.
                if (supportsPause && state.value == AudioRecorderImplV2.State.Paused) {
                    LogUtils2.log("resume paused recording")

                    // channelMode 1 maps to one channel; any other value maps to two.
                    val isMono = recorder.channelMode == 1
                    val channelCount = if (isMono) 1 else 2

                    val encoderConfig = EncoderConfig.Params(
                        recorder.sampleRate,
                        channelCount,
                        recorder.bitRate,
                        sharedFilePath
                    )

                    // resumeEncoder runs on the main dispatcher inside the recorder's own scope,
                    // so cancelling that scope also cancels the pending resume.
                    recorder.scope.launch(Dispatchers.Main) {
                        recorder.resumeEncoder(
                            encoderConfig,
                            sharedFilePath,
                            resumeRecordingCallback
                        )
                    }
                } else {

                    LogUtils2.log("AudioRecorderImplV2 resumeRecording called when not paused maybe a bug state $sharedFilePath")

                    // In the fallback, recording restarts to the same path only when the state is
                    // Idle or the recorder is not started. A started recorder in any other state
                    // is only logged.
                    if (state.value == AudioRecorderImplV2.State.Idle || !recorder.isStarted()) {
                        state.value = AudioRecorderImplV2.State.Recording
                        recorder.startRecording(sharedFilePath, resumeRecordingCallback)
                    }
                }

            }
            3 -> {
                return com.inmobi.media.q.a(arg1 as Context, arg2 as com.inmobi.media.k_2)
            }
            4 -> {

                // In light mode the positions are null, and LinearGradient then spreads the two
                // colors evenly. Dark mode uses seven explicit stops, and their count must equal
                // the seven colors below, or LinearGradient throws.
                val stopPositions = if (isLightMode(arg1 as Context)) {
                    null
                } else {
                    floatArrayOf(0.05f, 0.27f, 0.47f, 0.58f, 0.61f, 0.81f, 0.91f)
                }
                // arg1 is already smart-cast to Context by the earlier cast, so it is passed here
                // without another cast.
                val stopColors = if (isLightMode(arg1)) {
                    intArrayOf(
                        android.graphics.Color.parseColor(B6.A_2.p("", "")),
                        android.graphics.Color.parseColor(B6.A_2.p("", ""))
                    )
                } else {
                    intArrayOf(
                        android.graphics.Color.parseColor(B6.A_2.p("", "")),
                        android.graphics.Color.parseColor(B6.A_2.p("", "")),
                        android.graphics.Color.parseColor(B6.A_2.p("", "")),
                        android.graphics.Color.parseColor(B6.A_2.p("", "")),
                        android.graphics.Color.parseColor(B6.A_2.p("", "")),
                        android.graphics.Color.parseColor(B6.A_2.p("", "")),
                        android.graphics.Color.parseColor(B6.A_2.p("", ""))
                    )
                }

                // The gradient runs horizontally from x 0 to the view's current width. A view not
                // yet laid out has width 0, so the start and end points coincide.
                val sizes = (arg2 as SubscribeRetainTitleTextView).width.toFloat()
                // CLAMP repeats the edge colors beyond the gradient's end points.
                return LinearGradient(
                    0f,
                    0f,
                    sizes,
                    0f,
                    stopColors,
                    stopPositions,
                    Shader.TileMode.CLAMP
                )
            }
            5 -> {
                val binding = arg2 as DialogShareLinkListBinding
                val view = arg1 as ShareLinkListDialog

                // Searches linearly for the adapter item whose audio id equals lastLinkTime. index
                // stays -1 when nothing matches.
                var index = -1
                for (i in view.linkAdapter.items.indices) {
                    if (view.linkAdapter.items[i].audio.id == ShareLinkListDialog.lastLinkTime) {
                        index = i
                        break
                    }
                }

                // lastLinkTime is cleared whether or not a match was found, so each stored value
                // is acted on once.
                ShareLinkListDialog.lastLinkTime = 0L

                if (index < 0) return Unit
                val rv = binding.recyclerView
                // A layout manager of any other type ends the action without scrolling.
                val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return Unit

                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()

                // When the list shows nothing, the visible positions are both -1 and no valid
                // index falls in that range, so the scroll branch runs. Otherwise a visible item
                // is highlighted at once, and an off-screen one is scrolled to, with
                // ShareLinkScrollListener given the index.
                if (index in first..last) {
                    view.highlightItem(index)
                } else {
                    rv.smoothScrollToPosition(index)
                    rv.addOnScrollListener(ShareLinkScrollListener(view, index))
                }
            }
            else -> {
                val binding = arg1 as ActivityAudioPickerBinding
                val activity = arg2 as AudioPickerActivity
                // While ivRefresh has an animation attached, the pull-to-refresh indicator is only
                // turned off and no reload starts.
                if (binding.ivRefresh.animation != null) {
                    binding.pullRefreshLayout.isRefreshing = false
                } else {
                    ToastMessagesB.showToast(ToastMessagesB.message12)
                    activity.binding?.edtSearch?.hideKeyboard()
                    activity.pausePlayback()
                    activity.refreshData()
                }
            }
        }

        return Unit
    }
}
