/*
 * Packs several small deferred actions into one callable, so a caller passes a kind code and up to
 * two objects instead of writing separate lambdas. When invoked, the branch for that kind casts
 * first and second to the types it expects, runs its action, and returns either Unit or the result
 * of the call it forwards to. A kind paired with the wrong argument types fails with
 * ClassCastException only when invoked, not when the object is constructed.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import app.audio.chunk.AudioEntity
import app.tag.management.AudioCountByTagWithReference
import app.tag.management.TagManageAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inmobi.media.Kl
import java.io.File
import org.xmlpull.v1.XmlPullParser
import playlist.PlaylistView
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

// One shared no-argument callback; kind selects which body runs on the two captured values.
class DispatchFunction0(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

        @Suppress("UNCHECKED_CAST")
        override fun invoke(): Any? {

            // Kinds 0 to 5 are matched explicitly, and any other value, negatives included,
            // reaches the playlist merge branch, which treats first as the entity list and second
            // as the PlaylistView.
            return when(kind){
                0 -> {
                    val context = first as Context
                    // second is cast as nullable, so a null Intent is handed to startActivity as
                    // it is.
                    context.startActivity(second as Intent?)
                    Unit
                }
                1 -> {
                    val viewGroup = second as ViewGroup
                    // In this branch the order is reversed: the adapter is first and the ViewGroup
                    // is second, and the ViewGroup is used only for its context.
                    val adapter = first as QAActivity.QAListAdapter

                    adapter.openDriveManage(viewGroup.context,false)
                    Unit
                }
                2 -> {
                    val activity = first as SettingsActivity
                    // Registration needs all three: a non-null binding, a fresh creation (a
                    // restored activity has a non-null savedInstanceState), and a nonzero int
                    // extra in the launching intent.
                    if (activity.binding != null) {
                        val savedInstanceState = second as Bundle?
                        if (savedInstanceState == null) {
                            if (activity.intent.getIntExtra(B6.A_2.p("", ""), 0) != 0) {
                                activity.application.registerActivityLifecycleCallbacks(activity.lifecycleCallback)
                            }
                        }
                    }
                    Unit
                }
                3 -> {
                    val recorderService = first as RecorderService
                    val onComplete = second as () -> Unit
                    // The existence check runs on the calling thread, while the work for an
                    // existing file runs on the background executor through DispatchRunnable2 kind
                    // 9, which is given onComplete.
                    if (File(recorderService.primaryFilePath).exists()) {
                        // 文件存在时异步处理
                        BackgroundExecutors.backgroundExecutor.execute(
                            DispatchRunnable2(9,recorderService,onComplete)
                        )
                    } else {
                        // When the file is missing, onComplete is never passed on; instead the
                        // user sees an error toast, the path is logged, a non-fatal exception is
                        // reported, the busy flag is cleared, and recording is stopped.
                        RecorderUtils.showToastResource(R.string.voice_message_length_error)
                        LogUtils2.log("tempFilePath1 lost: ${File(recorderService.primaryFilePath).absolutePath}")
                        FirebaseCrashlytics.getInstance()
                            .recordException(NullPointerException(B6.A_2.p("", "")))
                        RecorderService.busy.set(false)
                        recorderService.stopRecording(true)
                    }
                    Unit
                }
                        4 ->  Kl.e(first as XmlPullParser, second as Kl)
                5 -> {
                    val position = first as TagManageAdapter
                    // Forwards the tag count entry to the adapter's callbacks function and returns
                    // Unit, not the callback's result.
                    position.callbacks.invoke(second as AudioCountByTagWithReference)
                    Unit
                }
                else ->  PlaylistView.startMerge(first as ArrayList<AudioEntity>,second as PlaylistView)
            }

        }
    }
