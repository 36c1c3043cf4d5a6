/*
 * Finishes trim screen setup on the UI thread after chunks load. It clears the stop flag, runs the
 * callback and resets the widget. It then fills the waveform view with every sample in
 * TrimActivity.recentList, using the given highlighted chunks as markers. Finally it refreshes
 * zoom and time texts, may show the guide popup, and wires each control's listener to the
 * activity.
 */
package app.callbacks2

import android.view.Gravity
import android.view.View
import app.audio.chunk.SimpleChunkEntity
import app.popup.TrimGuide1Popup
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityTrimBinding
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.view.TrimRecordView

class TrimViewUpdater(
    val callback: TrimCallback,
    val activity: TrimActivity,
    val trimRecordView: TrimRecordView,
    val chunks: ArrayList<SimpleChunkEntity>,
    val duration: Int,
) : Runnable {

    private fun attachDragHandle(binding: ActivityTrimBinding) {
        trimRecordView.setDrugView(binding.viewDrug)
    }

    private fun configureWaveform(
        trimRecordView: TrimRecordView,
        chunks: ArrayList<SimpleChunkEntity>,
        duration: Int
    ) {
        // Samples and markers are assigned before updateSampling, which runs before the view is
        // invalidated and given its duration.
        trimRecordView.samples = TrimActivity.recentList
        trimRecordView.markers = chunks
        trimRecordView.updateSampling()
        trimRecordView.invalidate()
        trimRecordView.setDuration(duration)
    }

    // Shows the trim guide popup when the setting asks for it.
    private fun showTrimGuide(binding: ActivityTrimBinding) {
        if (Settings2.shouldShowTrimGuidance) {
            val popup = TrimGuide1Popup(
                activity.getContext(),
                binding.trimRecordView
            )
            // The popup's callback is a kind 1 MultiActionTask over the same binding and activity.
            popup.callback = MultiActionTask(1, binding, activity)
            popup.showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.TOP, 0, 0)
        }
    }

    override fun run() {
        TrimActivity.stopRequested.set(false)
        callback.invoke()
        RecorderUtils.updateWidget(
            activity,
            1,
            RecorderUtils.widgetState(0, 3, false)
        )
        // binding can be null; each binding step is then skipped, while the waveform setup still
        // runs on the trimRecordView field.
        activity.binding?.let { attachDragHandle(it) }
        configureWaveform(trimRecordView, chunks, duration)
        activity.updateZoomButtons()
        activity.refreshTimeTexts()
        activity.binding?.let { showTrimGuide(it) }
        activity.binding?.rgTrim?.setOnCheckedChangeListener(TrimRadioListener(activity))

        // Each listener gets the activity plus a kind number. Several classes are reused with
        // different numbers, so which button triggers which action rests only on these pairings.
        activity.binding?.ivTimeStartMinus?.setOnClickListener(TrimStartBackwardClickListener(activity, 0))
        activity.binding?.ivTimeStartPlus?.setOnClickListener(TrimStartForwardClickListener(activity, 0))
        activity.binding?.ivTimeEndMinus?.setOnClickListener(TrimPlaybackClick(activity, 1))
        activity.binding?.ivTimeEndPlus?.setOnClickListener(TrimControlClick(activity, 1))
        activity.binding?.ivUndo?.setOnClickListener(TrimMenuClickListener(activity, 1))
        activity.binding?.ivRedo?.setOnClickListener(TrimStartBackwardClickListener(activity, 1))
        activity.binding?.ivZoomSmall?.setOnClickListener(TrimStartForwardClickListener(activity, 1))
        activity.binding?.ivZoomBig?.setOnClickListener(TrimPlaybackClick(activity, 2))
        activity.binding?.ivCycle?.setOnClickListener(TrimControlClick(activity, 2))
        activity.binding?.ivMoveToStart?.setOnClickListener(TrimPlaybackClick(activity, 0))
        activity.binding?.ivPlay?.setOnClickListener(TrimControlClick(activity, 0))
        activity.binding?.ivMoveToEnd?.setOnClickListener(TrimBackClick(activity, 0))
        activity.binding?.tvSpeed?.setOnClickListener(TrimMenuClickListener(activity, 0))
        activity.binding?.trimRecordView?.setCallback(TrimRecordListener(activity))
    }
}
