/*
 * Routes one callback, whose argument type depends on the caller, to one of many unrelated
 * handlers in recording, merge, trim, background-sound, share, settings, Drive-backup and picker
 * screens. The `when` over kind picks a branch, and that branch casts target, and arg where it
 * uses it, to the types it expects; a mismatch makes the cast throw instead of being ignored. Most
 * branches return Unit, but kind 18 returns a new ChunkEntity, kind 19 a Boolean, and kinds 6 to
 * 13 whatever the called method returns. Several branches read or change shared singletons such as
 * Settings2, AppState and DriveWorker, so their effects reach beyond the target object.
 */
package app.dispatch

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ge
import com.inmobi.media.I2_2
import com.inmobi.media.Jc
import com.inmobi.media.Ln
import com.inmobi.media.Na
import com.inmobi.media.X5_2
import com.inmobi.media.Zg
import com.inmobi.media.c6_2
import com.inmobi.media.l1_2
import com.inmobi.media.mh
import com.inmobi.media.oi
import java.io.File
import org.json.JSONObject
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.activity.MergeAdapter
import voicerecorder.audiorecorder.voice.activity.MergeEvent
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity
import voicerecorder.audiorecorder.voice.bgm.BgmEvent
import voicerecorder.audiorecorder.voice.bgm.BgmState
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.service.RecordTileService
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ShareHelper
import voicerecorder.audiorecorder.voice.util.ToastMessages2
import voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper
import voicerecorder.audiorecorder.voice.util.RecorderUtils.showToast
import app.media2.AppUtils
import app.recording.model.DialogData
import app.dialog.ShareDialog
import app.background.BgmChunkLoadingDialog
import app.audio.chunk.AudioEntity
import app.audio.chunk.ChunkEntity
import app.audio.chunk.ChunkEntity2
import chunk.state.ChunkRecordListStateManagerV2
import ce.Recording
import audio.picker.AudioPickerManager
import state.AppState
import tasks.TaskRunnable

/**
 * A single callback whose behaviour is selected by [kind]; [target] is the object the
 * selected handler works on.
 */
