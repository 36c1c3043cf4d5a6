/*
 * Runs one of many unrelated tasks picked by mode, with first and second cast to whatever that
 * task needs, so a posted or queued instance carries a call and its two arguments to another
 * thread or a later moment. Each branch works only from its two inputs and shared singletons; the
 * runnable keeps no state between runs. The casts are unchecked, so a mode paired with the wrong
 * inputs throws ClassCastException when run, not when built. Any mode not listed falls to the last
 * branch, which pushes a constraint tracker's state to its listeners.
 */
package app.dispatch2

import app.functional.Action

import adsdk.DeviceInfoCollector
import adsdk.RedirectRegistry
import adsdk.UrlResolver

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import audio.AudioEventDispatcher
import androidx.media3.exoplayer.audio.AudioSink as AudioOutput

import com.google.api.services.drive.model.FileList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.Ik
import com.inmobi.media.Oj
import com.inmobi.media.U2_2
import com.inmobi.media.W1_2
import com.inmobi.media.ih
import com.inmobi.media.k3_2
import com.inmobi.media.l1_2
import com.inmobi.media.lk
import com.inmobi.media.mh
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.norletix.audioedit.AudioTimeline
import com.my.target.k0_2

import common.CommonUtils

import androidx.work.impl.constraints.ConstraintListener as TrackerListener

import app.dialog.DiscardVoiceChangeDialog as DiscardChangeDialog

import app.drive.task.DriveServiceProvider as DriveServiceHolder

import eventbus.BusEvent
import eventbus.EventSubscriber

import androidx.core.content.res.ResourcesCompat as FontResources

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import lambdas.DriveLambda
import lambdas.MatchLambda
import app.dispatch.FunctionDispatcher
import lambdas.QueryLambda
import lambdas.ScrollLambda

import listeners.ResultListener

import media.VideoDimensions

import model.AudioFile

import player.DecoderStats

import playerevents.PlayerEventLambda
import app.update.MultiCallback as TimelineAction

import sheets.ScrollSheet

import strings.StringDecoder

import tasks.TaskRunner

import androidx.work.impl.constraints.trackers.ConstraintTracker as BaseTracker

import voicerecorder.audiorecorder.voice.util.UsageTracker

import androidx.media3.exoplayer.video.VideoSink as FrameState
import video.VideoEventDispatcher
import androidx.media3.exoplayer.video.VideoSink as VideoRenderer

import voicechanger.basseffect.VoiceChangerPlayer

import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.DefaultSdHandler
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.databinding.DialogDiscardVoiceChangeBinding
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.tag.TagManager
import voicerecorder.audiorecorder.voice.util.AppSettings
import voicerecorder.audiorecorder.voice.util.FunctionConsumer
import voicerecorder.audiorecorder.voice.util.FunctionPredicate
import voicerecorder.audiorecorder.voice.util.ViewUtils

