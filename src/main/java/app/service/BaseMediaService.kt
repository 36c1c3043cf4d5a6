/*
 * Base class for a playback service that mirrors the current audio into a MediaSessionCompat and a
 * media-style notification with previous, play/pause and next buttons. onCreate opens the session,
 * and updateMetadata fills it with the track's position, default artwork and name.
 * showNotification then pushes the playback state, builds the notification partly from that
 * metadata, and can promote the service to the foreground. Subclasses supply the notification's
 * tap intent and the session callback. The fields currentAudio, position and playState are shared
 * state that both methods read and that is packed into the button broadcasts.
 */
package app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.media.app.NotificationCompat.MediaStyle
import app.audio.chunk.AudioEntity
import app.compat.ApiHelperApi31
import app.compat.ApiHelperApi33
import app.text.StringCodec
import com.google.firebase.crashlytics.FirebaseCrashlytics
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.MemoryChecker
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

abstract class BaseMediaService : Service() {

    /**
     * Stays null when onCreate skips or fails to create the session. Every use below is null-safe,
     * so the notification is still shown, just without MediaStyle.
     */
    var mediaSession: MediaSessionCompat? = null

    /**
     * Attached to every button broadcast and used for the metadata name and the notification
     * title; null leaves those empty.
     */
    var currentAudio: AudioEntity? = null
    /**
     * Written into the metadata as a long and sent with the play/pause broadcast.
     */
    @JvmField
    var position: Int = 0
    /**
     * Starts at DEFAULT_STATE (0) and is sent as-is in the play/pause broadcast; this class only
     * reads it.
     */
    @JvmField
    var playState = 0

    /**
     * Called on every showNotification, so a new content PendingIntent is requested each time the
     * notification is rebuilt.
     */
    abstract fun createContentIntent(): PendingIntent?
    abstract fun createMediaCallback(): MediaSessionCompat.Callback

    /**
     * Rebuilds the whole metadata from the current fields, so position and currentAudio must be
     * set before calling. The artwork bitmap is decoded from resources on each call. It also
     * installs a fresh callback from createMediaCallback, replacing the previous one.
     * showNotification reads the bitmap back through the session controller, so until this runs
     * the notification has no large icon.
     */
    fun updateMetadata() {
        mediaSession?.apply {
            MediaMetadataCompat.Builder().apply {
                putLong(StringCodec.decode("", ""), position.toLong())
                putBitmap(StringCodec.decode("", ""), BitmapFactory.decodeResource(resources, R.drawable.default_audio_art))
                putString(StringCodec.decode("", ""), currentAudio?.name)
                putString(StringCodec.decode("", ""), StringCodec.decode("", ""))
                setMetadata(build())
            }
        }
        mediaSession?.setCallback(createMediaCallback())
    }


