/*
 * Dispatches one-argument callbacks for many screens by kind, casting the captured target and the
 * argument to the types each branch needs. Most branches perform UI, logging or sync side effects
 * and return Unit. Others return a computed value: a Boolean test, a built WaveItem, or the result
 * of a forwarded static call. Branches 19 and 20 work together: 20 wraps a new instance of this
 * class with kind 19 and the Drive file in a predicate, then asks whether any recording in the
 * list matches. Several branches cast the argument only to check its type.
 */
package app.dispatch

import androidx.lifecycle.coroutineScope
import com.google.api.services.drive.model.File
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Eh
import com.inmobi.media.I2_2
import com.inmobi.media.Jc
import com.inmobi.media.hh
import com.inmobi.media.mh
import com.inmobi.media.o4_2
import com.inmobi.media.zc_2
import common.Extensions
import app.dialog.ChooseTagDialog
import dialog.SettingsDialog
import files.FileItem
import imports.FileImporter
import java.util.ArrayList
import java.util.HashSet
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.audio.chunk.ChunkEntity2 as AudioEntry
import ce.Recording
import app.audio.chunk.ChunkEntity as WaveItem
import ce.Recording as PlaybackCallback
import record.RecordState
import support.EventHelper
import support.TextHelper
import sync.SyncState
import text.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity
import voicerecorder.audiorecorder.voice.util.AppEvent
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.AppPreferences
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.FunctionPredicate
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import chunk.state.ChunkRecordListStateManagerV2 as WaveAdapter

/**
 * Function1 shared by several UI callbacks; [kind] selects the branch and
 * [target] is the captured value.
 */
class UiCallbackLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? = when (kind) {

        0 -> {
            // Only true disables the resume ad; false leaves it unchanged.
            if (arg as Boolean) {
                (target as PlayActivity).setResumeAdEnabled(false)
            }
            Unit
        }

        1 -> {
            // A null Int is accepted. The redraw is skipped when the fragment's binding is null.
            arg as Int?
            (target as PlayAudioWaveFragment).binding?.playAudioView?.invalidate()
            Unit
        }

        2 -> {
            // The Int argument is only type-checked; the subscription-expired toast is shown
            // regardless of its value.
            arg as Int
            RecorderUtils.showToast(
                (target as DiscountSubscribeActivity).getString(R.string.subscription_expired),
                iconRes = R.drawable.ic_notice_white
            )
            Unit
        }

