/*
 * Executes one small job chosen by an integer id, so a single Runnable type can carry many
 * unrelated deferred tasks onto handlers, executors or the UI thread. The constructor stores the
 * id with an untyped target and argument, and run casts both to the types that id expects, so a
 * mismatched pair fails with ClassCastException only when run executes. Most branches finish in
 * place, while some pass follow-up work to another thread: the trash restore posts its result to
 * the UI thread, and the credential request posts its failures to the main handler. Any id without
 * its own branch falls through to the download-completion loop at the end.
 */
package app.dispatch

import android.app.job.JobParameters
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Process
import android.os.StrictMode
import android.view.View
import android.view.Window
import android.widget.RemoteViews
import androidx.work.impl.workers.ConstraintTrackingWorker_2 as ConstraintTrackingWorker
import app.action.DeleteAction
import app.audio.AudioEventDispatcher
import app.audio.AudioOutput
import app.audio.AudioRenderer
import app.callbacks.ResultRunnable
import app.collections.CollectionUtils2
import app.common.FutureResult
import app.common.StringDecoder
import app.background.CompositionCallback
import app.events.Event
import app.events.EventSink
import app.inject.ValueProvider
import app.listeners.StateCallback
import app.update.MultiCallbackAdapter
import app.audio.chunk.AudioEntity
import app.net.ResponseDecoder
import app.netutil.TaskDispatcher
import app.player.PlayerState
import app.service.CallbackRunnable
import app.splash.SplashAdHelper
import app.support2.ConfigFetcher
import app.tags.TagSelectDialog
import app.dispatch2.DispatchRunnable
import app.dispatch2.ResultQueue
import app.threads.PendingCall
import app.media.ThreadTask
import app.media2.AppUtils
import app.video.FrameTask
import app.video.VideoEventDispatcher
import androidx.core.view.ViewCompat
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Ik
import com.inmobi.media.V1_2
import com.inmobi.media.gi
import com.inmobi.media.mh
import com.inmobi.media.xa
import com.norletix.audioedit.AudioComposition
import com.norletix.audioedit.AudioEditKit
import com.norletix.audioedit.AudioErr
import com.norletix.audioedit.AudioTimeline
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.nio.charset.Charset
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import ltd.sd.decode.Decoder
import org.json.JSONObject
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityMainBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityPlayTranscribeBinding
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.receiver.RecorderAppWidget
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.FileDownloader
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

/** Runs one of several small tasks, selected by [id], on [target] with [argument]. */
class DispatchRunnable2(val id: Int, val target: Any?, val argument: Any?) : Runnable {

   /**
    * The timeline is dropped: this builds id 23 with the adapter as target and the error as
    * argument, and branch 23 only logs the error.
    */
   constructor(timeline: AudioTimeline?, adapter: MultiCallbackAdapter?, error: AudioErr?) : this(23, adapter, error)

