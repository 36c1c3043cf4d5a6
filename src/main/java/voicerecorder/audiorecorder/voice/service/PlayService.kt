/*
 * Runs audio playback as a media service with a notification. A start intent with the matching
 * action stores the requested file and audio entity, destroys any previous player, registers a
 * broadcast receiver for notification controls, publishes a controller in PlayServiceManager and
 * builds a new PlaybackHelper. Notification buttons arrive through ControlReceiver and
 * media-session buttons through the callback from createMediaCallback. Both forward pause, resume,
 * rewind and fast-forward to PlayServiceManager.service, but only while PlayServiceManager.bound
 * is true. The companion flags are the shared state those paths read, and onDestroy resets them,
 * clears the manager and releases the receiver and player.
 */
package voicerecorder.audiorecorder.voice.service

import StringLookup.StringDecoder
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.support.v4.media.session.MediaSessionCompat
import app.adapter.DispatchAdapter
import app.audio.chunk.AudioEntity
import app.callbacks2.IntentExtras
import app.media2.AppUtils
import app.service.BaseMediaService
import app.service.PlayServiceManager
import app.tasks.SwitchFunction1A
import java.util.concurrent.atomic.AtomicBoolean
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.EmptyActivity
import voicerecorder.audiorecorder.voice.util.AudioProvider
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.PlaybackHelper
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class PlayService : BaseMediaService() {

    // Static state shared with the control receiver and the media session callback
    companion object {
        /**
         * Runs once when the companion is first initialized, before any of its properties are
         * used.
         */
        init {
            StringDecoder.decode("", "")
        }

        @JvmField
        var playRequested: Boolean = false
        /**
         * isStarted, isRunning and isAlive delegate to playRequested, so writing any one of them
         * changes all four; likewise playing reads and writes isPlaying.
         */
        var isStarted by ::playRequested
        var isRunning by ::playRequested
        var isAlive by ::playRequested
        var playing by ::isPlaying
        var resumeOnReturn: Boolean = false
        var playPageResumed: Boolean = false
        @JvmField
        var isPlaying: Boolean = false

        /**
         * Read only by the media-session onPause and onPlay handlers. The receiver, custom actions
         * and onSeekTo do not check it.
         */
        var controlsEnabled: Boolean = true
    }

    /* ── State fields ── */
    @JvmField
    var player: PlaybackHelper? = null
    var page: String? = null
    /**
     * Holds the path extra from the latest play intent; the shown code only stores it.
     */
    var filePath: String? = null
    @JvmField
    var pendingFlag: Boolean = false
    var receiver: ControlReceiver? = null
    /**
     * Records whether receiver is registered with this context, so a repeat call to
     * unregisterControlReceiver after the first does nothing.
     */
    val receiverRegistered = AtomicBoolean(false)

    /* ── onBind ── */
    override fun onBind(intent: Intent?): IBinder? {
        // Binding returns null; ControlReceiver and the media-session handlers reach the running
        // player through PlayServiceManager.service instead.
        return null
    }

    /* ── onDestroy ── */
    override fun onDestroy() {
        super.onDestroy()
        // Once these are cleared, ControlReceiver takes its resume branch, and the aliases such as
        // isStarted read false.
        playRequested = false
        isPlaying = false
        DispatchAdapter.copyResolvedText("", "", LogUtils2)
        // With service null and bound false, every bound-gated control call in this file is
        // dropped.
        PlayServiceManager.service = null
        PlayServiceManager.bound = false
        LogUtils2.log("PlayServiceManager -> prepared = false")
        // Does nothing when no receiver is registered.
        unregisterControlReceiver()
        player?.destroy(AudioProvider(7) as () -> Unit)
        val message = StringDecoder.decode("", "")
        LogUtils2.log(message)
    }

    /* ── onStartCommand ── */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The notification is shown with startForeground true before the null check, so this
        // happens even for a null intent.
        super.onStartCommand(intent, flags, startId)
        LogUtils2.log("PlayService receive intent, action = " + (intent?.action))
        showNotification(true)
        if (intent == null) return START_NOT_STICKY

        val action = intent.action


        // Only this action sets up playback; any other action just refreshes the notification and
        // returns.
        if (action == StringDecoder.decode("", "")) {
            playRequested = true
            val filePath = intent.getStringExtra(StringDecoder.decode("", ""))
            this.filePath = filePath
            val audioKey = StringDecoder.decode("", "")

            // The extra is read through IntentExtras on Android 13 and later and through the
            // deprecated untyped call before that. A missing extra leaves currentAudio null and
            // skips player setup below.
            currentAudio = (if (DeviceInfo.isAndroid13OrLater()) {
                IntentExtras.getParcelable(intent, audioKey)
            } else {
                @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>(audioKey)
            }) as AudioEntity?

            val seekTime = intent.getIntExtra(StringDecoder.decode("", ""), 0)
            // When the request does not come from the notification, showNotification runs again
            // with startForeground false; seekTime defaults to 0 and is handed to PlaybackHelper.
            val fromNotification = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
            if (!fromNotification) {
                showNotification(false)
            }

            // The previous helper is destroyed before the audio check, so this happens even when
            // the new intent carries no audio entity.
            player?.destroy(AudioProvider( 7) as () -> Unit)

            val audio = currentAudio
            if (audio != null) {
                unregisterControlReceiver()
                val newReceiver = ControlReceiver()
                this.receiver = newReceiver

                // The flag is set before registration, so from here on unregisterControlReceiver
                // treats this receiver as live.
                receiverRegistered.set(true)
                val filter = IntentFilter()
                filter.addAction(StringDecoder.decode("", ""))
                filter.addAction(StringDecoder.decode("", ""))
                filter.addAction(StringDecoder.decode("", ""))
                AppUtils.registerReceiverCompat(this, newReceiver, filter)

                // A fresh controller wrapping this service is published and bound is reset to
                // false. Every bound-gated call in this file is dropped until bound becomes true
                // again.
                PlayServiceManager.service = PlayServiceController(this)
                LogUtils2.log(StringDecoder.decode("", ""))
                PlayServiceManager.bound = false
                LogUtils2.log("PlayServiceManager -> prepared = false")
                // fromNotification is passed to the callbacks object along with this service.
                player = PlaybackHelper(this, audio, seekTime, PlayServiceCallbacks(this, fromNotification))
            }
        }
        // START_NOT_STICKY on every path means the system is not asked to recreate the service
        // after killing it.
        return START_NOT_STICKY
    }

    /* ── showNotification ── */
    fun showNotification(startForeground: Boolean) {
        val msg = "showNotification, startForeground = " + startForeground + ", isPlaying = " + isPlaying + ", currentProgress = " + playState
        LogUtils2.log(msg)
        // Progress inside the last partial block of 80 counts as finished, so it is shown as 0
        val progressToShow = if (isPlaying) {
            val progress = playState
            // Example: position 250 gives 250 - 250 % 80 = 240, so playState 245 is shown as 0 and
            // 200 is shown unchanged; when not playing, playState is shown as is.
            if (progress >= position - position % 80) 0 else playState
        } else playState

        // Falls back to full volume 1.0 when no player exists yet.
        val volume = player?.targetVolume ?: 1.0f
        showNotification(startForeground, isPlaying, progressToShow.toLong(), volume)
    }

    /**
     * With both counters at 0, showNotification while playing computes a threshold of 0 and shows
     * 0.
     */
    fun clearCurrentStatus() {
        currentAudio = null
        position = 0
        playState = 0
    }

    /* ── unregisterControlReceiver ── */
    fun unregisterControlReceiver() {
        // Only unregister a receiver that is currently registered
        if (receiverRegistered.get() && receiver != null) {
            // The flag is cleared before unregisterReceiver is called, so a later call will not
            // try again even if this one throws.
            receiverRegistered.set(false)
            // Copies the field to a local so the null check and the call use the same reference.
            val receiver = this.receiver
            if (receiver != null) {
                unregisterReceiver(receiver)
            }
            this.receiver = null
        }
    }

    /* ── Nested class: ControlReceiver ── */
    class ControlReceiver : BroadcastReceiver() {
        /**
         * Handles notification-control broadcasts. A broadcast without an AudioEntity extra is
         * ignored.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val audioKey = StringDecoder.decode("", "")

            val playAudioModel = (if (DeviceInfo.isAndroid13OrLater()) {
                IntentExtras.getParcelable(intent, audioKey)
            } else {
                @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>(audioKey)
            }) as AudioEntity? ?: return

            // If isIntact() returns false, the file_does_not_exist string is shown and no action
            // runs.
            if (!playAudioModel.isIntact()) {
                RecorderUtils.showMessage(context?.getString(R.string.file_does_not_exist), 0, 0, 30, false, false)
                return
            }

            when (intent.action) {
                StringDecoder.decode("", "") -> {
                    // Acts as a toggle: pauses when isPlaying is true and resumes otherwise.
                    if (PlayService.isPlaying) {
                        EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        LogUtils2.log("PlayServiceManager -> pausePlaying, removeNotification = false, startRecordAfterPause = false")
                        if (PlayServiceManager.bound) {
                            val service = PlayServiceManager.service
                            service?.pausePlaying(false, false)
                        }
                    } else {
                        EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        val progress = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                        val duration = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                        // Same threshold as showNotification, but taken from the broadcast's own
                        // progress and duration extras. Example: for duration 250, progress 100 is
                        // below 240 and calls seekTo(-1), while progress 245 calls seekTo(0).
                        if (progress < duration - duration % 80) {
                            LogUtils2.log("PlayServiceManager -> resumePlaying, time = " + -1)
                            if (PlayServiceManager.bound) {
                                val service = PlayServiceManager.service
                                service?.seekTo(-1)
                            }
                        } else {
                            LogUtils2.log("PlayServiceManager -> resumePlaying, time = 0")
                            if (PlayServiceManager.bound) {
                                val service = PlayServiceManager.service
                                service?.seekTo(0)
                            }
                        }
                    }
                }
                // Neither rewind nor fast-forward checks isPlaying; both pass true to the
                // controller.
                StringDecoder.decode("", "") -> {
                    EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    DispatchAdapter.copyResolvedText("", "", LogUtils2)
                    if (PlayServiceManager.bound) {
                        val service = PlayServiceManager.service
                        service?.rewind(true)
                    }
                }
                StringDecoder.decode("", "") -> {
                    EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    DispatchAdapter.copyResolvedText("", "", LogUtils2)
                    if (PlayServiceManager.bound) {
                        val service = PlayServiceManager.service
                        service?.fastForward(true)
                    }
                }
            }
        }
    }

    @JvmField
    var progressCallback: (Int) -> Unit = SwitchFunction1A(2) as (Int) -> Unit

    override fun createContentIntent(): PendingIntent {
        // Tapping the notification opens EmptyActivity with a boolean extra set to true.
        val activityIntent =
            Intent(this, EmptyActivity::class.java)
                .putExtra(StringDecoder.decode("", ""), true)
                .setFlags(268435456)

        // Uses the fixed request code 30000, so every call asks for the same PendingIntent for
        // this activity intent, with flags from getPendingIntentFlags.
        return PendingIntent.getActivity(
            this,
            30000,
            activityIntent,
            RecorderUtils.getPendingIntentFlags()
        )
    }

    override fun createMediaCallback(): MediaSessionCompat.Callback {
        return object : MediaSessionCompat.Callback() {
            override fun onCustomAction(action: String?, callBundle: Bundle?) {
                DispatchAdapter.copyResolvedText("", "", LogUtils2)
                // The two boolean keys are checked in order and the first true one wins; a null
                // bundle or two false keys does nothing.
                if (callBundle != null && callBundle.getBoolean(StringDecoder.decode("", ""))) {
                    DispatchAdapter.copyResolvedText("", "", LogUtils2)
                    if (PlayServiceManager.bound) {
                        val service = PlayServiceManager.service
                        service?.rewind(true)
                    }
                } else if (callBundle != null && callBundle.getBoolean(StringDecoder.decode("", ""))) {
                    DispatchAdapter.copyResolvedText("", "", LogUtils2)
                    if (PlayServiceManager.bound) {
                        val service = PlayServiceManager.service
                        service?.fastForward(true)
                    }
                }
            }

            override fun onPause() {
                DispatchAdapter.copyResolvedText("", "", LogUtils2)
                if (PlayService.controlsEnabled) {
                    LogUtils2.log("PlayServiceManager -> pausePlaying, removeNotification = false, startRecordAfterPause = false")
                    if (PlayServiceManager.bound) {
                        val service = PlayServiceManager.service
                        service?.pausePlaying(false, false)
                    }
                }
            }

            override fun onPlay() {
                DispatchAdapter.copyResolvedText("", "", LogUtils2)
                if (PlayService.controlsEnabled) {
                    val progress = playState
                    // Mirrors the threshold in showNotification using playState and position. At
                    // or past the last whole block of 80 it calls seekTo(0); otherwise it calls
                    // seekTo(-1).
                    if (progress >= position - position % 80) {
                        LogUtils2.log("PlayServiceManager -> resumePlaying, time = 0")
                        if (PlayServiceManager.bound) {
                            val service = PlayServiceManager.service
                            service?.seekTo(0)
                            return
                        }
                    } else {
                        LogUtils2.log("PlayServiceManager -> resumePlaying, time = " + -1)
                        if (PlayServiceManager.bound) {
                            val service = PlayServiceManager.service
                            service?.seekTo(-1)
                        }
                    }
                }
            }

            override fun onSeekTo(time: Long) {
                DispatchAdapter.copyResolvedText("", "", LogUtils2)
                // The Long position is narrowed to Int. Unlike the other handlers, this goes
                // through PlayServiceManager.seekTo without checking bound or controlsEnabled.
                PlayServiceManager.seekTo(time.toInt(), 2, false)
            }
        }
    }
}
