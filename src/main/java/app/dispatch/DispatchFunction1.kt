/*
 * Single-argument counterpart of the dispatcher: kind picks a branch, and arg is cast to the type
 * that branch expects. Some branches are extractors that return a field or string form (duration,
 * name, Drive file id, "key: value"), so instances can be used as selectors or joinToString
 * transforms. Other branches change shared state, such as playback speed, merge settings,
 * transcription limits, the BGM loader state or the Drive download queues, and return Unit.
 * Several branches only perform the cast and return Unit, so an argument of the wrong type still
 * throws.
 */
package app.dispatch

import app.audio.chunk.AudioEntity
import limits.RecordLimits
import app.bridge.EventMessage
import app.dialog.ChoiceDialog
import app.drive.task.DownloadState
import app.drive.task.DriveTransfer
import app.recording.model.DialogDataF
import app.service.PlayServiceManager
import app.support2.LiveTranscribePreloader
import app.support2.TranscribeBannerState
import app.tasks.SwitchFunction1C
import audio.picker.AudioItem
import com.inmobi.media.I2_2
import com.inmobi.media.Mh
import com.inmobi.media.gi
import kotlinx.coroutines.launch
import org.json.JSONObject
import voicechanger.basseffect.AudioPlayer
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.bgm.ChunkRecordListStateManagerV2 as BgmLoader
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2

// One shared callback; kind selects which body runs.
class DispatchFunction1(val kind: Int) : (Any?) -> Any? {

        @Suppress("UNCHECKED_CAST")
        override fun invoke(`arg`: Any?): Any? {
            // Kinds 0 to 25 are matched explicitly, and any other kind reads an AudioItem's
            // duration.
            return when (kind) {
                0 -> {
                    //直接替换speed
                    val speed = (arg as DialogDataF).speed

                    LogUtils2.log(
                        "PlayServiceManager -> setSpeed($speed)")
                    // The speed is applied only when the service is bound and its instance is
                    // non-null. The player is updated inside its own coroutine scope, while the
                    // bus value is set right away on the caller's thread, so observers may see the
                    // new speed before the player does; the bus is updated even when player is
                    // null.
                    if(PlayServiceManager.bound){
                        PlayServiceManager.service?.let{
                            val player = it.service.player
                            if (player != null) {
                                player.playerScope.launch { player.speed = speed }
                            }
                            LiveEventBus.get(B6.A_2.p("", ""))
                                .setValue(speed)
                        }
                    }
                    Unit
                }
                1 -> {
                    (arg as AudioEntity).duration
                }
                2 -> {
                    (arg as AudioEntity).name
                }
                3 -> {
                    val result =  arg as List<*>
                    Unit
                }
                4 -> {
                    val isStay = arg as Boolean
                    // Only true stores merge result action 2 and logs the event; false changes
                    // nothing.
                    if(isStay){
                        Settings2.setMergeResultAction(2)
                        EventLogger2.logAppEvent(B6.A_2.p("", ""),B6.A_2.p("", ""))
                    }
                    Unit
                }
                5 -> {
                    // The entry is destructured into its key and value, so an entry with key 1 and
                    // value "a" becomes "1: a".
                    val (key,value) = arg as Map.Entry<Any,Any>
                    "$key: $value"
                }
                6 -> {
                    val message = arg as I2_2
                    Mh.a(message)
                }
                7 -> {
                    val notification = arg as JSONObject
                    gi.a(notification)
                }
                8 -> {
                    val id = arg as Long
                    id.toString()
                }
                9 -> {
                    val baseState = arg as TranscribeBannerState
                    // When the limit applies, the remaining time is the free allowance minus the
                    // time used; for example, 600000 minus 150000 gives 450000. The result is not
                    // clamped, so usage above the allowance gives a negative value. Without a
                    // limit the value is 0.
                    val remainingTime = if (Settings2.isTranscribeLimited()) {
                        App.getInstance()
                        RecordLimits.freeTranscribeMillis() - Settings2.getUsedTranscribeTime()
                    } else {
                        0L
                    }
                    TranscribeBannerState.copy(baseState, false, remainingTime, 0, 9)
                }
                10 -> {
                    // Stores the integer as the preloader's last known state in shared static
                    // state.
                    LiveTranscribePreloader.lastState = arg as Int
                    Unit
                }
                11 -> {
                    arg as Exception
                    // Any exception sets the loader state to FAILED; the exception itself is not
                    // inspected.
                    BgmLoader.state.value = BgmLoader.AdType.FAILED
                    Unit
                }
                12 -> {
                    val it = arg as Boolean
                    Unit
                }
                13 -> {
                    arg as Boolean
                    Unit
                }
                14 -> {
                    val it = arg as ChoiceDialog.Choice

                    Unit
                }
                15 -> {
                    arg as Boolean

                    Unit
                }
                16 -> {
                    arg as AudioPlayer

                    Unit
                }
                17 -> {
                    arg as String

                    Unit
                }
                18 -> {
                    (arg as DriveTransfer).file.id
                }
                19 -> {
                    (arg as DriveTransfer).file.id
                }
                20 -> {
                    (arg as DriveTransfer).file.id
                }

                21 -> {
                    arg as Boolean
                    Unit
                }
                22 -> {
                    // Only true starts a cancel of the head of the manual queue; false leaves both
                    // queues unchanged.
                    if (arg as Boolean){
                        LogUtils2.log("")

                        val manualTransfer = DriveDownloadWorker.manualQueue.firstOrNull()

                        // With an empty manual queue the let block is skipped, so nothing is
                        // reset, removed or persisted.
                        manualTransfer?.let {
                            // The status is reset to INIT before removal, so any other holder of
                            // this transfer object sees it as not started.
                            it.setStatus(DownloadState.INIT)
                            val localQueue = DriveDownloadWorker.localQueue
                            DriveSyncUtils.removeByFileId(localQueue,it)
                            Settings2.setLocalDownloadQueue(
                                localQueue.filter { transfer -> !transfer.started }
                                    .joinToString(B6.A_2.p("", ""), transform = SwitchFunction1C(14) as (DriveTransfer) -> CharSequence)
                            )

                            val manualQueue = DriveDownloadWorker.manualQueue
                            DriveSyncUtils.removeByFileId(manualQueue,it)
                            Settings2.setManualDownloadQueue(manualQueue.joinToString(B6.A_2.p("", ""), transform = FunctionDispatcher(22) as (DriveTransfer) -> CharSequence))

                            // The removal happens before this check, so a queue that held one
                            // transfer takes the empty branch: the current name is cleared and
                            // ProgressState(2) is published. Otherwise the new head's name is
                            // shown and a cancelled state is published.
                            if(manualQueue.isEmpty()){
                                Settings2.setCurrentDownloadName("")
                                DownloadStateManager
                                    .updateState(DownloadStateManager.ProgressState(2))
                            }else{
                                val first = manualQueue.firstOrNull()

                                Settings2.setCurrentDownloadName(first?.file?.name ?: "")
                                DownloadStateManager
                                    .updateState(DownloadStateManager.CancelledState())
                            }

                        }

                    }
                    Unit
                }
                23 -> {
                    arg as Boolean
                    Unit

                }
                24 -> {
                    arg as Boolean
                    Unit
                }
                25 -> {
                    arg as EventMessage
                    Unit
                }

                else -> {
                    (arg as AudioItem).duration
                }
            }
        }
    }