   /**
    * Each branch casts target and argument to the types its id requires; a wrong pairing throws
    * ClassCastException here rather than at construction.
    */
   override fun run() {
      when (id) {
         0 -> {
            // Shifts the bottom player layout by its own full width toward the layout's end edge:
            // a 300px-wide layout gets translationX 300 in left-to-right layouts and -300 in
            // right-to-left ones.
            if (RecorderUtils.isRtlLayout(target as PlayActivity)) {
               (argument as ActivityPlayTranscribeBinding).playerBottomLayout.setTranslationX((argument as ActivityPlayTranscribeBinding).playerBottomLayout.getWidth().toFloat() * -1)
            } else {
               (argument as ActivityPlayTranscribeBinding).playerBottomLayout.setTranslationX((argument as ActivityPlayTranscribeBinding).playerBottomLayout.getWidth().toFloat())
            }
         }
         1 -> {
            val worker: ConstraintTrackingWorker = target as ConstraintTrackingWorker
            val innerFuture: FutureResult = argument as FutureResult
            // The lock makes the flag check and the result assignment atomic, so the flag cannot
            // change between the test and the set.
            synchronized(worker.f) {
               if (worker.g) {
                  // When the flag is set, the outer result becomes a retry instead of adopting the
                  // inner future.
                  worker.h.set(androidx.work.ListenableWorker.Result.retry())
               } else {
                  worker.h.setFuture(innerFuture)
               }
            }
         }
         2 -> {
            val context: Context = target as Context
            // getInstance can return null, and in that case no widget is updated.
            val manager: AppWidgetManager? = AppWidgetManager.getInstance(context)
            if (manager != null) {
               // Every placed instance of RecorderAppWidget receives the same RemoteViews in one
               // call.
               manager.updateAppWidget(manager.getAppWidgetIds(ComponentName(context, RecorderAppWidget::class.java)), argument as RemoteViews)
            }
         }
         3 -> {
            // The state is read when the runnable executes, not when it is built, so the callback
            // sees the latest value.
            val state: Int = (target as PlayerState).getState()
            (argument as StateCallback).onStateChanged(state)
         }
         4 -> {
            val queue: ResultQueue = target as ResultQueue
            val provider: ValueProvider = argument as ValueProvider
            // Locking on the queue keeps the null check and the add together, so a provider cannot
            // slip between the two after values is assigned.
            synchronized(queue) {
               if (queue.values == null) {
                  // While values is still null, the provider is parked unevaluated in pending.
                  queue.pending.add(provider)
               } else {
                  // Once values exists, the provider is evaluated immediately and only its result
                  // is stored.
                  queue.values!!.add(provider.get())
               }
            }
         }
         5 -> {
            val task: ThreadTask = target as ThreadTask
            // The priority and StrictMode policy apply to the current thread and are set before
            // the wrapped runnable, so that runnable executes under them.
            Process.setThreadPriority(task.priority)
            val policy: StrictMode.ThreadPolicy? = task.policy
            if (policy != null) {
               StrictMode.setThreadPolicy(policy)
            }

            (argument as Runnable).run()
         }
         6 -> {
            val callable: Callable<*> = target as Callable<*>
            val owner = (argument as PendingCall).owner

            // Exactly one of complete or completeExceptionally is called. Only Exception is
            // caught, so an Error thrown by call propagates and leaves the owner uncompleted.
            try {
               owner.complete(callable.call())
            } catch (e: Exception) {
               owner.completeExceptionally(e)
            }
         }
         7 -> {
            // The Lottie home animation is hidden only when tab 1 is current; on any other tab
            // nothing changes.
            if ((target as MainActivity).currentTab == 1) {
               val lottieHome: View = (argument as ActivityMainBinding).lottieHome
               lottieHome.setVisibility(View.GONE)
            }
         }
         8 -> {
            // The shared running flag is true for the whole loop, so other code can see that a
            // restore is in progress.
            val running = TrashActivity.sRunning
            running.set(true)
            // A Ref is used so the flag object itself can be handed to the UI-thread task after
            // the loop.
            val allRestored = Ref.BooleanRef()
            allRestored.element = true
            val iterator = (target as ArrayList<*>).iterator()
            val activity = argument as TrashActivity

            while (iterator.hasNext()) {
               val entity = iterator.next() as AudioEntity
               run restore@{
                  // Only entities filed in the trash folder have their file moved back; others
                  // just have their trash flags cleared.
                  if (entity.folder == RecorderConfig.trashFolder()) {
                     val newPath: String = activity.moveFileToStorage(entity)
                     // An empty path from moveFileToStorage means the move failed. That entity is
                     // left as it was and the overall result becomes false.
                     if (newPath.length <= 0) {
                        // Skip the update for this item but keep going with the rest.
                        allRestored.element = false
                        return@restore
                     }

                     entity.inTrash = false
                     entity.needsUpdate = true
                     // The old name is kept as a tag before the name is replaced by the new path.
                     val oldName = entity.name
                     entity.addTag(oldName)
                     entity.name = newPath
                     entity.folder = Settings2.currentFolder()
                     // The sync flag is cleared only when the name actually changed, so a file
                     // restored to the same path keeps its sync state.
                     if (oldName != newPath) {
                        entity.synced = false
                     }
                  } else {
                     entity.inTrash = false
                     entity.needsUpdate = true
                  }

                  // The update, the tag reset and the Drive sync run for every entity that was not
                  // skipped, whether or not its file moved.
                  AudioEntityManagerService.getInstance().updateAudio(entity)
                  TagStateManager.resetCurrentTag()
                  DriveWorker.syncAudio(entity, false)
               }
               // The event is logged once per entity, including skipped ones, because it sits
               // outside the labeled block.
               EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            running.set(false)
            // allRestored reaches the UI thread as a Ref, so the task there reads the final value:
            // true only if no move failed.
            activity.runOnUiThread(TaskDispatcher(5, activity, allRestored))
         }
         9 -> {
            val service: RecorderService = target as RecorderService
            val callback = argument as () -> Unit
            // The stopping flag keeps a second stop request out while one is in progress; a caller
            // that arrives during that time returns without its callback ever running.
            if (RecorderService.stopping.get()) {
               return
            }

            RecorderService.stopping.set(true)
            val duration: Int = RecorderUtils.getAudioDuration(service.primaryFilePath)
            // The block count derived from the file's duration is the target that the buffer's
            // mark count is reconciled against.
            val targetNum: Int = AppUtils.countBlocks(duration)
            LogUtils2.log("chunkEntityList.size is " + RecorderService.audioBuffer.getMarkCount() + "，target num is " + targetNum)
            // Nothing is adjusted when the buffer is empty or the counts already match.
            if (!RecorderService.audioBuffer.isEmpty() && RecorderService.audioBuffer.getMarkCount() != targetNum) {
               if (targetNum > RecorderService.audioBuffer.getMarkCount()) {
                  val startTime: Long = System.currentTimeMillis()
                  val buffer = RecorderService.audioBuffer
                  // The argument is the shortfall: with target 10 and 8 marks, removeChunk
                  // receives 2.
                  buffer.removeChunk(targetNum - buffer.getMarkCount())
                  LogUtils2.log("time consuming " + (System.currentTimeMillis() - startTime))
               } else if (targetNum < RecorderService.audioBuffer.getMarkCount()) {
                  val startTime: Long = System.currentTimeMillis()
                  val buffer = RecorderService.audioBuffer
                  // The argument is the excess: with target 8 and 10 marks, removeAt receives 2.
                  buffer.removeAt(buffer.getMarkCount() - targetNum)
                  LogUtils2.log("time consuming " + (System.currentTimeMillis() - startTime))
                  val markCount: Int = RecorderService.audioBuffer.getMarkCount()
                  // If the frame count now exceeds the remaining marks, it is lowered to the mark
                  // count so it never points past them.
                  if (markCount - RecorderService.getFrameCount() < 0) {
                     RecorderService.setFrameCount(RecorderService.audioBuffer.getMarkCount())
                  }
               }
            }

            LogUtils2.log("after mixTempAudio, tempFilePath1.duration：" + duration)
            // The end offset for the first temporary file is taken from the mark count after
            // reconciliation.
            service.setTempFile1EndOffset(RecorderService.audioBuffer.getMarkCount())
            LogUtils2.log("tempFilePath1,tempFile1EndOffset:" + service.tempFile1EndOffset())
            // The flag is cleared before the callback is posted, so the callback's work can start
            // a new stop.
            RecorderService.stopping.set(false)
            App.mainHandler.post(CallbackRunnable(callback, 0))
         }
         10 -> {
            val dispatcher = target as AudioEventDispatcher
            val listener = dispatcher.listener
            // The sink error goes to the analytics of the listener's owner on the current thread.
            listener.owner.analytics.onSinkError(argument as Exception)
         }
         11 -> {
            val trackInfo = argument as AudioOutput.TrackInfo
            val dispatcher: AudioEventDispatcher = (target as AudioRenderer.SinkListener).owner.eventDispatcher
            val handler = dispatcher.handler
            // With no handler, the track info is dropped and no event is delivered.
            if (handler != null) {
               handler.post(DispatchRunnable(5, dispatcher, trackInfo))
            }
         }
         // Ids 12 to 16 only forward target and argument to static calls on com.inmobi.media
         // classes, with no extra handling here.
         12 -> Ik.a(target as Ik, argument as InMobiAdRequestStatus)
         13 -> Ik.a(target as Ik, argument as V1_2)
         14 -> gi.d(target as gi, argument as String)
         15 -> {
            @Suppress("UNCHECKED_CAST")
            val action = target as Function1<Any?, Unit>
            mh.b(action, argument as mh)
         }
         16 -> xa.a(target as xa, argument as String)
         17 -> {
            (target as SplashAdHelper).pendingLoadTask = null
            (argument as DeleteAction).invoke()
         }
         18 -> {
            val context: Context = target as Context
            @Suppress("UNCHECKED_CAST")
            val callback = argument as Function1<Boolean, Unit>
            try {
               // If no connection is opened, none of the paths below runs, and the callback is
               // never invoked.
               val connection: HttpURLConnection? = ConfigFetcher.openConnection2()
               if (connection != null) {
                  val query: String = ConfigFetcher.buildQuery(context)
                  LogUtils2.log(StringDecoder.decode("", ""))
                  // The query is written as the request body, and the stream is closed before the
                  // response code is read.
                  val outputStream: OutputStream = connection.getOutputStream()
                  val charset: Charset = Charset.forName(StringDecoder.decode("", ""))
                  val bytes: ByteArray = query.toByteArray(charset)
                  outputStream.write(bytes)
                  outputStream.flush()
                  outputStream.close()
                  val responseCode: Int = connection.getResponseCode()
                  // The header is parsed as a date, defaulting to 0. When present, the clock skew
                  // is logged: local 1000 and server 400 give skewMs 600.
                  val serverDate: Long = connection.getHeaderFieldDate(StringDecoder.decode("", ""), 0L)
                  if (serverDate > 0L) {
                     val localTime: Long = System.currentTimeMillis()
                     LogUtils2.log("credential time check: local=" + localTime + " server=" + serverDate + " skewMs=" + (localTime - serverDate))
                  } else {
                     LogUtils2.log(StringDecoder.decode("", ""))
                  }

                  if (responseCode == 200) {
                     val inputStream: InputStream = connection.getInputStream()
                     val body: String = ResponseDecoder.decode(context, ConfigFetcher.readStream(inputStream))
                     // The body is first transformed by ResponseDecoder, then one field is read
                     // from it as JSON; optString yields a default rather than throwing when the
                     // field is missing.
                     val encoded: String = JSONObject(body).optString(StringDecoder.decode("", ""))
                     var decoded: String? = null

                     try {
                        // The second decoding step runs only when the Decoder flag is set. Any
                        // Throwable it raises is printed and swallowed, which leaves decoded null.
                        if (Decoder.a) {
                           decoded = Decoder.dcs(encoded)
                        }
                     } catch (e: Throwable) {
                        e.printStackTrace()
                     }

                     // The cache is always overwritten: with the decoded text, or with an empty
                     // string when decoding was skipped or failed.
                     ConfigFetcher.cachedValue = decoded ?: ""
                     LogUtils2.log(StringDecoder.decode("", ""))
                     // Success is reported directly on this worker thread, while both failure
                     // paths are posted to the main handler.
                     callback.invoke(true)
                  } else {
                     LogUtils2.log(StringDecoder.decode("", ""))
                     App.mainHandler.post(AppSettings2(callback, 18))
                  }
               }
            } catch (e: Exception) {
               e.printStackTrace()
               LogUtils2.log("request credential fail, " + e.message)
               // Any exception, including a JSON parse failure, reports through ResultRunnable on
               // the main thread instead of the success callback.
               App.mainHandler.post(ResultRunnable(callback, 14))
            } finally {
               // The finally block clears the fetching flag on every path, including the path with
               // no connection, so a later fetch can start.
               ConfigFetcher.isFetching = false
            }
         }
         19 -> {
            val url: String = argument as String
            val folder: String = RecorderConfig.getDownloadFolder()
            // Both folder arguments come from the same getter, so the download receives that
            // folder twice.
            val folder2: String = RecorderConfig.getDownloadFolder()
            (target as FileDownloader).download(url, folder, folder2)
         }
         20 -> (argument as FrameTask).execute()
         21 -> {
            val dispatcher = target as VideoEventDispatcher
            // The name of the released decoder is passed to the analytics of the listener's owner.
            dispatcher.listener.owner.analytics.onDecoderReleased(argument as String)
         }
         22 -> {
            val composition: AudioComposition = target as AudioComposition
            val callback: CompositionCallback = argument as CompositionCallback
            LogUtils2.log(StringDecoder.decode("", ""))
            // The failure flag and error text are set before the latch is counted down, so any
            // thread released by the latch already sees them.
            callback.succeeded.element = false
            callback.error.element = StringDecoder.decode("", "")
            // The module is destroyed and the editor's composition reference is cleared, so the
            // editor no longer points at a destroyed module.
            AudioEditKit.getInstance().destroyModule(composition)
            callback.audioEditor.composition = null
            callback.latch.countDown()
         }
         23 -> {
            LogUtils2.log("AeTimelineBgmMixEngine error: " + (argument as AudioErr))
         }
         // Passing false tells JobScheduler that this job is done and does not need rescheduling.
         24 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
         25 -> {
            val dialog: TagSelectDialog = target as TagSelectDialog
            val context: Context? = dialog.context
            // Without a context the dialog does nothing, since the tag description cannot be
            // resolved.
            if (context != null) {
               dialog.resetButtons()
               dialog.onDismissRequested()
               LogUtils2.log(StringDecoder.decode("", ""))
               val items = dialog.items
               // getOrNull returns null when dialog.tag has no matching entry in items, so an
               // out-of-range tag ends in the null branch below.
               val entry = CollectionUtils2.getOrNull(dialog.tag, items) as TagStateManager.AudioCountByTag?
               var description: String? = null
               if (entry != null) {
                  val tag = entry.tag
                  if (tag != null) {
                     description = tag.getDescription(context)
                  }
               }

               if (description == null) {
                  LogUtils2.log(StringDecoder.decode("", ""))
               }

               // onSave receives the argument string together with the description, and is skipped
               // when no description was found.
               if (description != null) {
                  dialog.onSave.invoke(argument as String, description)
               }
            }
         }
         26 -> {
            val event = argument as Event
            (target as EventSink).accept(event)
         }
         27 -> {
            val decorView: View = (target as Window).getDecorView()
            // Insets are null when the decor view is not attached, and then the padding stays
            // unchanged.
            val insets = ViewCompat.getRootWindowInsets(decorView)
            if (insets != null) {
               val top: Int = insets.systemWindowInsetTop
               val view = argument as View
               // Only the top padding changes: it becomes the system window top inset, and the
               // left, right and bottom paddings are kept.
               view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom())
            }
         }
         else -> {
            // Every id without its own branch, including negative ones, lands here and reports the
            // same file as a success to each registered download callback.
            val iterator = (target as FileDownloader).tasks.values.iterator()

            while (iterator.hasNext()) {
               (iterator.next() as FileDownloader.DownloadCallback).onSuccess(argument as File)
            }
         }
      }
   }
}