class CallbackDispatcher2(val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * The return value matters only for the branches that yield something other than Unit; kinds 0
     * to 21 each have their own branch, and every other value falls into the folder-selection
     * branch at the end.
     */
    override operator fun invoke(arg: Any?): Any? {
        return when (kind) {

            2 -> {
                // The Boolean reports whether the prompt was accepted; only an acceptance stores
                // promptState 2 and logs events, while both outcomes record the answer on the
                // activity.
                val available = (arg as Boolean)
                val activity = target as MainActivity
                if (available) {
                    Settings2.promptState = 2
                    LogUtils2.logion(B6.A_2.p("", ""))
                    EventLogger2.logAppEvent(B6.A_2.p("", ""), B6.A_2.p("", ""))
                    activity.promptAccepted = true
                } else {
                    activity.promptAccepted = false
                }
                Unit
            }

            18 -> {
                // Turns the latest raw chunk into a display chunk, marking it as covered when its
                // index falls in a re-recording range and as highlighted when that index is in the
                // bookmark list.
                val lastEntity = arg as ChunkEntity2
                val manager = target as ChunkRecordListStateManagerV2
                val index = lastEntity.index
                val inRange = manager.reRecordingRanges.contains(index)
                val isBookmarked = manager.highlightIndexList.containsIndex(lastEntity.index)
                // The amplitude is scaled against the manager's sample rate, and the result
                // becomes the chunk's height.
                val amplitude = AppUtils.calculateScale(lastEntity.amplitude, manager.sampleRate)
                val chunk = ChunkEntity(
                    audioId = lastEntity.audioId,
                    amplitude = lastEntity.amplitude,
                    highlight = isBookmarked,
                    index = index,
                    isCover = inRange,
                    height = amplitude,
                )
                // The minimum amplitude starts equal to the height, so a new chunk begins with
                // both values the same.
                chunk.minAmplitude = chunk.height
                chunk
            }

            19 -> {
                val entity = arg as AudioEntity
                val current = target as AudioEntity
                // Matches by id only, so two different AudioEntity objects with the same id count
                // as equal here.
                entity.id == current.id
            }

            21 -> {
                val helper = target as VoiceChangerPlaybackHelper
                // The safe call leaves nothing to cancel when no playback job exists; the toast is
                // shown in either case.
                helper.playbackJob?.cancel(null)
                showToast(App.instance.getString(R.string.easybook_audio_notrans), 0, 0, 30, false, false)
                Unit
            }

            20 -> {
                val recording = arg as Recording
                // Only the first element of the first IntArray is used, so the target needs at
                // least one array holding at least one value, or the index access throws.
                val result = (target as Array<IntArray>)[0]
                recording.update(result[0])
                Unit
            }

            15 -> {
                val dialog = arg as BgmChunkLoadingDialog
                // The loading dialog is dismissed before the state is checked, so it closes on
                // both paths.
                ToastMessages2.showMessage(ToastMessages2.bgmDialogMessage)
                dialog.dismiss()
                val activity = target as BackgroundSoundActivity
                val currentBgm = (activity.viewModel.currentState() as BgmState).bgm
                // With a background sound already chosen the state is only reset; with none,
                // playback is stopped and the picker opens with pickType 5 so a sound can be
                // chosen.
                if (currentBgm != null) {
                    activity.viewModel.handleEvent(BgmEvent.BgmReset)
                } else {
                    activity.viewModel.handleEvent(BgmEvent.BgmStop)
                    AudioPickerActivity.start(activity = activity, pickType = 5,)
                }
                Unit
            }



            17 -> {
                val file = arg as File
                val dialog = target as ShareDialog
                // The dialog closes before the context is checked, so a null context closes it
                // without sharing anything.
                dialog.closeDialog()
                AppUtils.checkFileProvider(dialog.context)
                val context = dialog.context
                if (context != null) {
                    // The authority must match the FileProvider declared for this package, the
                    // package name followed by ".fileprovider", or getUriForFile throws.
                    val uri = FileProvider.getUriForFile(
                        context,
                        context.applicationContext.packageName + ".fileprovider",
                        file
                    )
                    val intent = Intent(B6.A_2.p("", ""))
                    intent.putExtra(B6.A_2.p("", ""), uri)
                    intent.type = B6.A_2.p("", "")
                    // The read grant lets the receiving app open the content URI without storage
                    // permission of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val chooser = Intent.createChooser(intent, "")
                    // The flags are assigned, not added, and NEW_TASK is needed when the context
                    // is not an Activity.
                    chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(chooser)
                    ShareHelper.onShareStarted()
                }
                Unit
            }

            16 -> {
                val indicator = target as BackgroundSoundTutorialActivity.Indicator
                // The Float is written straight into the indicator's progress with no clamping
                // here.
                indicator.progress = (arg as Float)
                Unit
            }

            14 -> {
                val indicator = target as TrimTutorialActivity.Indicator
                // Like kind 16, but for the trim tutorial's indicator type.
                indicator.progress = (arg as Float)
                Unit
            }

            13 -> {
                // Kinds 7 to 13 only cast both values and forward them, returning whatever the
                // called method returns.
                mh.a(target as mh, arg as Zg)
            }

            12 -> {
                l1_2.a(target as l1_2, arg as c6_2)
            }

            11 -> {
                X5_2.a(target as X5_2, arg as JSONObject)
            }

            10 -> {
                Na.a(target as Na, arg as I2_2)
            }

            9 -> {
                Ln.a(target as View, arg as oi)
            }

            8 -> {
                Jc.h(target as Jc, arg as InMobiNative)
            }

            7 -> {
                Ge.b(target as Ge, (arg as Boolean))
            }

            6 -> {
                val exit = (arg as Boolean)
                val activity = target as TrimActivity
                // The confirmation result is passed on unchanged; the activity decides what
                // exiting means.
                activity.onExitConfirmed(exit)
            }

            5 -> {
                val result = (arg as DialogData)
                val default = Settings2
                val currentType = default.languageCode
                val newType = result.itemId
                // Picking the language that is already set does nothing, so no restart happens.
                if (currentType != newType) {
                    default.languageCode = newType
                    val activity = target as SettingsActivity
                    val tracker = activity.applicationContext
                    val locale = LocaleUtils.getLocale(newType)
                    try {
                        val configuration = tracker.resources.configuration
                        configuration.setLocale(locale)
                        tracker.resources.updateConfiguration(configuration, null)
                    } catch (e: Exception) {
                    } finally {
                        // Sitting in finally, the language flag and the tile refresh happen even
                        // when updating the configuration throws.
                        AppState.languageChanged = true
                        RecordTileService.requestUpdate(tracker, false)
                    }
                    TagStateManager.resetCurrentTag()
                    // The tag is reset before the restart so the restarted screens start without
                    // the old current tag; the background task is then queued with kind 8.
                    ActivityStack.restartApp(false, activity)
                    BackgroundExecutors.executor.execute(TaskRunner(activity, 8))
                }
                Unit
            }

            4 -> {
                val isRecording = arg as Boolean
                val activity = target as RecordActivity
                if (isRecording) {
                    EventLogger2.logAppEvent(B6.A_2.p("", ""), B6.A_2.p("", ""))
                    activity.startRecordingService(true)
                } else {
                    EventLogger2.logAppEvent(B6.A_2.p("", ""), B6.A_2.p("", ""))
                    // Stopping goes through startServiceWithFlag only when the app is in the
                    // foreground and background recording is enabled; otherwise the recording
                    // service is started with false.
                    if (App.inForeground && Settings2.backgroundRecordEnabled) {
                        activity.startServiceWithFlag(false)
                    } else {
                        activity.startRecordingService(false)
                    }
                }
                Unit
            }

            3 -> {
                val index = (arg as Int)
                val activity = target as MergeActivity
                val adapter = activity.adapter
                // The item count is read before removal; for example, with 3 items and index 1
                // removed, this is true, 2 items remain, and both range updates below run.
                val hasMoreItemsBefore = adapter.items.size > 2

                adapter.items.removeAt(index)
                adapter.notifyItemRemoved(index)
                // Items after the removed one shift down, so they are rebound with the selection
                // payload; removing the last item skips this.
                if (index < adapter.items.size) {
                    adapter.notifyItemRangeChanged(index, adapter.items.size - index, MergeAdapter.selectionPayload)
                }

                // Runs only when a removal takes the list from more than 2 items down to 2 or
                // fewer, rebinding all remaining rows with the delete payload.
                if (hasMoreItemsBefore && adapter.items.size <= 2) {
                    adapter.notifyItemRangeChanged(0, adapter.items.size, MergeAdapter.deletePayload)
                }
                // The view model is told after the adapter has changed, using the same index.
                activity.viewModel.handleEvent(MergeEvent.DeleteItemEvent(index))
                Unit
            }

            1 -> {
                val driveResult = (arg as DialogData)
                val activity = target as GoogleDriveActivity
                when {
                    // Choice 0 turns backup on only when it is off; choosing 0 while already on
                    // does nothing.
                    driveResult.itemId == 0 && !Settings2.driveBackupEnabled -> {
                        Settings2.driveBackupEnabled = true
                        activity.binding?.backUpTypeDesc?.text = driveResult.content
                        activity.binding?.groupBackupNow?.visibility = View.VISIBLE
                        if (DriveWorker.isRunning) {
                            activity.startRotation()
                        }
                        // A worker that is already scheduled is not scheduled again; a
                        // TaskRunnable with kind 3 is queued instead.
                        if (!DriveWorker.isScheduled) {
                            DriveWorker.schedule()
                        } else {
                            BackgroundExecutors.executor.execute(TaskRunnable(3))
                        }
                    }

                    // Choice 1 only has an effect when backup is on; it clears any running
                    // rotation animation, hides the backup-now group and cancels any current
                    // backup.
                    driveResult.itemId == 1 -> {
                        if (Settings2.driveBackupEnabled) {
                            Settings2.driveBackupEnabled = false
                            activity.binding?.backUpTypeDesc?.text = driveResult.content
                            if (activity.binding?.ivRotate?.animation != null) {
                                activity.binding?.ivRotate?.clearAnimation()
                            }
                            activity.binding?.groupBackupNow?.visibility = View.GONE
                            DriveWorker.instance?.cancelBackup()
                        }
                    }
                }
                Unit
            }

            0 -> {
                val fragment = target as PlayAudioWaveFragment
                // Stores the recycler view's top as the waveform's top position, falling back to 0
                // when the binding or view is missing.
                fragment.viewModel2.waveformTop.value = fragment.binding?.recyclerView?.top ?: 0
                Unit
            }

            else -> {
                // Any kind other than 0 to 21 ends up here, so an unknown kind is treated as a
                // folder selection on an AudioPickerActivity and the cast fails for any other
                // target.
                val newFolderId = (arg as Int)
                val activity = target as AudioPickerActivity
                activity.folderId = newFolderId
                // The folders are regrouped after the activity stores the new id.
                AudioPickerManager.regroupFolders(newFolderId)
                Unit
            }
        }
    }
}