// Runnable whose task is selected by mode; first and second carry that task's inputs.
class DispatchRunnable(val mode: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Builds mode 19 from the listener and the frame state; videoSize is accepted but not kept.
     */
    constructor(frameListener: VideoRenderer.Listener, frameState: FrameState, videoSize: VideoDimensions) : this(19, frameListener, frameState)

    override fun run() {
        when (mode) {
            0 -> {
                // The subscriber is the entry's key; the event to handle comes from second, not
                // from the entry's value.
                val entry = first as MutableMap.MutableEntry<*, *>
                val key = entry.key as EventSubscriber
                key.handle(second as BusEvent)
            }
            1 -> {
                val callback = first as FontResources.FontCallback
                callback.onFontRetrieved(second as Typeface)
            }
            2 -> {
                // The drag view is bound only when the binding and drag view exist;
                // scrollViewTranscribe is still force-unwrapped, so it must be set whenever
                // drugView is.
                val recordActivity = first as RecordActivity
                val binding = recordActivity.transcribeBinding
                if (binding != null && binding.drugView != null) {
                    val dragView = binding.drugView
                    dragView!!.bindScrollView(binding.scrollViewTranscribe!!, second as DefaultSdHandler)
                }
            }
            3 -> {
                // Applies a freshly loaded trash list. The isAlive check skips all UI work if the
                // activity is gone by the time this runs. second is a Ref whose element holds the
                // list; an empty list shows the empty group and hides the list and both checkboxes
                // instead.
                val trashActivity = first as TrashActivity
                if (ViewUtils.isAlive(trashActivity)) {
                    trashActivity.loading = false
                    trashActivity.updateViews()
                    val data = second as Ref.ObjectRef<*>
                    val dataList = data.element as Collection<*>
                    if (!dataList.isEmpty()) {
                        val binding = trashActivity.binding
                        if (binding != null) {
                            val recycleView = binding.recyclerView
                            // Layout manager and adapter are attached only on the first non-empty
                            // load, so later reloads reuse the same adapter.
                            if (recycleView.layoutManager == null) {
                                recycleView.setClipToPadding(false)
                                recycleView.layoutManager = LinearLayoutManager(trashActivity.activityContext())
                                recycleView.adapter = trashActivity.trashAdapter()
                            }
                            val deleteSureCb = trashActivity.deleteSureCb
                            deleteSureCb.visibility = View.VISIBLE
                            recycleView.visibility = View.VISIBLE
                            val items = data.element as List<AudioFile>
                            trashActivity.items = items
                            // A highlightIndex of zero or more is applied directly; a negative one
                            // means the position must be found by matching highlightItem's id.
                            var deleteIndex = trashActivity.highlightIndex
                            if (deleteIndex < 0) {
                                // Position of the highlighted item in the new list, -1 when absent
                                deleteIndex = 0
                                val iterator = items.iterator()
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        deleteIndex = -1
                                        break
                                    }
                                    val value = iterator.next()
                                    val highlight = trashActivity.highlightItem
                                    if (highlight != null && value.id == highlight.id) {
                                        break
                                    }
                                    // Example: ids 5, 8, 9 with highlightItem id 8 stops the loop
                                    // at 1; with id 4, or no highlightItem, the iterator runs out
                                    // and the index becomes -1, leaving the adapter's selection as
                                    // it was.
                                    deleteIndex++
                                }
                                if (deleteIndex >= 0) {
                                    trashActivity.highlightIndex = deleteIndex
                                    val adapter = trashActivity.trashAdapter()
                                    adapter.selectedIndex = trashActivity.highlightIndex
                                }
                            } else {
                                val adapter = trashActivity.trashAdapter()
                                adapter.selectedIndex = deleteIndex
                            }
                            val adapter = trashActivity.trashAdapter()
                            adapter.setItems(data.element as List<AudioFile>)
                            // The highlight is used once: highlightIndex is reset to -1 so a later
                            // reload doesn't reapply it, and the scroll action is posted to the
                            // recycler view so it runs after this update rather than inside it.
                            if (trashActivity.highlightIndex >= 0) {
                                trashActivity.highlightIndex = -1
                                ViewUtils.postAction(recycleView, ScrollLambda(7))
                            }
                        }
                    } else {
                        val binding = trashActivity.binding
                        if (binding != null) {
                            binding.recyclerView.visibility = View.GONE
                            binding.groupEmpty.visibility = View.VISIBLE
                            val deleteSureCb = trashActivity.deleteSureCb
                            deleteSureCb.visibility = View.GONE
                            val unRecoverCb = trashActivity.unRecoverCb
                            unRecoverCb.visibility = View.GONE
                        }
                    }
                }
            }
            4 -> {
                // With the setting off, the callback in second receives 1 and the action is never
                // run; otherwise usage is recorded before the action is invoked.
                if (!AppSettings.isEnabled()) {
                    val callback = second as (Any?) -> Unit
                    callback.invoke(1)
                    return
                }
                UsageTracker.record(UsageTracker.DEFAULT)
                val action = first as Action
                action.invoke()
            }
            5 -> {
                // Forwards the audio track configuration to the analytics collector of the player
                // owned by the dispatcher's listener.
                val dispatcher = first as AudioEventDispatcher
                val listener = dispatcher.listener
                val config = second as AudioOutput.AudioTrackConfig
                listener.player.analyticsCollector.onAudioTrackInitialized(config)
            }
            6 -> {
                val dispatcher = first as AudioEventDispatcher
                val counters = second as DecoderStats
                // The empty synchronized block waits for any thread holding the counters' lock
                // and, by the Java memory model, makes writes done under that lock visible here
                // before the counters are reported.
                synchronized(counters) { }
                val listener = dispatcher.listener
                listener.player.analyticsCollector.onAudioDisabled(counters)
            }
            // Modes 7 to 14 only cast both inputs to the expected types and hand them straight to
            // static methods of the ad library.
            7 -> Ik.a(first as Ik?, second as String?)
            8 -> Ik.a(first as Ik?, second as AdMetaInfo?)
            9 -> Oj.a(first as Intent?, second as Context?)
            10 -> W1_2.a(first as W1_2?, second as AdMetaInfo?)
            11 -> ih.a(first as (Any?) -> Unit, second as mh?)
            12 -> k3_2.a(first as U2_2?, second as k3_2?)
            13 -> l1_2.a(first as l1_2?, second as lk?)
            14 -> InMobiSdk.b(first as SdkInitializationListener?, second as String?)
            15 -> {
                // The tag row is deleted on whichever thread runs this, and only after that
                // returns is the callback task launched with the result listener.
                AppDataBase.instance.tagDao().deleteTag(first as String)
                TaskRunner.launch(TagManager.DeleteTagCallback(second as ResultListener, null))
            }
            16 -> {
                // Completes a pending redirect at most once: an empty or null url reports error
                // 7004 with the original request url, otherwise the redirected url is opened for
                // the request's target. Either way the session leaves the pending registry and the
                // request is cleared, so a second run finds null and does nothing.
                val resolver = first as UrlResolver
                val request = resolver.request
                if (request != null) {
                    val redirectedUrl = second as String?
                    val session = request.session
                    if (TextUtils.isEmpty(redirectedUrl)) {
                        session.errorReporter.report(2, 1, 7004, "resolvedUrl is empty, url=" + request.url)
                    } else {
                        RedirectRegistry.open(session, request.target, redirectedUrl)
                    }
                    RedirectRegistry.pending.remove(session)
                    resolver.request = null
                }
            }
            17 -> {
                val callback = first as k0_2.c_2
                val url = second as String?
                if (!TextUtils.isEmpty(url)) {
                    callback.a.k(url)
                } else {
                    callback.a.g("expand", "Failed to handling mraid")
                    callback.d.dismiss()
                }
            }
            18 -> {
                // Root detection: build tags, su binaries, "which su" output and Magisk mount points
                var rooted: Boolean
                val collector = first as DeviceInfoCollector
                val info = second as HashMap<String, String>
                // First check: tags containing test-keys mark the device rooted; null tags count
                // as not rooted.
                val buildTags = Build.TAGS
                if (buildTags == null || !buildTags.contains("test-keys")) {
                    rooted = false
                } else {
                    rooted = true
                }
                if (!rooted) {
                    // Each later check runs only while nothing earlier matched, so detection stops
                    // at the first hit; the su list is scanned until one path exists.
                    val suPaths = arrayOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                        "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su")
                    for (location in suPaths) {
                        if (CommonUtils.pathExists(location)) {
                            rooted = true
                            break
                        }
                    }
                }
                if (!rooted) {
                    val runtime = Runtime.getRuntime()
                    val commands = arrayOf("/system/xbin/which su", "/system/bin/which su", "which su")
                    // Any non-empty output from a which command counts as a match. A command that
                    // fails to start or read throws into the empty catch, and the loop simply
                    // tries the next one. The finally block closes the reader and destroys the
                    // process on every path.
                    for (command in commands) {
                        var exec: Process? = null
                        var bufferedReader: BufferedReader? = null
                        try {
                            exec = runtime.exec(command)
                            bufferedReader = BufferedReader(InputStreamReader(exec.inputStream))
                            val sb = StringBuilder()
                            while (true) {
                                val readLine = bufferedReader.readLine() ?: break
                                sb.append(readLine)
                            }
                            exec.destroy()
                            if (!TextUtils.isEmpty(sb.toString())) {
                                rooted = true
                            }
                        } catch (error: Throwable) {
                        } finally {
                            try {
                                bufferedReader?.close()
                            } catch (error: Throwable) {
                            }
                            try {
                                exec?.destroy()
                            } catch (error: Throwable) {
                            }
                        }
                        if (rooted) {
                            break
                        }
                    }
                }
                if (!rooted) {
                    // The mounts file path is built from this process's pid. The inner break
                    // leaves only the marker loop, so reading continues to the end of the file
                    // after a match; the flag stays true regardless.
                    val mountsPath = CommonUtils.join(android.os.Process.myPid(), "/proc/", "/mounts")
                    var bufferedReader2: BufferedReader? = null
                    try {
                        bufferedReader2 = BufferedReader(InputStreamReader(FileInputStream(mountsPath)))
                        val markers = arrayOf("/sbin/.magisk/", "/sbin/.core/mirror", "/sbin/.core/img",
                            "/sbin/.core/db-0/magisk.db")
                        while (true) {
                            val readLine = bufferedReader2.readLine() ?: break
                            for (marker in markers) {
                                if (readLine.contains(marker)) {
                                    rooted = true
                                    break
                                }
                            }
                        }
                    } catch (error: Throwable) {
                    }
                    try {
                        bufferedReader2?.close()
                    } catch (error: Throwable) {
                    }
                }
                // The result is stored as "1" or "0" under the collector's lock, so this write
                // doesn't interleave with other code that locks the same collector.
                synchronized(collector) {
                    info.put("rooted", if (rooted) "1" else "0")
                }
            }
            19 -> {
                // Only the type checks of the inputs remain for this mode
                first as VideoRenderer.Listener
                second as FrameState
            }
            20 -> {
                // The size is stored on the player before listeners are notified, so any listener
                // reading player.videoSize during the event sees the new value.
                val dispatcher = first as VideoEventDispatcher
                val player = dispatcher.listener.player
                val videoSize = second as VideoDimensions
                player.videoSize = videoSize
                val event = PlayerEventLambda(videoSize, 3)
                player.listeners.sendEvent(25, event)
            }
            21 -> {
                val timeline = first as AudioTimeline
                (second as TimelineAction).notifyTimeline(timeline, 5)
            }
            22 -> {
                val fragment = second as androidx.fragment.app.Fragment
                val backgroundSoundActivity = first as BackgroundSoundActivity
                // Removal is skipped when the activity is finishing or its state is already saved,
                // since committing a transaction after state saving throws IllegalStateException.
                // runCatching swallows any other failure of the commit, and onFragmentRemoved runs
                // afterwards whether or not the commit succeeded.
                if (!backgroundSoundActivity.isFinishing && !backgroundSoundActivity.supportFragmentManager.isStateSaved) {
                    runCatching {
                        val supportFragmentManager = backgroundSoundActivity.supportFragmentManager
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.remove(fragment)
                        transaction.commit()
                    }

                    backgroundSoundActivity.onFragmentRemoved()
                }
            }
            23 -> {
                val binding = first as DialogDiscardVoiceChangeBinding
                val location = IntArray(2)
                // Index 1 of the location array is the layout's top edge in screen coordinates; a
                // layout whose top sits 640 px down the screen passes 640 to the dialog's
                // callback.
                binding.layout.getLocationOnScreen(location)
                (second as DiscardChangeDialog).onPositionChanged.invoke(location[1])
            }
            24 -> {
                val flagRef = first as Ref.ObjectRef<*>
                val player = second as VoiceChangerPlayer
                (flagRef.element as AtomicBoolean).set(false)
                player.cancelled = true
                player.logger.invoke("VoiceChangerPlayer save work is cancelled")
            }
            25 -> {
                val view2 = first as View
                // canScrollVertically(1) is true while content remains below, so the bottom mask
                // is only ever shown here, never hidden; a missing view or mask is skipped by the
                // safe calls.
                if (view2.canScrollVertically(1)) {
                    val container = second as ScrollSheet
                    container.view?.findViewById<View>(R.id.bottom_mask)?.visibility = View.VISIBLE
                }
            }
            26 -> {
                val folderIdList = first
                val folderNameList = second as ArrayList<Any?>
                // Lists the matching Drive files page by page: the query joins the folder ids and
                // the folder names with a not-trashed filter and is rebuilt for each page, and the
                // loop repeats until a response has no nextPageToken, so all pages are gathered
                // before any filtering. Files kept by the name match are then handed one at a time
                // to the consumer. An exception while paging ends the work before any file is
                // handed on; it is printed and recorded in Crashlytics.
                try {
                    val fileList = ArrayList<Any>()
                    var nextPageToken: String? = null
                    do {
                        val str = "(" + (folderIdList as Iterable<*>).joinToString(StringDecoder.decode("", ""), transform = DriveLambda(29)) +
                                ") and (" + folderNameList.joinToString(StringDecoder.decode("", ""), transform = QueryLambda(23)) +
                                ") and trashed = false"
                        val execute = DriveServiceHolder.getDriveService().files().list().setQ(str)
                            .setSpaces(StringDecoder.decode("", "")).setPageToken(nextPageToken)
                            .setFields(StringDecoder.decode("", ""))
                            .setOrderBy(StringDecoder.decode("", "")).execute() as FileList
                        // A page with null or empty files adds nothing, but its token still
                        // decides whether another page is fetched.
                        if (execute.files != null && !execute.files.isEmpty()) {
                            fileList.addAll(execute.files)
                        }
                        nextPageToken = execute.nextPageToken
                    } while (nextPageToken != null)
                    val stream = fileList.stream()
                    stream.filter(FunctionPredicate(MatchLambda(folderNameList, 20), 1)).forEach(FunctionConsumer(FunctionDispatcher(28)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            else -> {
                val listeners = first as List<TrackerListener<Any?>>
                val tracker = second as BaseTracker<*>
                // Each listener gets the tracker's state, read afresh for every listener in list
                // order.
                for (next in listeners) {
                    next.onConstraintChanged(tracker.state)
                }
            }
        }
    }

}