    /** --- Notification manager ---  */
    val notificationManager by lazy {
        // Resolved on first access, which needs the service's base context to be attached, so it
        // must not be touched before onCreate.
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     *  Public function to manually clear the foreground notification.
     *
     * @param removeNotification If true, also remove the notification from the
     *        notification shade.
     */
    fun clearNotification(removeNotification: Boolean) {
        LogUtils2.log("clearNotification, removeNotification = $removeNotification")
        // 30000 is the same id that showNotification posts and starts the foreground with, so
        // cancel here removes exactly that notification.
        if (removeNotification) {
            // Cancel notification as well
            notificationManager.cancel(30000)
            // Also stop foreground state
            stopForeground(true)
        } else {
            // Just stop foreground and allow the notification to be dismissed
            stopForeground(false)
        }
    }
    /**
     * Posts or refreshes notification 30000. progress and speed go into the session playback
     * state. playing selects the state, the play/pause icon and whether the notification is
     * ongoing. Example: playing=false, progress=12000, speed=1f gives STATE_PAUSED at 12000 with a
     * play icon, and the user can swipe it away.
     */
    fun showNotification(
        foreground: Boolean,
        playing: Boolean,
        progress: Long,
        speed: Float
    ) {

        val channelName = getString(R.string.notification_channel_name)
        // Create the channel only once
        if (NotificationManagerCompat.from(this).getNotificationChannel(StringCodec.decode("", "")) == null) {
            val channel = NotificationChannel(
                StringCodec.decode("", ""), channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.setSound(null, null)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setShowBadge(false)
            // When DeviceInfo.isSupported() reports true, ApiHelperApi31 adjusts the channel
            // before it is registered.
            if (DeviceInfo.isSupported()) {
                ApiHelperApi31.configureChannel(channel)
            }
            notificationManager.createNotificationChannel(channel)
        }

        // Pick playback state based on playing
        val currentState = if (playing) {
            PlaybackStateCompat.STATE_PLAYING
        } else {
            PlaybackStateCompat.STATE_PAUSED
        }

        mediaSession?.apply {
            val customActionList = mutableListOf<PlaybackStateCompat.CustomAction>()
            // Timestamp for setState. The session extrapolates the live position from progress,
            // speed and this elapsed-realtime moment, so it must be taken when the state is set.
            val PLAYBACK_TIME = SystemClock.elapsedRealtime()

            // The custom actions are read back by index below: [0] is previous and [1] is next.
            customActionList.add(
                PlaybackStateCompat.CustomAction.Builder(
                    StringCodec.decode("", ""), StringCodec.decode("", ""),
                    R.mipmap.ic_media_previous
                )
                    .setExtras(bundleOf(
                        StringCodec.decode("", "") to true)
                    )
                    .build()
            )

            customActionList.add(
                PlaybackStateCompat.CustomAction.Builder(
                    StringCodec.decode("", ""), StringCodec.decode("", ""),
                    R.mipmap.ic_media_next
                )
                    .setExtras(bundleOf(
                        StringCodec.decode("", "") to true)
                    )
                    .build()
            )

            // Only play, pause, seek and play/pause are advertised as standard actions; previous
            // and next exist only as the two custom actions and the notification buttons.
            setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_PLAY
                                or PlaybackStateCompat.ACTION_PAUSE
                                or PlaybackStateCompat.ACTION_SEEK_TO
                                or PlaybackStateCompat.ACTION_PLAY_PAUSE
                    )
                    .addCustomAction(customActionList[0])
                    .addCustomAction(customActionList[1])
                    .setState(currentState, progress, speed, PLAYBACK_TIME)
                    .build()
            )
        }

        val prevAction = Intent(StringCodec.decode("", ""))
            .setPackage(packageName)
            .putExtra(StringCodec.decode("", ""), currentAudio)
        // Request codes 1, 2 and 3 keep the three broadcasts as separate PendingIntents.
        // PendingIntent matching ignores extras, so equal Intents sharing a code would resolve to
        // one PendingIntent.
        val previousButton = PendingIntent.getBroadcast(this, 1, prevAction, RecorderUtils.pendingIntentFlags())

        // Extras are read at build time, so playState, position and currentAudio must be current
        // before this method is called.
        val playPauseAction = Intent(StringCodec.decode("", ""))
            .setPackage(packageName)
            .putExtra(StringCodec.decode("", ""), playState)
            .putExtra(StringCodec.decode("", ""), position)
            .putExtra(StringCodec.decode("", ""), currentAudio)
        val togglePlayPause =
            PendingIntent.getBroadcast(this, 2, playPauseAction, RecorderUtils.pendingIntentFlags())


        val nextAction = Intent(StringCodec.decode("", ""))
            .setPackage(packageName)
            .putExtra(StringCodec.decode("", ""), currentAudio)
        val nextButton = PendingIntent.getBroadcast(this, 3, nextAction, RecorderUtils.pendingIntentFlags())

        // Choose play/pause icon based on playing state
        val playPauseIcon = if (playing) {
            R.mipmap.ic_media_pause
        } else {
            R.mipmap.ic_media_play
        }
        val builder = NotificationCompat.Builder(this, StringCodec.decode("", "")).apply {
            setSmallIcon(R.drawable.ic_notification)
            setColor(ContextCompat.getColor(this@BaseMediaService, R.color.bg_red))

            val mediaController = mediaSession?.controller
            val mediaMetadata = mediaController?.metadata
            // This is null when updateMetadata has not run or there is no session, which leaves
            // the notification without a large icon.
            setLargeIcon(mediaMetadata?.getBitmap(StringCodec.decode("", "")))

            setContentIntent(createContentIntent())

            setContentTitle(currentAudio?.displayName())

            setPriority(NotificationCompat.PRIORITY_HIGH)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            // Ongoing only while playing, so a paused notification can be dismissed.
            setOngoing(playing)

            setShowWhen(false)

            setCategory(StringCodec.decode("", ""))

            // Actions
            addAction(R.mipmap.ic_media_previous, "", previousButton)
            addAction(playPauseIcon, "", togglePlayPause)
            addAction(R.mipmap.ic_media_next, "", nextButton)

            // MediaStyle with visible actions
            setStyle(if (mediaSession != null) {
                // Indices 0, 1 and 2 refer to the three addAction calls in order; reordering or
                // removing an action changes which buttons the compact view shows.
                MediaStyle()
                    .setMediaSession(mediaSession!!.sessionToken)
                    .setShowActionsInCompactView(0, 1, 2)
            } else {
                null
            })
        }

        val notification = builder.build()
        // Replace any existing notification
        notificationManager.notify(30000, notification)

        // The notification is already posted at this point, so with foreground=false it appears
        // without foreground status.
        if (foreground) {
            try {
                if (Build.VERSION.SDK_INT >= 34) {
                    ApiHelperApi33.startForegroundService(this, notification)
                } else {
                    // Start (or replace) foreground notification
                    startForeground(30000, notification)
                }
            } catch (e: Exception) {
                // Failures to enter the foreground are reported to Crashlytics and swallowed,
                // leaving the already posted notification in place.
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    final override fun onLowMemory() {
        super.onLowMemory()
        LogUtils2.logMessage(javaClass.simpleName.plus(""), false)
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtils2.logMessage(javaClass.simpleName + " --> onTrimMemory($level)", false)
        // Only the critical running level triggers MemoryChecker.release; other levels are only
        // logged.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            MemoryChecker.release(this)
        }
    }

    final override fun onCreate() {
        super.onCreate()

        try {
            // The session is created once. On the one device name matched at API 31 it is skipped,
            // and a throwing constructor is reported; both cases leave mediaSession null.
            if (mediaSession == null && !(Build.DEVICE == StringCodec.decode("", "") && Build.VERSION.SDK_INT == 31))
                mediaSession = MediaSessionCompat(this, StringCodec.decode("", "")).apply {
                    isActive = true
                }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Errors from release are ignored so that teardown completes.
            mediaSession?.release() // Make sure to release the MediaSession
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Equals playState's initial value.
         */
        const val DEFAULT_STATE = 0
    }
    /**
     * Wrapping the context here makes getString calls in this service, such as the channel name,
     * use the language from Settings2. A null base context is passed through unchanged.
     */
    public final override fun attachBaseContext(baseContext: Context?) {
        // Rebuild the Context with the same localization as the app
        super.attachBaseContext(baseContext?.let { LocaleUtils.createLocalizedContext(Settings2.getLanguage(), it) })
    }
}
