/*
 * Routes home screen widget actions. Each start command may first promote the service to the
 * foreground, is dropped if it comes within 500 ms of the last accepted command, and is otherwise
 * matched on its action. Open-app and toggle-record actions do nothing while RecorderService,
 * TrimService, PlayActivity or TrimActivity report a busy flag. Otherwise they launch an activity
 * or forward a new intent to RecorderService or PlayService through FileHelper.startService. Any
 * other action reaches RecorderService only while it is recording.
 */
package voicerecorder.audiorecorder.voice.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import app.service.CallbackRunnable as DelayedCallbackRunnable
import com.googlecode.mp4parser.authoring.builder.a_2
import common.Preconditions
import connectivity.ConnectivityChecker
import ie.ActivityStack
import ie.AnalyticsLogger
import ie.AppConfig
import ie.AppLauncher
import ie.DebugLog
import ie.FileHelper
import ie.PreferenceHelper
import notification.NotificationBuilder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.activity.SplashActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity

/**
 * Service started by the home screen app widget.
 *
 * It relays widget taps to the matching action and stops itself 6 s after
 * the last start command.
 */
class AppWidgetService : Service() {

    /**
     * Bound to the main looper, so the delayed stop posted in onStartCommand runs on the main
     * thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Calls stopSelf() with no start id, so when it runs it stops the service even if later start
     * commands arrived.
     */
    @JvmField
    val stopSelfCallback: () -> Unit = { stopSelf() }

    /**
     * One shared instance, so that removeCallbacks in onStartCommand can cancel the stop posted by
     * the previous command before a new one is posted.
     */
    private val stopSelfRunnable = DelayedCallbackRunnable(stopSelfCallback, 0)

    override fun onCreate() {
        super.onCreate()
        DebugLog.log(a_2.d("MnAEVxtkDmUaUwJyEGkMZUdvX0NAZT50ZQ==", "testflag"))
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.log(a_2.d("MnAEVxtkDmUaUwJyEGkMZUdvX0RXcytyG3k=", "testflag"))
    }

