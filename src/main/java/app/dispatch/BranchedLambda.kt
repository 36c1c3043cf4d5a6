/*
 * Packs many unrelated one-argument callbacks into one Function1 class, with the constructor's
 * kind picking the branch that invoke runs. Each branch casts the captured target and the
 * call-time param to the types it expects, so a mismatched kind, target or param throws
 * ClassCastException. Most branches cause UI or service side effects and return Unit. Kinds 5, 13,
 * 18 and 23 instead build and return a new value from the param and target. The else branch
 * handles a prepared media player, and the two private extension properties at the end give the
 * trim branch its names for binding fields.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.BaseActivity
import base.PageState
import chunks.ChunkItemMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inmobi.media.Ge
import com.inmobi.media.Pe
import com.inmobi.media.ee_2
import com.inmobi.media.ve
import com.inmobi.media.xa
import dialog.RouteBottomSheet
import event.ProductsLoadedEvent
import external.ExternalLaunchGuard
import home.HomeFragment
import home.PremiumFragment
import input.TextReceiver
import java.lang.ref.WeakReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import math.WaveMath
import voicechanger.basseffect.VoiceChangerPlayer as MediaPlayerHandle
import voicechanger.basseffect.VoiceChangerPlayer as PlayerSource
import model.ChunkInfo
import model.ChunkItem
import denoise.ChunkEntityWriter
import player.LoadRecordingTask
import player.PlayerManager
import denoise.NoiseReductionViewModel
import recorder.RecorderOptions
import recorder.RecorderUiState
import secure.StringCipher
import selection.SelectionState
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.MergeEvent
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.activity.MergeSelectActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity
import voicerecorder.audiorecorder.voice.bgm.BgmEvent as BgmAction
import voicerecorder.audiorecorder.voice.dialogmanager.RouteDialogOrPermissionHandleActivity
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.fragment.RestorableFragment
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.play.MarkSource
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.service.TrimService
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.tag.header.MainTagHeaderFragmentViewModel.UiState as TagHeaderData
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.Analytics
import voicerecorder.audiorecorder.voice.util.AppLog
import voicerecorder.audiorecorder.voice.util.AppPreferences
import voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper as AudioPlayerController
import voicerecorder.audiorecorder.voice.util.DeviceUtils
import voicerecorder.audiorecorder.voice.util.EventReporter
import voicerecorder.audiorecorder.voice.util.FeedbackHelper
import voicerecorder.audiorecorder.voice.util.ProgressTimerJob as ProgressUpdateTask
import screen.ScreenMetrics
import voicerecorder.audiorecorder.voice.util.UiUtils
import voicerecorder.audiorecorder.voice.util.UsageTracker

/**
 * Single-argument callback whose behaviour is chosen by [kind]; [target] is the object each branch works on.
 */
