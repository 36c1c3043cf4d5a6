/*
 * Runs many unrelated callbacks from one Runnable class. The integer kind picks a branch in run(),
 * and that branch casts target and payload to the types it expects, so callers must pair each kind
 * with matching values or run() throws ClassCastException. Any kind outside 0 to 25 takes the
 * final branch. The branches complete futures, fire listeners, consume purchases, update views
 * and, for kind 6, merge a second temporary recording back into the recorder's primary file.
 */
package app.netutil

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.D1_2
import com.inmobi.media.e2_2
import com.inmobi.media.gi
import com.inmobi.media.l1_2
import com.inmobi.media.xa
import components.Provider
import kotlinx.coroutines.CancellableContinuation as SuspendContinuation
import kotlinx.coroutines.CoroutineDispatcher as HandlerScheduler
import engine.Job
import executor.CloseHandle
import futures.Completer
import futures.Outcome
import inject.QueueEntry
import insets.ViewSupport
import playback.TaskWrapper
import source.SeekController
import timing.Clock
import work.TaskBridge
import worker.Scheduler
import worker.Work
import androidx.appcompat.widget.AppCompatImageView
import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norletix.audioedit.AudioComposition
import com.norletix.audioedit.AudioEditKit
import com.norletix.audioedit.AudioTimeline
import kotlin.jvm.internal.Ref
import java.io.File
import app.callbacks2.DriveSyncAction
import app.callbacks2.MainSettingsAction
import app.adapter.DispatchAdapter
import app.adapter.LibraryRegistrar
import app.ui.anim.ViewSpringAnimation as SpringAnimator
import app.ui.anim.SpringConfig
import app.base.BaseActivity
import app.billing.BillingLog
import app.billing.PurchaseConsumeListener
import app.update.MultiCallback
import app.background.CompositionCallback
import audio.cut.BaseCutter
import app.dialog.DeleteConfirmDialogFragment
import app.dialog.SaveRecordDialog
import app.dispatch.DispatchFunction0
import app.dispatch.ViewTaskRunnable
import app.bridge.FileExporter
import files.FileChecks as ViewAttributeBinder
import formatting.StringFormatter
import app.functional.Action
import app.audio.chunk.AudioEntity
import app.popup.TileGuidePopup
import app.tasks.ActionRunnable
import app.tasks.DispatchRunnable
import app.subscribe.BillingFlags
import app.subscribe.ConsumeListener
import support.DecouplingSupport
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityMainBinding
import voicerecorder.audiorecorder.voice.databinding.DialogSaveRecordBinding
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.trim.TrimmerFactory

/**
 * Runnable whose work is selected by [kind]; [target] and [payload] are the captured values.
 */
