/*
 * Reacts to noise-reduction state changes by reading the manager's current state, logging a label
 * for it, and switching the activity's views between loading, processing and finished layouts.
 * View changes are skipped whenever activity.binding is null. Success also queues the standard
 * result into the player, and an error reports the failure and closes the activity.
 */
package voicerecorder.audiorecorder.voice.activity

import StringLookup.StringDecoder
import app.service.PlayServiceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import denoise.NoiseReductionManager
import voicerecorder.audiorecorder.voice.util.LabelKey
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

internal class DenoiseStateSuspend(private val activity: NoiseReductionActivity) {
    suspend fun run(state: NoiseReductionManager.NoiseState) {
        // The collected state is not used; the current value is read from the flow
        val value = NoiseReductionManager.stateFlow.value
        // Idle, loading, processing and success each get their own log label; error and any other
        // state fall to else.
        val s = when (value) {
            is NoiseReductionManager.NoiseState.IdleState -> StringDecoder.decode("", "")
            is NoiseReductionManager.NoiseState.LoadingState -> StringDecoder.decode("", "")
            is NoiseReductionManager.NoiseState.ProcessingState -> StringDecoder.decode("", "")
            is NoiseReductionManager.NoiseState.SuccessState -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
        LogUtils2.log("NoiseReductionManager.state collectLatest -> $s")
        // Loading only records a label and starts the marquee, leaving the rest of the layout as
        // it was.
        if (value is NoiseReductionManager.NoiseState.LoadingState) {
            LabelKey.instance.record(StringDecoder.decode("", ""))
            val v = activity.binding
            if (v != null) {
                v.marqueeView.start()
            }
        } else if (value is NoiseReductionManager.NoiseState.ProcessingState) {
            val v = activity.binding
            if (v != null) {
                // 8, 0 and 4 are Android's View.GONE, VISIBLE and INVISIBLE; processing shows the
                // effect panel's spinner, hides its result and progress, and dims the waveform and
                // controls to 20% opacity.
                v.llLoading.setVisibility(8)
                v.tvKeepForeground.setVisibility(8)
                v.marqueeView.stop()
                v.viewAiEffect.loadingView.setVisibility(0)
                v.viewAiEffect.loadingIndicator.start()
                v.viewAiEffect.resultView.setVisibility(4)
                v.viewAiEffect.progressView.setVisibility(4)
                v.viewAiEffect.waveForm.setAlpha(0.2f)
                v.viewAiEffect.playerAction.setAlpha(0.2f)
                v.viewStandard.progressView.invalidate()
                LabelKey.instance.record(StringDecoder.decode("", ""))
            }
        } else if (value is NoiseReductionManager.NoiseState.SuccessState) {
            val v = activity.binding
            if (v != null) {
                // Success undoes the processing layout: the spinner is hidden and stopped, the
                // result and progress are shown, and full opacity is restored.
                v.llLoading.setVisibility(8)
                v.tvKeepForeground.setVisibility(8)
                v.marqueeView.stop()
                v.viewAiEffect.loadingView.setVisibility(8)
                v.viewAiEffect.loadingIndicator.stop()
                v.viewAiEffect.resultView.setVisibility(0)
                v.viewAiEffect.progressView.setVisibility(0)
                v.viewAiEffect.waveForm.setAlpha(1.0f)
                v.viewAiEffect.playerAction.setAlpha(1.0f)
                v.viewStandard.progressView.invalidate()
                v.viewAiEffect.progressView.invalidate()
                LabelKey.instance.record(StringDecoder.decode("", ""))
            }
            // The standard result is inserted at index 1 only when the player holds exactly two
            // items.
            if (PlayServiceManager.getMediaItemCount() == 2) {
                val standardResult = NoiseReductionManager.standardResult
                if (standardResult != null) {
                    PlayServiceManager.addMediaItem(1, standardResult)
                }
            }
        } else if (value is NoiseReductionManager.NoiseState.ErrorState) {
            // An error shows a toast, logs the exception and reports it to Crashlytics, then
            // cleans up before finishing the activity.
            RecorderUtils.showToast(activity.getString(2131887223), 0, 0, 30, false, false)
            val error = value.error
            LogUtils2.log("denoise error: $error")
            FirebaseCrashlytics.getInstance().recordException(error)
            activity.cleanUp()
            activity.finish()
        }
    }
}
