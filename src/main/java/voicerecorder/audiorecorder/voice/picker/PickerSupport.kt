/*
 * Extension members give the picker's audio items, folder state, adapter and manager the names the
 * picker screens use, each reading or writing the underlying member directly. loadAudios runs the
 * audio query away from the main thread.
 */
package voicerecorder.audiorecorder.voice.picker

import android.content.Context
import app.base.BaseRecyclerAdapter
import audio.picker.AudioItem
import audio.picker.AudioPickerManager
import audio.picker.FolderState
import audio.picker.QueryAllAudioFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The picker's names for the audio list, its folders and its manager. */
val AudioItem.name get() = nameNoExtension

val AudioItem.format get() = extension

val FolderState.folders get() = data

val FolderState.updateTime get() = version

val AudioPickerManager.failedPaths get() = excludedPaths

val AudioPickerManager.state get() = folderState

var AudioPickerManager.currentActivity: AudioPickerActivity?
    get() = pickerActivity
    set(value) {
        pickerActivity = value
    }

val <T> BaseRecyclerAdapter<T>.items get() = data

/**
 * Runs the query on Dispatchers.IO and returns its result in the caller's context; sortMode is
 * passed to QueryAllAudioFiles unchanged.
 */
suspend fun AudioPickerManager.loadAudios(context: Context, sortMode: Int) =
    withContext(Dispatchers.IO) { QueryAllAudioFiles(context, sortMode).query() }