        /* ---- 3  Drive sync switched off or kept ---- */
        3 -> {
            val context = target as GoogleDriveActivity

            // True clears the Drive sync flag in preferences, DriveWorker and SyncState, posts the
            // off event, refreshes the views and then sends SYNC_TURN_OFF. False only logs.
            if (arg as Boolean) {
                EventLogger2.logWithContext(
                    context,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                // All three flags are set before updateSyncViews and the turn-off action run.
                AppPreferences.setDriveSyncEnabled(false)
                DriveWorker.syncEnabled = false
                SyncState.autoSyncEnabled = false
                EventHelper.post("", "", AppEvent.DriveSyncOff, null)
                context.updateSyncViews()

                DriveWorker.sendAction(
                    DriveWorker.SyncAction.SYNC_TURN_OFF
                )
            } else {
                EventLogger2.logWithContext(
                    context,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            Unit
        }

        4 -> {
            val activity = target as NoiseReductionActivity
            // True shows the success toast and the result. False shows a notice, releases the
            // activity's resources and then finishes it.
            if (arg as Boolean) {
                RecorderUtils.showToast(activity.getString(R.string.successfully_reduce), true)
                activity.showResult()
            } else {
                RecorderUtils.showToast(
                    activity.getString(R.string.no_voice_detected),
                    iconRes = R.drawable.ic_notice_white
                )
                activity.release()
                activity.finish()
            }
            Unit
        }

        5 -> {
            // True marks the recorder state as paused before starting the service with a null
            // flag. Both outcomes log an event.
            if (arg as Boolean) {
                val context = target as RecordActivity
                RecorderService.recordState.setPaused(true)
                context.startServiceWithFlag(null)
                EventLogger2.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            } else {
                EventLogger2.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            Unit
        }

        6 -> {
            arg as Int
            // Marks that a pro update is needed, then passes refreshProItem to
            // Extensions.launchWhenResumed with the activity's lifecycle and its coroutine scope.
            with(target as RecordSaveActivity) {
                needsProUpdate = true
                Extensions.launchWhenResumed(lifecycle, lifecycle.coroutineScope) {
                    refreshProItem()
                }
            }
            Unit
        }

        7 -> {
            // Logs only when the argument is true; the target string is appended to the message.
            if (arg as Boolean) AppLogger.log("show rate，" + (target as String))
            Unit
        }

        /* ---- 8  playback progress → seek bar, time text and waveform ---- */
        8 -> {
            val seek = arg as Int
            val activity = target as VoiceChangeActivity
            val progress = seek
            // Max is the audio duration, or 0 when no audio is loaded, and progress above it is
            // clamped. For example, seek 125000 with duration 120000 gives p 120000, which is
            // formatted from 120 whole seconds.
            val max = activity.viewModel().audio?.duration ?: 0
            val p = if (progress > max) max else progress
            val time = RecorderUtils.formatDuration(p / 1000, 3, false)
            activity.binding?.apply {
                playerProgressbar.progress = seek
                tvCurrentTime.text = time
                viewChunk.invalidate()
            }
            Unit
        }

        9 -> {
            // Branches 9 to 12 forward the target and argument to static calls and return their
            // results unchanged.
            Eh.a(target as Set<*>, arg as o4_2)
        }

        10 -> {
            Jc.d(target as Jc, arg as InMobiNative)
        }

        11 -> {
            mh.a(target as mh, arg as hh)
        }

        12 -> {
            zc_2.a(target as IntArray, arg as I2_2)
        }

        // The guide view's progress is set straight from the Float argument.
        13 -> {
            (target as TrimTutorialActivity.GuideView).progress = arg as Float
            Unit
        }

        /* ---- 14 new tag is appended, selected and scrolled to ---- */
        14 -> {
            arg as TagStateManager.AudioCountByTag
            with(target as ChooseTagDialog) {
                // A new list with the tag appended replaces the adapter data, and the last index
                // becomes selected; e.g. 4 tags grow to 5 items with selectedIndex 4. The list is
                // scrolled and Save enabled only when binding is not null.
                adapter.data = adapter.data + arg
                selectedIndex = adapter.data.size - 1
                adapter.notifyDataSetChanged()
                binding?.recyclerView?.scrollToPosition(adapter.data.size)
                binding?.btnSave?.setEnabled(true)
            }
            Unit
        }

        15 -> {
            val flag = arg as Boolean
            with(target as SettingsDialog) {
                enabled = flag
            }
            Unit
        }

        /* ---- 16 builds a WaveItem from an AudioEntry ---- */
        16 -> {
            val e = arg as AudioEntry
            with(target as WaveAdapter) {
                // isCover comes from membership of the entry index in reRecordingRanges, highlight
                // from highlightIndexList, and height from Extensions.fraction of the amplitude
                // and sampleRate.
                val selected = reRecordingRanges.contains(e.index)
                val highlighted = highlightIndexList.containsIndex(e.index)
                val fraction = Extensions.fraction(e.amplitude, sampleRate)
                // Once built, the item's minAmplitude is set to its own height.
                WaveItem(
                    audioId = e.audioId,
                    amplitude = e.amplitude,
                    highlight = highlighted,
                    index = e.index,
                    isCover = selected,
                    height = fraction
                ).also { it.minAmplitude = it.height }
            }
        }

        /* ---- 17 item without label whose record id is in the set ---- */
        17 -> {
            with(target as HashSet<*>) {
                val file = arg as FileItem
                // True only when the label is empty and the record id is present in the target
                // set.
                file.label.length == 0 && file.record.id in this
            }
        }

        18 -> {
            val textfile = arg as String
            when {
                // Matching names are imported on GlobalScope, so the import is not tied to any
                // lifecycle and this branch returns before it finishes. Other names show a toast.
                textfile.endsWith(TextHelper.build("", "", textfile, "", ""), false)
                        || textfile.endsWith(StringDecoder.decode("", ""), false) -> {
                    val importer = target as FileImporter
                    GlobalScope.launch { importer.importFile(textfile) }
                }
                else -> RecorderUtils.showToast(StringDecoder.decode("", ""))
            }
            Unit
        }

        /* ---- 19 drive file has the recording's name and size ---- */
        19 -> {
            val md = arg as app.audio.chunk.AudioEntity
            val driveFile = target as File
            // A Drive file with null size never matches; otherwise both the name and the size must
            // equal the recording's.
            val size = driveFile.getSize()
            driveFile.name == md.getFileName()
                    && size != null
                    && size == md.getSize()
        }

        /* ---- 20 any recording in the list matches the drive file ---- */
        20 -> {
            val driveFile = arg as File
            val list = target as ArrayList<Any>

            // Each list element is tested by a kind-19 instance that holds this Drive file;
            // anyMatch stops at the first match and returns false for an empty list.
            list.stream().anyMatch(FunctionPredicate(UiCallbackLambda(driveFile, 19), 0))
        }

        21 -> {
            with(arg as PlaybackCallback) {
                val e = target as Exception
                // Logs the exception message, then passes the exception to the callback's onError.
                AppLogger.log("initMediaPlayerSafely fail: ${e.message}")
                onError(e)
            }
            Unit
        }

        else -> {
            (arg as PlaybackCallback).setPosition((target as Array<IntArray>)[0][0] + 50)
            Unit
        }
    }

}
