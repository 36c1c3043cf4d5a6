/*
 * Runnable that does the work around trimming; which public constructor built it decides its
 * behaviour. The TrimActivity form loads chunks, syncs highlight marks between chunks and the
 * audio entity, and posts TrimViewUpdater to the UI thread. It shares TrimActivity.lastFilePath,
 * recentList and stopRequested with other runs. The TrimService form runs after trimming: it
 * resets the widget and screen flag, shows or posts a message, broadcasts the result, hands it to
 * the top BaseActivity and stops the service.
 */
package app.callbacks2

import android.content.ContextWrapper
import android.os.SystemClock
import android.view.WindowManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.audio.chunk.AudioEntity
import app.audio.chunk.MarkBean
import app.audio.chunk.SimpleChunkEntity
import app.base.BaseActivity
import app.chunk2.ChunkLoader
import app.splash.AdFactory
import app.splash.RewardFactory
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.service.TrimService
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.BluetoothHelper
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ToastUtils
import voicerecorder.audiorecorder.voice.view.TrimRecordView

/**
 * kind is fixed by the constructor used: 0 with TrimActivity and TrimRecordView, 1 with
 * TrimService and AudioEntity; run casts context and payload by it.
 */
class TrimTask private constructor(val kind: Int, val context: ContextWrapper, val msgResId: Int, payload: Any) : Runnable {

    constructor(context: TrimActivity, payload: TrimRecordView, msgResId: Int) : this(0, context, msgResId, payload)

    constructor(context: TrimService, msgResId: Int, payload: AudioEntity) : this(1, context, msgResId, payload)

    val payload: Any = payload

