/*
 * Finishes opening the play page on the main thread by resetting the page-shown flag and the
 * widget time, then, if the activity is alive, refreshing marks, hiding loading and starting the
 * play guide.
 */
package voicerecorder.audiorecorder.voice.play

import androidx.lifecycle.lifecycleScope
import app.dispatch.playGuideCoroutine
import app.dialog.TranscribePressGuideDialog
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

/**
 * The transcribe guide dialog opens only when its setting is true and marks exist, and the setting
 * is then cleared so it appears once; noMessage true also calls updateMarks(false).
 */
suspend fun showTextGuideCoroutine(activity: PlayActivity, noMessage: Boolean) { PlayActivity.playPageShown.set(false); RecorderUtils.updateWidget(activity, 1, RecorderUtils.formatTime(0, 3, false)); if (RecorderUtils.isActivityAlive(activity)) { activity.viewModel().marksChanged.value = Unit; activity.hideLoading(); if (noMessage) activity.updateMarks(false); if (Settings2.transcribeGuideShown && activity.viewModel().markSource.getCount() != 0) { Settings2.transcribeGuideShown = false; TranscribePressGuideDialog().show(activity.getSupportFragmentManager(), "transcribe_press"); EventLogger2.logAppEvent("LiveTranscribePlay", "TextGuide") }; activity.lifecycleScope.launch { playGuideCoroutine(activity, 0) } } else { return }
}