class TaskDispatcher(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Always builds kind 6, with service as target and callback as payload; flag is ignored, so
     * true and false produce the same task.
     */
    constructor(flag: Boolean, service: RecorderService, callback: DispatchFunction0) : this(6, service, callback)

    override fun run() {
        when (kind) {
            0 -> {
                val supplier = target as TertiaryListSupplier
                val completer = payload as Completer
                // If the supplier's holder records a cancellation, it is passed on to the
                // completer with true, and foregroundInfoAsync is never read; otherwise the
                // completer is set from that value.
                if (supplier.holder.outcome is Outcome.Cancelled) {
                    completer.cancel(true)
                } else {
                    completer.set(supplier.worker.foregroundInfoAsync)
                }
            }
            1 -> {
                val provider = target as Provider
                val entry = payload as QueueEntry
                // A second provide on the same provider fails here with IllegalStateException,
                // before any state changes.
                check(provider.value === Provider.UNSET) { "provide() can be called only once." }
                // The pending consumer is taken and cleared in the same locked step that stores
                // the entry. onAvailable runs after the lock is released, so consumer code never
                // runs while the provider's monitor is held.
                val scan = synchronized(provider) {
                    val pending = provider.pending
                    provider.pending = null
                    provider.value = entry
                    pending
                }
                scan.onAvailable(entry)
            }
            2 -> {
                val command = target as Runnable
                val future = (payload as TaskBridge.CallbackHolder).owner
                // Only Exception is caught: the future completes with null after a normal run, or
                // with the thrown exception. An Error escapes run() and leaves the future unset.
                try {
                    command.run()
                    future.set(null)
                } catch (ex: Exception) {
                    future.setException(ex)
                }
            }
            3 -> {
                // The animation list is hidden only while the first tab is current; on any other
                // tab this branch does nothing.
                if ((target as MainActivity).currentTab == 0) {
                    val list = (payload as ActivityMainBinding).lottieList
                    DecouplingSupport.decode("", "")
                    list.visibility = View.GONE
                }
            }
            4 -> {
                val activity = target as MainActivity
                // A PopupWindow needs a live activity and an anchor attached to a window; if
                // either check fails, the guide popup is skipped without notice.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val anchor = payload as AppCompatImageView
                    if (anchor.isAttachedToWindow) {
                        val popup = TileGuidePopup(activity.hostContext(), DriveSyncAction(activity, 1))
                        popup.dismissAction = MainSettingsAction(activity, anchor, 1)
                        popup.showAsDropDown(anchor, 0, -RecorderUtils.getDimensionPixels(R.dimen.dp_36, activity))
                    }
                }
            }
            5 -> {
                val activity = target as TrashActivity
                // The trash screen is reset in this order before the warning check, so the list
                // and the selection state are refreshed even when a sync is restarted.
                activity.hideLoading()
                activity.reloadTrash()
                activity.exitSelectionMode()
                // The shared boolean ref is read only when this runs; when it is true, a warning
                // toast is shown and a drive sync is started again.
                if ((payload as Ref.BooleanRef).element) {
                    RecorderUtils.showToast(activity.getString(R.string.sync_fail_warm), 0, 0, 30, false, false)
                    DriveWorker.startSync()
                }
            }
            6 -> {
                // Merges the second temp recording into the primary file, cutting by the stored offsets.
                val service = target as RecorderService
                val callback = payload as DispatchFunction0
                // With no second temp file there is nothing to merge, and only the alternate
                // callback runnable (code 9) is posted.
                if (File(service.secondaryFilePath).exists()) {
                    // The starting flag stays true during the merge attempt, and the delayed
                    // service runnable is queued before any file work begins.
                    RecorderService.starting.set(true)
                    App.mainHandler.postDelayed(DispatchRunnable(service, 5), 500L)
                    LogUtils2.log(
                        "tempFilePath1.duration\uff1a" + RecorderUtils.getAudioDuration(service.primaryFilePath) +
                            ",tempFilePath2.duration\uff1a" + RecorderUtils.getAudioDuration(service.secondaryFilePath)
                    )
                    val tempOffset1 = service.tempFile1EndOffset()
                    val pausedOffset = RecorderService.pausedOffset
                    val tempOffset2 = service.tempFile2EndOffset()
                    LogUtils2.log(
                        DispatchAdapter.buildInterleaved(tempOffset1, "", pausedOffset, ",tempFile2StartOffset:", "")
                            .append(tempOffset2)
                            .toString()
                    )
                    val fileName = RecorderUtils.stripPathPrefix(service.secondaryFilePath)
                    // If the service has no recorder, each format argument falls back to a fixed
                    // default. A creation failure is sent to Crashlytics and skips the merge, but
                    // the flag reset and callback at the end still run.
                    val result = runCatching {
                        val config = service.recorder
                        TrimmerFactory.create(
                            config?.quality ?: 2,
                            config?.sampleRate ?: 44100,
                            config?.bitRate ?: 128000,
                            config?.channelCount ?: 2
                        )
                    }
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        FirebaseCrashlytics.getInstance().recordException(error)
                    }
                    val cutter = result.getOrNull() as BaseCutter?
                    if (cutter != null) {
                        // The stored offsets choose one of three layouts. Example:
                        // tempFile1EndOffset 500, pausedOffset 100 and tempFile2EndOffset 300 take
                        // this branch, because 300 < 500; scaling by 80 gives endMs 40000,
                        // pausedMs 8000 and secondStartMs 24000.
                        if (service.tempFile2EndOffset() < service.tempFile1EndOffset()) {
                            val endMs = service.tempFile1EndOffset() * 80
                            val pausedMs = RecorderService.pausedOffset * 80
                            val secondStartMs = service.tempFile2EndOffset() * 80
                            // With a pause point, the primary is cut into a head [0, pausedMs] and
                            // a tail [secondStartMs, endMs], and the second recording is spliced
                            // between them. In the example above, the head covers 0 to 8000 and
                            // the tail 24000 to 40000.
                            if (pausedMs > 0) {
                                val headPath = LibraryRegistrar.concatThree(RecorderConfig.getTempDir(), "3.", fileName)
                                val tailPath = LibraryRegistrar.concatThree(RecorderConfig.getTempDir(), "4.", fileName)
                                cutter.trim(0, pausedMs, service.primaryFilePath, headPath)
                                cutter.trim(secondStartMs, endMs, service.primaryFilePath, tailPath)
                                // The primary is deleted only after both pieces are valid files,
                                // and the merge then writes to the same path. If either cut
                                // failed, the primary and secondary files are left as they were.
                                if (ViewAttributeBinder.isValidFile(headPath) && ViewAttributeBinder.isValidFile(tailPath)) {
                                    FileUtil.deleteFiles(service.primaryFilePath)
                                    cutter.mergeThree(headPath, service.secondaryFilePath, tailPath, service.primaryFilePath)
                                    val headDuration = RecorderUtils.getAudioDuration(headPath)
                                    val secondDuration = RecorderUtils.getAudioDuration(service.secondaryFilePath)
                                    val tailDuration = RecorderUtils.getAudioDuration(tailPath)
                                    val mergedDuration = RecorderUtils.getAudioDuration(service.primaryFilePath)
                                    val builder = DispatchAdapter.buildInterleaved(
                                        pausedMs,
                                        "concatAudio tempFile2StartTime = ",
                                        secondStartMs,
                                        "",
                                        " chunkLen = "
                                    )
                                    StringFormatter.appendInts(
                                        secondStartMs - pausedMs,
                                        headDuration,
                                        "   tempFilePath3 = ",
                                        ", tempFilePath2 = ",
                                        builder
                                    )
                                    StringFormatter.appendInts(
                                        secondDuration,
                                        tailDuration,
                                        ", tempFilePath4  = ",
                                        " to tempFilePath1 = ",
                                        builder
                                    )
                                    val message = builder.append(mergedDuration)
                                        .append(" total=")
                                        .append(headDuration + secondDuration + tailDuration)
                                        .toString()
                                    LogUtils2.log(message)
                                    // Temp files are removed only when the merged primary exists,
                                    // so a failed merge leaves all the pieces on disk.
                                    if (File(service.primaryFilePath).exists()) {
                                        FileUtil.deleteFiles(service.secondaryFilePath, headPath, tailPath)
                                    }
                                }
                            } else {
                                // With pausedMs zero or less there is no head: only the tail
                                // [secondStartMs, endMs] is cut, and it is appended after the
                                // second recording.
                                val tailPath = LibraryRegistrar.concatThree(RecorderConfig.getTempDir(), "3.", fileName)
                                cutter.trim(secondStartMs, endMs, service.primaryFilePath, tailPath)
                                if (ViewAttributeBinder.isValidFile(tailPath)) {
                                    FileUtil.deleteFiles(service.primaryFilePath)
                                    cutter.mergeTwo(service.secondaryFilePath, tailPath, service.primaryFilePath)
                                    if (File(service.primaryFilePath).exists()) {
                                        FileUtil.deleteFiles(service.secondaryFilePath, tailPath)
                                    }
                                }
                            }
                            // isTrimmed is set as soon as this branch is taken, whether or not the
                            // cuts and the merge produced files.
                            service.isTrimmed = true
                        } else if (RecorderService.pausedOffset < service.tempFile1EndOffset()) {
                            val pausedMs = RecorderService.pausedOffset * 80
                            if (pausedMs > 0) {
                                val headPath = LibraryRegistrar.concatThree(RecorderConfig.getTempDir(), "3.", fileName)
                                cutter.trim(0, pausedMs, service.primaryFilePath, headPath)
                                if (ViewAttributeBinder.isValidFile(headPath)) {
                                    FileUtil.deleteFiles(service.primaryFilePath)
                                    cutter.mergeTwo(headPath, service.secondaryFilePath, service.primaryFilePath)
                                    if (File(service.primaryFilePath).exists()) {
                                        FileUtil.deleteFiles(service.secondaryFilePath, headPath)
                                    }
                                }
                            } else {
                                // A pause that scales to zero or less keeps nothing of the
                                // primary: it is deleted, and the second recording is renamed onto
                                // its path.
                                FileUtil.deleteFiles(service.primaryFilePath)
                                FileUtil.renameFile(service.secondaryFilePath, service.primaryFilePath)
                            }
                            service.isTrimmed = true
                        } else {
                            // Otherwise the whole second recording is appended to the whole
                            // primary in a temp file, which replaces both only if it was created;
                            // isTrimmed is left unchanged in this case.
                            val mergedPath = LibraryRegistrar.concatThree(RecorderConfig.getTempDir(), "3.", fileName)
                            cutter.mergeTwo(service.primaryFilePath, service.secondaryFilePath, mergedPath)
                            if (File(mergedPath).exists()) {
                                FileUtil.deleteFiles(service.primaryFilePath, service.secondaryFilePath)
                                FileUtil.renameFile(mergedPath, service.primaryFilePath)
                            }
                        }
                    }
                    // Clears the flag and posts the completion callback (code 8), including when
                    // no trimmer could be created.
                    RecorderService.starting.set(false)
                    App.mainHandler.post(ActionRunnable(callback, 8))
                } else {
                    App.mainHandler.post(ViewTaskRunnable(callback, 9))
                }
            }
            7 -> {
                val list = target as ArrayList<Purchase>
                val context: Context = payload as androidx.fragment.app.FragmentActivity
                // An empty list only shows a toast. Otherwise each purchase is consumed with its
                // own listener while the BillingLog instance's monitor is held, and the consume
                // listener receives the application context rather than the activity.
                if (list.isEmpty()) {
                    RecorderUtils.showToast(DecouplingSupport.decode("", ""), 0, 0, 30, false, false)
                } else {
                    for (purchase in list) {
                        val manager = BillingLog.getInstance()
                        val listener = ConsumeListener()
                        synchronized(manager) {
                            val appContext = context.applicationContext
                            BillingLog.log(appContext, "consume")
                            manager.consume(appContext, PurchaseConsumeListener(manager, purchase, appContext, listener))
                        }
                    }
                }
            }
            8 -> {
                // Pro users run the target action; everyone else has the payload callback invoked
                // with 1.
                if (Settings2.isProUser) {
                    BillingFlags.setUnlocked(BillingFlags)
                    (target as Action).invoke()
                } else {
                    (payload as Function1<Int, Unit>).invoke(1)
                }
            }
            9 -> {
                // The captured exception goes to the error sink owned by the wrapper's listener;
                // nothing is thrown here.
                val wrapper = target as TaskWrapper
                val listener = wrapper.listener
                listener.owner.errorSink.onError(payload as Exception)
            }
            10 -> {
                D1_2.a(target as Context, payload as D1_2)
            }
            11 -> {
                e2_2.b(target as e2_2, payload as AdMetaInfo)
            }
            12 -> {
                l1_2.a(target as l1_2, payload as gi)
            }
            13 -> {
                xa.b(target as xa, payload as String)
            }
            14 -> {
                val command = target as Runnable
                val handle = payload as CloseHandle
                // The handle is released in finally, so it is freed whether command returns or
                // throws, and any exception still propagates out of run().
                try {
                    command.run()
                } finally {
                    handle.release()
                }
            }
            15 -> {
                val controller = target as SeekController
                val timeline = controller.timeline
                val clock = payload as Clock
                // The controller keeps the payload clock only when it has no timeline; with a
                // timeline, it gets a fixed clock at Long.MIN_VALUE + 1. The position and end
                // checks below still read the payload clock, not the stored one.
                controller.clock = if (timeline == null) clock else Clock.Fixed(-9223372036854775807L)
                controller.positionMs = clock.getPosition()
                // The end state needs a controller that has not ended and a clock position equal
                // to Long.MIN_VALUE + 1. A position of 5000 gives isAtEnd false and state code 1;
                // that special value with ended false gives true and 7.
                val atEnd = !controller.ended && clock.getPosition() == -9223372036854775807L
                controller.isAtEnd = atEnd
                controller.stateCode = if (atEnd) 7 else 1
                // A ready controller reports the position, the playing state and the end flag to
                // its listener; otherwise only notifyState is called.
                if (controller.ready) {
                    val positionMs = controller.positionMs
                    val playing = clock.isPlaying()
                    val isAtEnd = controller.isAtEnd
                    controller.listener.onPosition(positionMs, playing, isAtEnd)
                } else {
                    controller.notifyState()
                }
            }
            16 -> {
                (payload as Work).execute()
            }
            17 -> {
                val scheduler = target as Scheduler
                val job = payload as Job
                // The empty synchronized block waits for any thread holding job's monitor. Under
                // the Java memory model, that thread's earlier writes are then visible before the
                // decoding error is reported.
                synchronized(job) {}
                val listener = scheduler.listener
                listener.owner.errorSink.onDecodingError(job)
            }
            18 -> {
                val composition = target as AudioComposition
                val callback = payload as CompositionCallback
                DecouplingSupport.decode("", "")
                DispatchAdapter.logMessage("", "", LogUtils2)
                // All state is updated before the countdown, so a thread waiting on the latch sees
                // these writes once await returns.
                callback.succeeded.element = true
                AudioEditKit.getInstance().destroyModule(composition)
                callback.audioEditor.composition = null
                callback.latch.countDown()
            }
            19 -> {
                val timeline = target as AudioTimeline
                (payload as MultiCallback).notifyTimeline(timeline, 1)
            }
            20 -> {
                // Resumes the continuation with Unit on the thread running this runnable, instead
                // of dispatching it again.
                with(target as SuspendContinuation<Unit>) { (payload as HandlerScheduler).resumeUndispatched(Unit) }
            }
            21 -> {
                // The activity may be null; in that case only the confirm callback runs, with
                // (false, true).
                val activity = target as BaseActivity?
                activity?.hideLoading()
                (payload as DeleteConfirmDialogFragment).onConfirm.invoke(false, true)
            }
            22 -> {
                val dialog = target as SaveRecordDialog
                val activity = dialog.context as? Activity
                // All UI work is skipped when the dialog's activity is not alive; a context that
                // is not an Activity casts to null and is checked that way.
                if (RecorderUtils.isActivityAlive(activity)) {
                    dialog.resetButtons()
                    val binding = payload as DialogSaveRecordBinding
                    binding.edtSaveTitle.clearFocus()
                    val title = binding.edtSaveTitle
                    title.requestFocus()
                    title.selectAll()
                    DecouplingSupport.decode("", "")
                    val warning = binding.tvTitleWarning
                    // Visibility 0 is View.VISIBLE; the warning is shifted 10 dp to the left, in
                    // pixels, before the spring animator starts on it.
                    warning.visibility = 0
                    warning.translationX = DeviceInfo.dpToPxFloat(-10)
                    warning.text = dialog.getString(R.string.title_warning)
                    val config = SpringConfig()
                    config.applyOptions()
                    config.applyDefaults()
                    val animator = SpringAnimator(warning)
                    animator.spring = config
                    animator.start()
                }
            }
            23 -> {
                // Loads the transcript rows for the audio id and formats them; the text, possibly
                // null, goes to the payload callback on this same thread.
                val text = FileExporter.formatTranscript(
                    AppDataBase.instance.getFourthDao().getByAudioId((target as AudioEntity).id)
                )
                (payload as Function1<String?, Unit>).invoke(text)
            }
            24 -> {
                val entity = target as AudioEntity
                // The entity is synced with the link only if a non-empty link was created, but it
                // is posted to the event channel in every case.
                val link = DriveSyncUtils.createShareLink(entity, payload as com.google.api.services.drive.model.File)
                if (link.length > 0) {
                    DriveSync.syncAudio(entity, link, false)
                }
                LiveEventBus.SingletonHolder.instance.channelFor(DecouplingSupport.decode("", "")).postValue(entity)
            }
            25 -> {
                val message = DecouplingSupport.decode("", "")
                val dialog = target as ProgressDialog
                dialog.setMessage(message)
                dialog.progress = (payload as Ref.IntRef).element
            }
            else -> {
                // Adds the window's top inset to the view's top margin once; tag -123 marks it as done.
                val decorView = (target as Window).decorView
                // Without root insets, nothing changes and no marker is set, so a later run can
                // still apply the inset.
                val insets = ViewSupport.RootInsets.get(decorView)
                if (insets != null) {
                    val topInset = insets.getTopInset()
                    val tag = DecouplingSupport.decode("", "")
                    val view = payload as View
                    view.setTag(tag)
                    val applied = view.getTag(-123) as? Boolean
                    // Only margin layout params can be shifted; for any other type the marker
                    // stays unset. Example: a top margin of 8 px with an inset of 24 becomes 32,
                    // and later runs see the marker and leave it at 32.
                    if (applied != true) {
                        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
                        if (params != null) {
                            params.setMargins(params.leftMargin, params.topMargin + topInset, params.rightMargin, params.bottomMargin)
                            view.setTag(-123, true)
                        }
                    }
                }
            }
        }
    }
}
