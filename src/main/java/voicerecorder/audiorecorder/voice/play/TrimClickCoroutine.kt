/*
 * Opens the trim screen for a recording only after its intact check, run on the IO dispatcher,
 * succeeds; otherwise it returns doing nothing.
 */
package voicerecorder.audiorecorder.voice.play

import app.base.BaseActivity
import app.dispatch.UiCallbackLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.audio.chunk.AudioEntity
import text.StringCodec
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.util.EventLogger2

/**
 * An event is logged and navigation prepared before the trim activity starts, and
 * PlayService.controlsEnabled is set false only after the launch.
 */
suspend fun trimClickCoroutine(activity: PlayActivity, recording: AudioEntity) { if (withContext(Dispatchers.IO) { returnRecordingCoroutine(recording) }) { EventLogger2.logAppEvent(StringCodec.decode("", ""), StringCodec.decode("", "")); BaseActivity.prepareNavigation(); TrimActivity.startActivity(activity, recording, UiCallbackLambda(activity, 0) as (Boolean) -> Unit); PlayService.controlsEnabled = false } else { return }
}