class BranchedLambda(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Builds the callback with kind 25, which has no branch of its own and so falls into the else
     * branch.
     */
    constructor(controller: AudioPlayerController, source: PlayerSource) : this(controller, 25)

    /**
     * Only kinds 0 to 24 have explicit branches, and every other kind ends in else, which requires
     * a MediaPlayerHandle param.
     */
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = target as PlayActivity
                // Turns each mark into its time and gives that list to the tag seek bar, and
                // nothing happens when tagSeekBar() returns null.
                activity.tagSeekBar()?.setTagList(activity.viewModel().marks.map { it.time })
                Unit
            }

            1 -> {
                (target as PlayWaveFragment).apply {
                    // With a null binding every step here is skipped by the safe calls.
                    binding?.playLine?.visibility = View.VISIBLE
                    (binding?.playLine?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        // Both margins are the wave margin minus 8dp in pixels; for example, a 40
                        // px wave margin and a 16 px dimen give 24 px top and bottom.
                        topMargin = ScreenMetrics.waveMargin().toInt() - UiUtils.dimenPx(R.dimen.dp_8, requireContext())
                        bottomMargin = ScreenMetrics.waveMargin().toInt() - UiUtils.dimenPx(R.dimen.dp_8, requireContext())
                    }
                    // Redraws the wave after the line is shown and its margins change.
                    binding?.waveView?.invalidate()
                }
                Unit
            }

            2 -> {
                (target as DiscountSubscribeActivity).apply {
                    // Skips the price refresh when UiUtils.isAlive rejects the activity, as when
                    // this callback arrives after the screen is gone.
                    if (UiUtils.isAlive(this)) {
                        updatePrices()
                    }
                }
                Unit
            }

            3 -> {
                // Stored before the tab switch or page refresh, so the mode is already set when
                // either of them runs.
                HomeFragment.pendingMode = AppPreferences.recordMode()
                (target as MainActivity).let {
                    // On tab 0 this moves to tab 1, and on any other tab it refreshes the home
                    // fragment's pages, or does nothing if homeFragment is null.
                    if (it.currentTab == 0) {
                        it.selectTab(1)
                    } else {
                        it.homeFragment?.refreshPages()
                    }
                }
                Unit
            }

            4 -> {
                (target as MergeActivity).viewModel.handleEvent(
                    MergeEvent.ItemPlayClickEvent(param as Int))
                Unit
            }

            5 -> {
                val state = param as SelectionState
                val screen = target as MergeSelectActivity
                // Takes a snapshot list of the current selection so the returned state does not
                // share the live collection.
                val items = screen.selectedRecordings.toList()
                // Sums durations as Long so that many long recordings cannot overflow Int; for
                // example, durations 1000, 2000 and 3000 give 6000.
                val totalDuration = screen.selectedRecordings.sumOf { item ->
                    item.duration.toLong()
                }
                // Bumping revision makes the new state unequal to the old one under data-class
                // equality even when items and total are unchanged.
                state.copy(items = items, totalDuration = totalDuration, revision = state.revision + 1)
            }

            6 -> {
                (target as NoiseReductionActivity).let {
                    UiUtils.showTip(it.getString(R.string.f_noise_reduction_failed), 0, 0, 28, true, false)
                    // The failure tip is shown first, then the screen state is reset.
                    it.resetState()
                }
                Unit
            }

            7 -> {
                // The param must be a Boolean, and only true also opens feedback through the
                // adapter's activity.
                if (param as Boolean) {
                    Analytics.instance.log(StringCipher.decode("", ""), StringCipher.decode("", ""))
                    FeedbackHelper.open((target as QAActivity.QAListAdapter).activity)
                } else {
                    Analytics.instance.log(StringCipher.decode("", ""), StringCipher.decode("", ""))
                }
                Unit
            }

            8 -> {
                (target as SubscribeActivity).apply {
                    UiUtils.showTip(
                        getString(R.string.purchase_failed),
                        R.drawable.ic_notice_white,
                        0,
                        20,
                        true,
                        false
                    )
                }
                Unit
            }

            9 -> {
                // The param is the save confirmation from the dialog.
                val confirmed = param as Boolean
                (target as TrimActivity).apply {
                    // The saving indicator is hidden on both the confirm and the cancel path.
                    showSaving(false)
                    if (confirmed) {
                        EventReporter.report(StringCipher.decode("", ""), StringCipher.decode("", ""))
                        BaseActivity.markExternalLaunch()
                        // The result of prepareOutput(true) is sent as the final extra.
                        val overwrite = prepareOutput(true)
                        val intent = Intent(this, TrimService::class.java)
                        intent.putExtra(StringCipher.decode("", ""), recording)
                        intent.putExtra(StringCipher.decode("", ""), entrySource)
                        intent.putExtra(StringCipher.decode("", ""), true)
                        // With a null binding these trim values go into the intent as null extras.
                        intent.putExtra(StringCipher.decode("", ""), binding?.trimView?.keepMode)
                        intent.putExtra(StringCipher.decode("", ""), binding?.trimView?.startLineTime)
                        intent.putExtra(StringCipher.decode("", ""), binding?.trimView?.endLineTime)
                        intent.putExtra(StringCipher.decode("", ""), binding?.trimView?.mRealDuration)
                        val outputKey = StringCipher.decode("", "")
                        val source = recording
                        intent.putExtra(
                            outputKey,
                            UiUtils.buildOutputName(source.name, source.mimeType, source.suffix, AppPreferences.saveDirectory, true)
                        )
                        intent.putExtra(StringCipher.decode("", ""), overwrite)
                        // Trimming runs in TrimService, and this callback returns before that work
                        // finishes.
                        startService(intent)
                    } else {
                        onSaveCancelled()
                    }
                }
                Unit
            }

            10 -> {
                // Kinds 10 to 12 return the called function's result unchanged, so these kinds can
                // yield values other than Unit.
                Ge.a(target as Ge, param as Boolean)
            }

            11 -> {
                ee_2.a(target as ve, param as Short)
            }

            12 -> {
                xa.a(target as xa, param as Pe)
            }

            13 -> {
                val options = target as RecorderOptions
                val state = param as RecorderUiState
                // Only the recording flags and the service state change, read at call time, and
                // every other field of the param is kept.
                state.copy(
                    isRecording = options.isRecording,
                    isPaused = options.isPaused,
                    serviceState = RecorderService.currentState.get()
                )
            }

            14 -> {
                // True stops the drive download, setting the cancel flag and turning off the
                // preference before calling cancel. False turns the preference on and opens an
                // activity, catching and logging any exception from startActivity. Either way, a
                // GoogleManageActivity found on the activity stack then refreshes its drive
                // status.
                if (param as Boolean) {
                    DriveDownloadWorker.isCancelled = true
                    AppPreferences.driveDownloadEnabled = false
                    DriveDownloadWorker.cancel()
                } else {
                    AppPreferences.driveDownloadEnabled = true
                    val activity: Activity = target as BaseActivity
                    try {
                        ExternalLaunchGuard.markLaunch()
                        activity.startActivity(Intent(StringCipher.decode("", "")))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppLog.log(e.toString())
                    }
                }
                (ActivityStack.find(GoogleManageActivity::class.java) as? GoogleManageActivity)?.updateDriveStatus()
                Unit
            }

            15 -> {
                // The selection is tracked first, then a clear event goes to the view model.
                UsageTracker.track(UsageTracker.BGM_SELECTED)
                (target as BackgroundSoundActivity).viewModel().handleEvent(BgmAction.BgmClear)
                Unit
            }

            16 -> {
                // The param must be a Float, which becomes the presenter's progress and is logged.
                val progress = param as Float
                (target as BackgroundSoundTutorialActivity.LottieViewPresenter).lottieProgress = progress
                AppLog.log("""LottieViewPresenter child.lottieProgress = $progress""")
                Unit
            }

            17 -> {
                (target as TextReceiver).onText(param as String)
                Unit
            }

            18 -> {
                (param as ChunkInfo).let {
                    val mapper = target as ChunkItemMapper
                    // Marked and selected are both looked up by the chunk's index.
                    val marked = mapper.markedIndexes.isMarked(it.index)
                    val selected = mapper.selection.isSelected(it.index)
                    // The ratio scales the chunk's level against the mapper's maxLevel.
                    val ratio = WaveMath.ratio(it.level, mapper.maxLevel)
                    ChunkItem(
                        it.timestamp,
                        it.level,
                        selected,
                        it.index,
                        marked,
                        ratio
                    ).apply {
                        // Copies targetRatio into displayRatio on the new item.
                        displayRatio = targetRatio
                    }
                }
            }

            19 -> {
                val event = param as MarkSource
                val session = target as NoiseReductionViewModel
                // Starts the entity write in the session's result scope before checking the
                // restored session.
                session.result.launch(block = ChunkEntityWriter(event, session))
                val current = session.restoredSession
                if (current != null) {
                    val playing = PlayerManager.currentRecording
                    // A load happens only when the current recording is absent or has another id
                    // and the player state is not Loaded with this id. For example, no current
                    // recording but a Loaded state with the same id means no load.
                    if (playing == null || playing.id != current.id) {
                        val state = PlayerManager.state.value
                        if (state !is PlayerManager.State.Loaded || state.recording.id != current.id) {
                            // runBlocking holds the calling thread until the load task returns.
                            runBlocking(EmptyCoroutineContext) { LoadRecordingTask(current, FunctionDispatcher(17), null).invoke() }
                        }
                    }
                }
                Unit
            }

            20 -> {
                val sheet = param as RouteBottomSheet
                val activity = target as RouteDialogOrPermissionHandleActivity
                // The flag is cleared before the sheet is dismissed and the next route is handled,
                // so handleNextRoute runs with it already reset.
                activity.isHandling = false
                sheet.dismiss()
                activity.handleNextRoute()
                Unit
            }

            21 -> {
                (target as RestorableFragment).viewHolder = param as app.base.BaseViewHolder
                Unit
            }

            22 -> {
                val fragment = target as PremiumFragment
                // The event is sent only when UiUtils.isAlive accepts fragment.e(). trySend does
                // not suspend, and a null channel means nothing is sent.
                if (UiUtils.isAlive(fragment.e())) {
                    fragment.eventChannel()?.trySend(ProductsLoadedEvent())
                }
                Unit
            }

            23 -> {
                // The tags version goes up by one, for example from 4 to 5, and the target list
                // becomes the new tag list.
                val revision = (param as TagHeaderData).tagsVersion + 1
                val tagState = TagStateManager.getCurrentTag()
                TagHeaderData(
                    target as List<Nothing>,
                    revision,
                    tagState
                )
            }

            24 -> {
                (param as ce.Recording).updatePosition(
                    (target as Array<IntArray>)
                        [0][0] + 50
                )
                Unit
            }

            else -> {
                val player = param as MediaPlayerHandle
                val controller = target as AudioPlayerController
                // Slower progress updates on low-end devices
                controller.bufferSizeMs = if (DeviceUtils.isLowEndDevice(controller.service)) 32L else 16L
                // Starts the progress updates in the controller's scope before the receiver is
                // registered.
                controller.scope.launch(block = ProgressUpdateTask(controller, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                // Any failure while registering the receiver is recorded to Crashlytics instead of
                // being thrown, and then controller.receiver stays unset.
                runCatching {
                    val receiver = AudioPlayerController.PlaybackActionReceiver(WeakReference(controller))
                    LocalBroadcastManager.getInstance(controller.service)
                        .registerReceiver(receiver, IntentFilter(StringCipher.decode("", "")))
                    controller.receiver = receiver
                }.exceptionOrNull()?.let { FirebaseCrashlytics.getInstance().recordException(it) }
                val duration = player.getDuration()
                AppLog.log("""MediaPlayer prepare complete，duration $duration""")
                // Durations under 1000 ms are raised to 1000; for example, 400 becomes 1000 and
                // 5000 stays 5000.
                val clamped = if (duration < 1000L) 1000L else duration
                // The running flag is true only while the listener's onPrepared call is in
                // progress.
                controller.callbackIsRunningState.value = true
                controller.listener.onPrepared(clamped.toInt())
                controller.callbackIsRunningState.value = false
                Unit
            }
        }
    }
}

// The trim screen's selection view under the names the save-confirm branch (kind 9) reads
private val voicerecorder.audiorecorder.voice.databinding.ActivityTrimBinding.trimView get() = trimRecordView
private val voicerecorder.audiorecorder.voice.view.TrimRecordView.keepMode get() = isTrim
