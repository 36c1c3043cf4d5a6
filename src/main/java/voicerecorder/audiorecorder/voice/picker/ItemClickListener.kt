/*
 * Handles clicks on a picker row's play and use views. For rows whose path is in failedPaths, the
 * click only logs a failure event. Play pauses, restarts or switches the activity's shared player,
 * based on playingAudioId. Use converts the item to a stored AudioEntity off the main thread. It
 * then opens the background-sound screen for the record being edited, or returns the entity as the
 * activity result.
 */
package voicerecorder.audiorecorder.voice.picker

import androidx.media3.common.MediaItem
import StringLookup.StringDecoder
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import audio.picker.AudioPickerManager
import app.base.BaseRecyclerAdapter
import kotlinx.coroutines.launch
import java.io.File
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class ItemClickListener(
    private val adapter: AudioPickerActivity.AudioAdapter,
    private val activity: AudioPickerActivity
) : BaseRecyclerAdapter.OnItemChildClickListener {

    override fun onItemChildClick(view: View?, viewId: Int, position: Int) {
        val item = adapter.getItem(position) ?: return
        // The keyboard is hidden on any row click, before the item is handled.
        activity.binding?.let { RecorderUtils.hideKeyboard(it.edtSearch) }
        if (AudioPickerManager.failedPaths.contains(item.path)) {
            // 点击到了已排除的音频
            when (viewId) {
                R.id.iv_play -> EventTracker.track(EventTracker.PLAY_FAILED)
                R.id.tv_use -> EventTracker.track(EventTracker.USE_FAILED)
            }
            return
        }
        when (viewId) {
            R.id.iv_play -> {
                // For the same item with media loaded, a tap pauses if the player is playing.
                // Otherwise playback restarts from 0, for example after the audio ended or was
                // paused in onPause.
                if (activity.playingAudioId == item.id && activity.player.mediaItemCount > 0) {
                    if (activity.player.isPlaying) {
                        EventTracker.track(EventTracker.PAUSE_CLICK)
                        activity.player.pause()
                    } else {
                        EventTracker.track(EventTracker.PLAY_CLICK)
                        activity.player.seekTo(0L)
                        activity.player.play()
                    }
                } else {
                    EventTracker.track(EventTracker.PLAY_CLICK)
                    // The previous row's index is read before playingAudioId changes so that row
                    // can be redrawn with the play icon. The new row is redrawn by the player's
                    // isPlaying callback.
                    val prevIndex = adapter.items.indexOfFirst { it.id == activity.playingAudioId }
                    activity.playingAudioId = item.id
                    // The old source is stopped before the new file is set and prepared. A file
                    // that fails to play reaches the activity's onPlayerError.
                    activity.player.stop()
                    activity.player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(item.path))))
                    activity.player.prepare()
                    activity.player.play()
                    if (prevIndex != -1) {
                        adapter.notifyDataItemChanged(prevIndex)
                    }
                }
            }

            R.id.tv_use -> {
                EventTracker.track(EventTracker.USE_CLICK)
                activity.lifecycleScope.launch {
                    // This runs in the activity's lifecycle scope, so leaving the screen cancels a
                    // pending selection.
                    val audioEntity = ItemSelectCoroutine(item)()
                    val pickType =
                        activity.intent.getIntExtra(StringDecoder.decode("", ""), 0)
                    val editingAudio = AudioPickerManager.currentRecord
                    // Pick type 1 with a record being edited opens the background-sound screen
                    // with both audios and closes the picker. Every other case returns the entity
                    // with RESULT_OK.
                    if (pickType == 1 && editingAudio != null) {
                        BackgroundSoundActivity.Launcher.start(
                            activity,
                            editingAudio,
                            audioEntity,
                            false
                        )
                        activity.finish()
                    } else {
                        val intent = Intent().apply {
                            putExtra(StringDecoder.decode("", ""), audioEntity)
                        }
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }
            }
        }
    }
}
