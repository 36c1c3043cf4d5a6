/*
 * Adapts one target object to many callback interfaces: each override casts target to the type its
 * interface needs and forwards the call, so an instance must be built with a target, and where
 * needed a mode, that matches the interface it is registered under. Mode matters only in
 * onApplyWindowInsets, a and invoke; the other overrides ignore it. The casts are unchecked, so a
 * wrongly typed target fails with ClassCastException when the callback fires, not when the object
 * is built.
 */
package app.dispatch2

import androidx.lifecycle.coroutineScope
import adsdk.Message
import adsdk.MessageContext
import adsdk.TypedMessage

import analytics.AnalyticsCallback

import android.net.Uri
import android.view.View
import android.widget.LinearLayout

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.my.target.X_2
import com.my.target.s0_2

import coroutines.LifecycleLauncher

import handlers.MessageHandler

import insets.InsetsListener
import insets.WindowInsetsData

import lambdas.SuccessLambda

import androidx.media3.common.Player as PlayerApi

import androidx.media3.common.util.ListenerSet as ListenerGroup

import player.DecoderStats
import player.PlaybackState

import results.ResultCallback

import sessions.SessionEvent
import sessions.SessionEvents

import settings.SettingsListener

import text.CueData

import java.util.concurrent.CountDownLatch

import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.util.ImportStatus
import voicerecorder.audiorecorder.voice.util.LogUtil
import voicerecorder.audiorecorder.voice.util.ProgressTracker

// One callback object serving several interfaces; mode selects the behaviour where more than one applies.
class CallbackDispatcher(val target: Any, val mode: Int) : AudioEncoderModule, ListenerGroup.Event<Any?>, InsetsListener, ResultCallback, Continuation<Any?, Any?>, com.my.target.a_2.b_2, X_2.b_2, SettingsListener, OnSuccessListener<Any?>, adsdk.MessageListener {

    /**
     * Stores the counters as target with mode 6, so invoke takes its last branch and reports them
     * through onDecoderStats; eventTime is not kept.
     */
    constructor(eventTime: AnalyticsCallback.EventInfo, counters: DecoderStats) : this(counters, 6)

    /**
     * Both branches set the top padding to the bars' top inset and keep the other three paddings;
     * mode 3 only narrows the cast to LinearLayout. The padding is set rather than added, so
     * repeated calls don't accumulate: a top inset of 48 always gives top padding 48. The same
     * insets object is returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        when (mode) {
            3 -> {
                val view2 = target as LinearLayout
                // 7 selects the system bars inset types
                val barInsets = insets.getInsets(7)
                view2.setPadding(view2.paddingLeft, barInsets.top, view2.paddingRight, view2.paddingBottom)
                return insets
            }
            else -> {
                val view2 = target as View
                val barInsets = insets.getInsets(7)
                view2.setPadding(view2.paddingLeft, barInsets.top, view2.paddingRight, view2.paddingBottom)
                return insets
            }
        }
    }

    /**
     * In mode 8 the flag is ignored and one count of the latch is released, letting a waiting
     * thread continue once the count reaches zero.
     */
    override fun a(z: Boolean) {
        when (mode) {
            8 -> (target as CountDownLatch).countDown()
            else -> {
                val adController = target as s0_2
                if (z) {
                    val mraidDisplayController = adController.g
                }
            }
        }
    }

    /**
     * Encodes the SessionEvent with the shared encoder and returns the text as UTF-8 bytes; target
     * and mode are not used here.
     */
    override fun apply(value: Any?): Any {
        val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(value as SessionEvent)
        val defaultCharset = Charsets.UTF_8
        return encoded.toByteArray(defaultCharset)
    }

    /**
     * Copies a finished task's outcome into the target TaskCompletionSource: the result on
     * success, otherwise its exception. A failed task with no exception, such as a cancelled one,
     * leaves the source unset. The continuation's own result is always null.
     */
    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val source = target as TaskCompletionSource<Any?>
        if (successful) {
            source.setResult(task.result)
        } else if (task.exception != null) {
            source.setException(task.exception!!)
        }
        return null
    }

    override fun onSuccess(result: Any?) {
        (target as SuccessLambda).invoke(result)
    }

    /**
     * The import flag and progress are cleared first, even when no uri came back, so a cancelled
     * pick doesn't leave an import marked as running. With a uri, the activity is put in state 1
     * and the post-import work is launched in the activity lifecycle's coroutine scope.
     */
    override fun onResult(uri: Any?) {
        val uri2: Uri? = uri as Uri?
        val mainActivity = target as MainActivity
        ImportStatus.inProgress.set(false)
        ProgressTracker.clear(ProgressTracker.importState)
        if (uri2 != null) {
            val s = "receive import uri: $uri2"
            LogUtil.log(s)
            MainActivity.applyState(mainActivity, 1)
            val lifecycle = mainActivity.lifecycle
            LifecycleLauncher.launch(lifecycle, lifecycle.coroutineScope, MainActivity.PostImportUri(mainActivity, uri2, null))
        }
    }

    override fun onEvent(message: Message?, context: MessageContext?) {
        (target as MessageHandler).handle(message as TypedMessage?, context)
    }

    /**
     * Returns the same stored target for every call, so each lookup through this factory yields
     * one shared instance.
     */
    override fun create(container: DependencyContainer): Any {
        return target
    }

    /**
     * Mode 1 sends the tracks of the target PlaybackState's selection, mode 2 sends the target as
     * cues, and any other mode treats the listener as an AnalyticsCallback and reports the target
     * as decoder stats.
     */
    override fun invoke(listener: Any) {
        when (mode) {
            1 -> {
                val playerListener = listener as PlayerApi.Listener
                playerListener.onTracksChanged((target as PlaybackState).selection.tracks)
            }
            2 -> (listener as PlayerApi.Listener).onCues(target as CueData)
            else -> (listener as AnalyticsCallback).onDecoderStats(target as DecoderStats)
        }
    }
}
