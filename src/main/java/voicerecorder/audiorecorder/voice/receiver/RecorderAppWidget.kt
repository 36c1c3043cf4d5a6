/*
 * Drives a home-screen recorder widget from broadcasts. Each call to onReceive builds a fresh
 * RemoteViews for the widget layout and fills it with one of six private helpers (idle, err,
 * progress, stop, completed, paused). The helper is chosen from the intent action, the status
 * extra and shared static flags on the recording, trim, playback and processing classes. It then
 * attaches broadcast pending intents to the tappable views and hands the finished views to a
 * TaskDispatcher on the background executor. The other lifecycle callbacks only forward a log call
 * and never touch the views.
 */
package voicerecorder.audiorecorder.voice.receiver

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import StringLookup.StringDecoder
import app.cyreza.AudioConfig as CyreZaController
import common.LogForwarder
import denoise.NoiseReductionManager
import app.dispatch.TaskDispatcher
import app.compress.FeatureGate
import ce.PlaylistControllerRegistry as ControllerRegistry
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.service.TrimService
import voicerecorder.audiorecorder.voice.service.VoiceChangeService
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.formatDurationText
import voicerecorder.audiorecorder.voice.util.setBroadcastPendingIntent

class RecorderAppWidget : AppWidgetProvider() {

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        LogForwarder.log("", "", LogUtils2)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        LogForwarder.log("", "", LogUtils2)
    }

    override fun onDisabled(context: Context?) {
        LogForwarder.log("", "", LogUtils2)
    }

    override fun onEnabled(context: Context?) {
        LogForwarder.log("", "", LogUtils2)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Built fresh on every broadcast; the branches below only fill it in, and it is not kept
        // by this class after dispatch.
        val widgetRemoteViews = RemoteViews(context.packageName, R.layout.widget_recorder_remote_view)
        when(intent.action) {
            StringDecoder.decode("", "") -> {
                // The controls are usable only when the recorder service is not busy and the trim
                // service is not running; comparing with true means only an explicit true blocks.
                // Otherwise the dimmed err layout is shown.
                if (!RecorderService.isBusy.get() && TrimService.isRunning != true) {
                    idle(widgetRemoteViews, context)
                } else {
                    err(widgetRemoteViews, context)
                }
                // This branch wires only three views: the start button, the circle and the
                // duration text. The flag and stop views get no intent here, unlike in the status
                // branch below.
                widgetRemoteViews.setBroadcastPendingIntent(
                    R.id.iv_widget_start,
                    context,
                    StringDecoder.decode("", "")
                )
                widgetRemoteViews.setBroadcastPendingIntent(
                    R.id.tv_widget_circle,
                    context,
                    StringDecoder.decode("", "")
                )
                widgetRemoteViews.setBroadcastPendingIntent(
                    R.id.tv_widget_duration,
                    context,
                    StringDecoder.decode("", "")
                )
                // Dispatch comes after every setter so the task receives the fully built views;
                // both branches pass the same integer 1 with them.
                BackgroundExecutors.backgroundExecutor.execute(TaskDispatcher(1, context, widgetRemoteViews))
            }
            StringDecoder.decode("", "") -> {
                // Both extras are read through extras!!, so a broadcast of this action with no
                // extras throws NullPointerException. A missing time key yields an empty string
                // instead.
                val status = intent.extras!!.getInt(StringDecoder.decode("", ""))
                val timeStr = intent.extras!!.getString(StringDecoder.decode("", ""), "")
                when{
                    // Paused is tested first, so a paused session shows its elapsed time even when
                    // one of the busy flags below is also set.
                    RecorderService.paused.get() -> {
                        paused(
                            widgetRemoteViews,
                            context,
                            timeStr
                        )
                    }
                    // Another recording, playback or editing task is active
                    RecorderService.isBusy.get()
                            || TrimService.isRunning == true
                            || RecorderService.isPending.get()
                            || PlayActivity.isPlaying.get()
                            || TrimActivity.isTrimming.get()
                            || NoiseReductionManager.isRunning()
                            || NoiseReductionManager.isPending()
                            || VoiceChangeService.isRunning
                            || FeatureGate.isActive()
                            || (ControllerRegistry.findController(StringDecoder.decode("", "")) as CyreZaController?)?.isRunning() == true -> {
                        // One true flag is enough: the status extra is then ignored and the start
                        // prompt is shown with dimmed buttons.
                        err(widgetRemoteViews, context)
                    }
                    else -> {
                        // Status 0 shows the running time with a pause icon, 1 resets to the zero
                        // duration, and 2 keeps the final duration. For example, status 2 with
                        // time "01:05" shows "01:05" beside the record icon. Any other value sets
                        // no text or icons, though the pending intents below are still attached.
                        when(status) {
                            0 -> {
                                progress(widgetRemoteViews, context, timeStr)
                            }
                            1 -> {
                                stop(widgetRemoteViews, context, status, timeStr)
                            }
                            2 -> {
                                completed(widgetRemoteViews, context, status, timeStr)
                            }
                            else -> {}
                        }
                    }
                }
                // Unlike the first branch, all five controls get a broadcast intent here,
                // including the flag and stop buttons.
                widgetRemoteViews.setBroadcastPendingIntent(
                    R.id.iv_widget_start,
                    context,
                    StringDecoder.decode("", "")
                )
                widgetRemoteViews.setBroadcastPendingIntent(
                    R.id.iv_widget_flag,
                    context,
                    StringDecoder.decode("", "")
                )
                widgetRemoteViews.setBroadcastPendingIntent(
                    R.id.iv_widget_stop,
                    context,
                    StringDecoder.decode("", "")
                )
                widgetRemoteViews.setBroadcastPendingIntent(
                    R.id.tv_widget_circle,
                    context,
                    StringDecoder.decode("", "")
                )
                widgetRemoteViews.setBroadcastPendingIntent(
                    R.id.tv_widget_duration,
                    context,
                    StringDecoder.decode("", "")
                )
                BackgroundExecutors.backgroundExecutor.execute(TaskDispatcher(1, context, widgetRemoteViews))
            }
            else -> super.onReceive(context, intent)
        }
    }

    /**
     * Shows the zero-duration text with full-opacity record, flag and save icons; the result
     * matches what stop produces, minus its log line.
     */
    private fun idle(widgetRemoteViews: RemoteViews, context: Context) {
        widgetRemoteViews.setTextViewText(
            R.id.tv_widget_duration,
            formatDurationText(0, 3, false)
        )

        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_flag,
            R.drawable.selector_bg_flag
        )
        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_start,
            R.mipmap.ic_record_small
        )
        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_stop,
            R.mipmap.ic_save
        )
    }

    /**
     * Busy state: replaces the duration with the start_recorder string and switches all three
     * buttons to their alpha icon variants.
     */
    private fun err(
        widgetRemoteViews: RemoteViews,
        context: Context
    ) {
        widgetRemoteViews.setTextViewText(R.id.tv_widget_duration, context.getString(R.string.start_recorder))
        widgetRemoteViews.setImageViewResource(R.id.iv_widget_flag, R.mipmap.ic_add_flag_alpha)
        widgetRemoteViews.setImageViewResource(R.id.iv_widget_start, R.mipmap.ic_record_small_alpha)
        widgetRemoteViews.setImageViewResource(R.id.iv_widget_stop, R.mipmap.ic_save_alpha)
    }

    /**
     * Recording in progress: shows the supplied time and puts the pause icon on the start button.
     * This is the only helper that shows pause.
     */
    private fun progress(
        widgetRemoteViews: RemoteViews,
        context: Context,
        duration: String?
    ) {
        widgetRemoteViews.setTextViewText(R.id.tv_widget_duration, duration)

        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_flag,
            R.drawable.selector_bg_flag
        )
        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_start,
            R.mipmap.ic_pause_small
        )
        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_stop,
            R.mipmap.ic_save
        )
    }

    /**
     * Status 1: logs the status and duration, then discards the duration and shows the zero text,
     * so the widget looks the same as idle.
     */
    private fun stop(
        widgetRemoteViews: RemoteViews,
        context: Context,
        status: Int,
        duration: String?
    ) {
        LogUtils2.log("RecorderAppWidget receive status:$status，duration:$duration")
        widgetRemoteViews.setTextViewText(
            R.id.tv_widget_duration,
            formatDurationText(0, 3, false)
        )

        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_flag,
            R.drawable.selector_bg_flag
        )
        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_start,
            R.mipmap.ic_record_small
        )
        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_stop,
            R.mipmap.ic_save
        )
    }

    /**
     * Status 2: logs, then keeps the supplied duration on screen with the record icon; the views
     * equal those built by paused.
     */
    private fun completed(
        widgetRemoteViews: RemoteViews,
        context: Context,
        status: Int,
        duration: String?
    ) {
        LogUtils2.log("RecorderAppWidget receive status:$status，duration:$duration")
        widgetRemoteViews.setTextViewText(R.id.tv_widget_duration, duration)

        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_flag,
            R.drawable.selector_bg_flag
        )
        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_start,
            R.mipmap.ic_record_small
        )
        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_stop,
            R.mipmap.ic_save
        )
    }


    /**
     * Paused session: shows the elapsed time and puts the record icon back on the start button,
     * because only progress shows pause.
     */
    private fun paused(
        widgetRemoteViews: RemoteViews,
        context: Context,
        duration: String?
    ) {
        widgetRemoteViews.setTextViewText(R.id.tv_widget_duration, duration)

        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_flag,
            R.drawable.selector_bg_flag
        )
        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_start,
            R.mipmap.ic_record_small
        )
        widgetRemoteViews.setImageViewResource(
            R.id.iv_widget_stop,
            R.mipmap.ic_save
        )
    }


    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        LogForwarder.log("", "", LogUtils2)
    }

    /**
     * Calls through to the base class and logs; the widget views are never built here, only in
     * onReceive.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogForwarder.log("", "", LogUtils2)
    }

    companion object {
        const val STATUS_IDLE: Int = 0
    }
}