    /**
     * Always returns START_NOT_STICKY. All paths, including dropped taps, end by rescheduling the
     * stop.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Foreground promotion depends only on the preference. The channel is created on every
        // command with the same id, which Android treats as an update of the existing channel.
        if (PreferenceHelper.isForegroundEnabled()) {
            val notificationManager = getSystemService(a_2.d("HW8AaRRpCmEaaQhu", "testflag")) as NotificationManager
            val channelName = getString(R.string.urecorder_app_name)
            // The channel has no sound, no lights and no badge.
            val channel = NotificationChannel(
                a_2.d("BGkQZxd0NmMGYQluA2wmZA==", "testflag"),
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                setSound(null, null)
                enableLights(false)
                setShowBadge(false)
            }
            notificationManager.createNotificationChannel(channel)
            val notification = NotificationBuilder(this, a_2.d("BGkQZxd0NmMGYQluA2wmZA==", "testflag")).apply {
                priority = Notification.PRIORITY_MIN
                a_2.d("MXUdbBZlGygaaA5zSiA4SSNHdFRtThBUloDDbwdpEmkQYQBpHW5HUDxJKFIvVDZfKkl/KQ==", "testflag")
            }.build()
            // The fixed id means repeated commands keep updating a single foreground notification.
            startForeground(20000, notification)
        }

        // Debounce: ignore rapid widget taps within 500 ms
        val now = SystemClock.elapsedRealtime()
        // The last accepted time lives in Preconditions, not in this instance, so the window holds
        // across service restarts in the same process. Example: last accepted at 10,000 ms; a tap
        // at 10,300 gives 300 < 500, so it is dropped and the time is not updated. A tap at 10,600
        // gives 600, so it is accepted and the time becomes 10,600.
        var isTooQuick = false
        if (now - Preconditions.lastWidgetCommandTime < 500) {
            isTooQuick = true
            DebugLog.log(a_2.d("GnMwbwdiBWUtbA5jDVEaaQRrXXk=", "testflag"))
        } else {
            Preconditions.lastWidgetCommandTime = now
        }

        // The first matching branch wins, so the open-app and toggle actions never fall through to
        // the forwarding branch.
        if (!isTooQuick) {
            when {
                intent.action == ACTION_OPEN_APP -> {
                    // Logged before the busy check, so the event is recorded even when the tap
                    // then does nothing.
                    AnalyticsLogger.logEvent(this, a_2.d("JGkQZxd0", "testflag"), a_2.d("NG81cHA=", "testflag"))
                    // Bail if the app is busy recording, trimming, or playing
                    if (!RecorderService.isStarting.get()
                        && !(TrimService.running == true)
                        && !RecorderService.isBusy.get()
                        && !PlayActivity.busy.get()
                        && !TrimActivity.isTrimming.get()
                    ) {
                        // An empty activity stack starts at SplashActivity. NEW_TASK is needed
                        // because the activity is started from a service context.
                        if (ActivityStack.isEmpty()) {
                            DebugLog.log(a_2.d("MnAEVxtkDmUaUwJyEGkMZUduXiBTYytpAmkReZy8+HQcIAdwHmEaaA==", "testflag"))
                            startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        } else {
                            DebugLog.log(a_2.d("MnAEVxtkDmUaUwJyEGkMZUdoUHMSYTx0HXYMdArvyIwHb1RmAG8HdA==", "testflag"))
                            AppLauncher.launch(this)
                        }
                    }
                }

                intent.action == ACTION_TOGGLE_RECORD -> {
                    if (!RecorderService.isStarting.get()
                        && !(TrimService.running == true)
                        && !RecorderService.isBusy.get()
                        && !PlayActivity.busy.get()
                        && !TrimActivity.isTrimming.get()
                    ) {
                        // While recording, the tap is forwarded to RecorderService with no
                        // connectivity or availability checks.
                        if (RecorderService.isRecording.get()) {
                            // Recording in progress — hand the tap to RecorderService
                            val recorderIntent = Intent(this, RecorderService::class.java).apply {
                                action = a_2.d("BW8dYxdyDGMBcgNlFC4OdQNpXnJXYzByEGUXLgVvHWMWLhVjBmkGbkBUKEchTCpfN0FkU3dfCEkwRyBU", "testflag")
                            }
                            FileHelper.startService(this, recorderIntent, true)
                        } else if (ConnectivityChecker.isActive()) {
                            // When ConnectivityChecker reports active, the toggle opens the app
                            // instead of starting a recording.
                            if (ActivityStack.isEmpty()) {
                                DebugLog.log(a_2.d("MnAEVxtkDmUaUwJyEGkMZUduXiBTYytpAmkReZy8+HQcIAdwHmEaaA==", "testflag"))
                                startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            } else {
                                DebugLog.log(a_2.d("MnAEVxtkDmUaUwJyEGkMZUdoUHMSYTx0HXYMdArvyIwHb1RmAG8HdA==", "testflag"))
                                AppLauncher.launch(this)
                            }
                        } else {
                            // Not recording — both requirements must be met before starting
                            val firstAvailable = FileHelper.isAvailable(this, a_2.d("Em4Qch1pDS4eZRVtD3McaQhuH1J3QxBSMF8kVTdJTw==", "testflag"))
                            // Both availability checks must pass. Otherwise the else branch opens
                            // the app through SplashActivity.
                            val secondAvailable = FileHelper.isAvailable(this, MainActivity.requiredKey())
                            if (firstAvailable && secondAvailable) {
                                DebugLog.log(a_2.d("MnAEVxtkDmUaUwJyEGkMZUdoUHMScDpyGWkWcxpvGu/PjBNvUnIMYwFyAyE=", "testflag"))
                                // When recording is not possible, only a message is shown. No
                                // service is started and no analytics event is logged.
                                if (!FileHelper.canRecord(this)) {
                                    FileHelper.showMessage(getString(R.string.urecorder_unable_record))
                                } else {
                                    (ActivityStack.findActivity(TrimActivity::class.java) as TrimActivity?)?.resetPlayer(false)
                                    // PlayService.isPlaying decides whether the tap goes to
                                    // PlayService or to RecorderService.
                                    if (PlayService.isPlaying) {
                                        // Playback is active — hand the tap to PlayService
                                        val playIntent = Intent(this, PlayService::class.java).apply {
                                            action = a_2.d("BW8dYxdyDGMBcgNlFC4OdQNpXnJXYzByEGUXLgVvHWMWLhVjBmkGbkBQK0E/Xz9BMlNF", "testflag")
                                            putExtra(a_2.d("AWUZbwRlJ28aaQFpBWEbaQhu", "testflag"), true)
                                            // Passes the current foreground preference along to
                                            // PlayService.
                                            putExtra(a_2.d("GnMybwBlDnIBdQlk", "testflag"), PreferenceHelper.isForegroundEnabled())
                                            putExtra(a_2.d("AHQVcgZSDGMBcgNBAHQKcjdhRHNl", "testflag"), true)
                                        }
                                        FileHelper.startService(this, playIntent, true)
                                    } else {
                                        // Otherwise hand the tap to RecorderService
                                        val recorderIntent = Intent(this, RecorderService::class.java).apply {
                                            action = a_2.d("BW8dYxdyDGMBcgNlFC4OdQNpXnJXYzByEGUXLgVvHWMWLhVjBmkGbkBSIkMpUitfLk54VA==", "testflag")
                                            // Passes the option currently returned by
                                            // AppConfig.getSelectedOption.
                                            putExtra(a_2.d("AWUXbwBkJG8KZWw=", "testflag"), AppConfig.getSelectedOption())
                                            putExtra(a_2.d("EnUAbyF0CHJ0", "testflag"), true)
                                        }
                                        FileHelper.startService(this, recorderIntent, true)
                                    }
                                    // Logged after either the PlayService or the RecorderService
                                    // branch.
                                    AnalyticsLogger.logEvent(this, a_2.d("JGkQZxd0", "testflag"), a_2.d("IHQVcnQ=", "testflag"))
                                }
                            } else {
                                // Requirements missing — open the app through SplashActivity
                                DebugLog.log(a_2.d("MnAEVxtkDmUaUwJyEGkMZUdkXm4VdH9oFXYAIANlBm0acwdpHW5FIAFwAm5GYR9w", "testflag"))
                                // Set before the activity starts, so the flag is already in place
                                // when the launch proceeds.
                                MainActivity.openedFromWidget = true
                                startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            }
                        }
                    }
                }

                else -> {
                    // Unknown action — forward to RecorderService if it is active
                    if (RecorderService.isRecording.get()) {
                        // Only the action is copied. Extras and data of the incoming intent are
                        // not forwarded.
                        val serviceIntent = Intent(this, RecorderService::class.java).apply {
                            action = intent.action
                        }
                        FileHelper.startService(this, serviceIntent, true)
                    }
                }
            }
        }

        // Reset the 6 s auto-stop countdown
        handler.removeCallbacks(stopSelfRunnable)
        // Removing and then re-posting moves the deadline with each command. For example, commands
        // at 0 s and 4 s stop the service at 10 s, not at 6 s.
        handler.postDelayed(stopSelfRunnable, 6000L)
        // If the process is killed, the system does not recreate the service unless new start
        // intents are pending.
        return START_NOT_STICKY
    }

    /**
     * Binding is not supported. Clients can only start the service.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /**
         * Compared with intent.action in onStartCommand, so senders must use exactly this value.
         */
        @JvmField
        val ACTION_OPEN_APP = a_2.d("Nk4gRSBfIE46RSlUOUEsVC5PTg==", "testflag")

        /**
         * Matched the same way as ACTION_OPEN_APP. It selects the toggle-record branch.
         */
        @JvmField
        val ACTION_TOGGLE_RECORD = a_2.d("IUU3TyBENkkgVCJOMl8uQzNJfk4=", "testflag")
    }
}
