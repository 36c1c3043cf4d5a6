/*
 * Refreshes the play screen for its recording by reloading tags from the database into the view
 * model, then publishing the recording info and checking transcripts on the IO dispatcher.
 */
package voicerecorder.audiorecorder.voice.play

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import helpers.LogHelper as LogSupport
import text.StringCodec
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.util.LogUtils2

/**
 * Tags are cleared before the lookup by audio id, so none from an earlier recording remain;
 * hasTags follows the new list. The info post and IO launch run even when the loaded check fails,
 * as long as audio is non-null.
 */
suspend fun CoroutineScope.reloadRecordingsCoroutine(activity: PlayActivity) { if (activity.viewModel().isRecordingLoaded()) { LogUtils2.log(StringCodec.decode("", "")); activity.viewModel().audio?.let { val viewModel = activity.viewModel(); val id = it.id; val tags = viewModel.tags; tags.clear(); tags.addAll(AppDataBase.instance.getFourthDao().getByAudioId(id)); LogUtils2.log(StringCodec.decode("", "")); for (tag in tags) LogUtils2.log(tag.toString()); viewModel.hasTags = tags.isNotEmpty(); viewModel.transcribeResult.postValue(id) }; LogSupport.logDecoded("", "", LogUtils2) }; LogUtils2.log(StringCodec.decode("", "")); activity.viewModel().audio?.let { activity.viewModel().audioInfo.postValue(it); launch(Dispatchers.IO) { transcribeCheckCoroutine(activity) } }
}