    override fun run() {
        when(kind) {
            0 -> {
                val context = context as TrimActivity
                val trimRecordView = payload as TrimRecordView
                val msgResId = msgResId

                var chunkList = ArrayList<SimpleChunkEntity>()

                // The current thread's name is stored as a token for the latest load. A later run
                // on another thread overwrites it, and only the run still holding the token
                // publishes recentList and continues.
                TrimActivity.lastFilePath = Thread.currentThread().name
                val startTime = SystemClock.elapsedRealtime()
                LogUtils2.log("TrimActivity getChunkList start, current thread：" + TrimActivity.lastFilePath)
                // When the activity has restored state, nothing is loaded and the existing
                // recentList is used.
                if (!context.restoredState) {
                    try {
                        // The second argument is false only when Bluetooth is available and the
                        // entity is a copy.
                        chunkList = ArrayList(
                            ChunkLoader.loadChunks(
                                context.audioEntity,
                                !(BluetoothHelper.isAvailable() && context.audioEntity.isCopy())
                            )
                        )
                    } catch (e: OutOfMemoryError) {
                        // An OutOfMemoryError or any Exception is recorded to Crashlytics and
                        // leaves an empty list, so the screen still opens with no samples.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        chunkList = ArrayList()
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        chunkList = ArrayList()
                    } finally {
                        LogUtils2.log("TrimActivity getChunkList end, current thread：" + Thread.currentThread().name + " cost " + (SystemClock.elapsedRealtime() - startTime))
                    }
                    if (Thread.currentThread().name == TrimActivity.lastFilePath) {
                        TrimActivity.recentList = chunkList
                    }
                }

                // A newer load started on another thread; its result wins.
                if (Thread.currentThread().name != TrimActivity.lastFilePath) {
                    return
                }

                LogUtils2.log("chunkEntityList.size:" + TrimActivity.recentList.size)

                // With no stored marks, each highlighted chunk becomes a MarkBean at index times
                // 80 (chunk 5 gives 400), and these are saved; otherwise the stored marks replace
                // all highlights.
                if (context.audioEntity.message.isNullOrEmpty()) {
                    val markBeans = java.util.ArrayList<MarkBean>()
                    for (recentList in TrimActivity.recentList) {
                        if (recentList.highlight) {
                            markBeans.add(MarkBean(recentList.index * 80, recentList.desc))
                        }
                    }
                    context.audioEntity.saveChunks(markBeans)
                } else {
                    for (recentList in TrimActivity.recentList) {
                        recentList.highlight = false
                    }
                    val markBeans = context.audioEntity.parseChunks()
                    markBeans?.forEach { markBean ->
                        val i = markBean.time / 80
                        // Mark time 410 maps to chunk 5. A mark exactly one past the end goes to
                        // the last chunk; later ones, and that case on an empty list, are dropped.
                        if (i < TrimActivity.recentList.size) {
                            TrimActivity.recentList[i].highlight = true
                            TrimActivity.recentList[i]
                                .desc = markBean.desc
                        } else if (i == TrimActivity.recentList.size) {
                            if (i > 0) {
                                TrimActivity.recentList[i - 1].highlight = true
                                TrimActivity.recentList[i - 1]
                                    .desc = markBean.desc
                            }
                        }
                    }
                }


                val callback = TrimCallback(
                    context, 1
                )

                // If the activity is gone, the UI work is skipped, but the stop flag, widget and
                // kind 1 TrimCallback are still reset and run.
                if (!RecorderUtils.isActivityAlive(context)) {
                    TrimActivity.stopRequested.set(false)
                    RecorderUtils.updateWidget(
                        context,
                        1,
                        RecorderUtils.widgetState(0, 3, false)
                    )
                    callback.invoke()
                    return
                }

                // Only highlighted chunks are passed on; they become the waveform's markers.
                val chunks: ArrayList<SimpleChunkEntity> =
                    ArrayList(TrimActivity.recentList.filter { it.highlight })
                if (RecorderUtils.isActivityAlive(context)) {
                    context.runOnUiThread(TrimViewUpdater(callback, context, trimRecordView, chunks, msgResId))
                }
            }
            else -> {
                val context = context as TrimService
                val code = msgResId
                val body = payload as AudioEntity

                // After trimming, the running flag and widget are reset before the top
                // TrimActivity's keep-screen-on flag is cleared.
                TrimService.isRunning = false
                RecorderUtils.updateWidget(
                    context,
                    1,
                    RecorderUtils.widgetState(0, 3, false)
                )

                val activity = ActivityStack.getLastActivity() as? TrimActivity
                if (activity != null) {
                    activity.window
                        .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                // A positive code is used as the message resource; zero or below falls back to a
                // fixed resource id.
                val errorResId = if (code > 0) code else 2131886943
                // While an ad or reward is shown, the message goes out on the event bus instead.
                // Otherwise it appears as an in-app message in the foreground, or as a toast.
                if (AdFactory.ADS_MODE_A.isShown()
                    || RewardFactory.INSTANCE.isShown()
                ) {
                    LiveEventBus.Holder.INSTANCE.get(B6.A_2.p("", ""))
                        .postValue(context.getString(errorResId))
                } else {
                    if (App.inForeground) {
                        RecorderUtils.showMessage(context.getString(errorResId), 0, 0, 28, true, false)
                    } else {
                        ToastUtils.showToast(
                            App.instance,
                            context.getString(errorResId)
                        )
                    }
                }
                EventLogger2.logEvent(context, B6.A_2.p("", ""), B6.A_2.p("", ""))
                // Observers get 0 on one channel and the entity's id on another.
                LiveEventBus.Holder.INSTANCE.get(B6.A_2.p("", "")).postValue(0)
                LiveEventBus.Holder.INSTANCE.get(B6.A_2.p("", ""))
                    .postValue(body.id)

                val lastActivity = ActivityStack.getLastActivity()
                val baseActivity = if (lastActivity is BaseActivity) lastActivity as BaseActivity else null
                // The result and trimRequest reach the top activity only if it is a BaseActivity;
                // the service stops either way.
                baseActivity?.postAction(body, context.trimRequest, true)

                context.stopSelf()
            }
        }
    }
}
