/*
 * Runs a started Android service that plays an audio entry through the voice-changer player and
 * answers playback controls from a media session and from notification broadcasts. When
 * onStartCommand gets the matching start action, it loads the AudioEntity and registers a
 * ControlReceiver. It then installs a new VoiceChangeServiceManager in VoiceServiceController,
 * builds a Callback source from a SAF content URI or a plain file, and creates the
 * VoiceChangerPlaybackHelper. The media session and broadcast handlers share the companion flags:
 * isBusy blocks play and seek, and every play, pause or seek goes through
 * VoiceServiceController.serviceManager only while prepared is true. onDestroy resets the flags,
 * drops the manager and unregisters the receiver.
 */
package voicerecorder.audiorecorder.voice.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import androidx.documentfile.provider.DocumentFile
import app.audio.chunk.AudioEntity
import app.banner.ContentUriSource
import app.dispatch.DispatchInvoker
import app.dispatch.StartupInvoker
import app.media2.AppUtils
import app.processing.Callback
import app.processing.RebindState
import engine.VoiceEngine
import app.service.BaseMediaService
import app.service.LoggingServiceConnectionDup
import app.service.VoiceServiceController
import app.strings.StringDecoder
import app.support.NativeLoaderHelper
import app.tasks.ConfigSupplier
import app.tasks.SwitchFunction1A
import app.tasks.SwitchFunction1B
import app.tasks.SwitchFunction1C
import effects.EffectOverride
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.EmptyActivity
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LazyListProvider
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Extends BaseMediaService, whose session hooks are overridden here; state such as currentAudio,
 * playState and position is read and written here without being declared in this class.
 */
class VoiceChangeService : BaseMediaService() {

    /**
     * Current playback helper; on each start action the old one is destroyed before a new one is
     * built, and it stays null until a source opens.
     */
    @JvmField
    var player: VoiceChangerPlaybackHelper? = null
    /**
     * Broadcast receiver for notification controls; it is non-null only between registration in
     * onStartCommand and removeReceiver.
     */
    var receiver: ControlReceiver? = null
    /**
     * Source handed to the player, built in onStartCommand from either a content URI or a file
     * path.
     */
    var audioSource: Callback? = null
    /**
     * Read by showNotification for the speed factor: speedSettings wins over currentEffect, which
     * wins over the Normal preset.
     */
    var currentEffect: VoiceEngine.ModelEffectPresets? = null
    var speedSettings: EffectOverride? = null
    /**
     * Gate for showNotification; while false, that method does nothing, including the connection
     * rebind.
     */
    var notificationShown = false
    val audio get() = currentAudio
    /**
     * Tracks whether receiver is registered, so unregisterReceiver runs at most once per
     * registration even when both onStartCommand and onDestroy call removeReceiver.
     */
    val receiverRegistered = AtomicBoolean(false)
    @JvmField
    var progressListener: (Int) -> Unit = { SwitchFunction1C(3)(it) }
    /**
     * Computed once on first access; SYNCHRONIZED mode makes concurrent first reads share a single
     * value.
     */
    val lock: Lazy<String> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        DispatchInvoker(9) as () -> String
    )

    companion object {
        // Set when a start action arrives, cleared in onDestroy.
        @JvmField
        var isStarted: Boolean = false
        // While true, play, seek and custom actions from the session and every notification
        // control are refused with a toast.
        @JvmField
        var isBusy: Boolean = false
        // Delegated through property references, so isRunning and isStarted read and write the
        // same field, as do isSaving and isBusy.
        var isRunning by ::isStarted
        var isSaving by ::isBusy
        // Read by ControlReceiver to choose between pause and play for the toggle action.
        @JvmField
        var isPlaying: Boolean = false
        // Key of the LiveEventBus channel that receives an IllegalStateException when the target
        // audio cannot be found.
        val errorKey: String =
            StringDecoder.decode("", "")
    }

    /**
     * Each transport callback logs first, then acts through VoiceServiceController rather than on
     * player directly.
     */
    override fun createMediaCallback(): MediaSessionCompat.Callback {
        return object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                LogUtils2.log(
                    StringDecoder.decode(
                        "", ""
                    )
                )
                // The busy check comes before any playback call, so nothing moves while isBusy is
                // set.
                if (isBusy) {
                    RecorderUtils.showToastMessage(
                        22,
                        getString(
                            2131886948
                        )
                    )
                    return
                }
                val time = playState
                // buffer is position modulo 80, so with position 1000 the buffer is 40 and a
                // playState of 960 or more takes the first branch; either branch calls play only
                // when the controller is prepared.
                val buffer = position % 80
                if (time >= position - buffer) {
                    LogUtils2.log(
                        "VoiceChangeServiceManager -> resumePlaying, time = 0"
                    )
                    if (VoiceServiceController.prepared) {
                        VoiceServiceController.serviceManager?.play()
                    }
                } else {
                    LogUtils2.log(
                        "VoiceChangeServiceManager -> resumePlaying, time = -1"
                    )
                    if (VoiceServiceController.prepared) {
                        VoiceServiceController.serviceManager?.play()
                    }
                }
            }

            /**
             * Unlike play and seek, pause is not blocked by isBusy; the false argument keeps the
             * notification.
             */
            override fun onPause() {
                LogUtils2.log(
                    StringDecoder.decode(
                        "", ""
                    )
                )
                LogUtils2.log(
                    "VoiceChangeServiceManager -> pausePlaying, removeNotification = false"
                )
                if (VoiceServiceController.prepared) {
                    VoiceServiceController.serviceManager?.pause(false)
                }
            }

            override fun onSeekTo(pos: Long) {
                LogUtils2.log(
                    StringDecoder.decode(
                        "", ""
                    )
                )
                if (isBusy) {
                    RecorderUtils.showToastMessage(
                        22,
                        getString(
                            2131886948
                        )
                    )
                    return
                }
                // The Long position is narrowed with toInt, so values above Int.MAX_VALUE wrap.
                VoiceServiceController.seekPosition(
                    pos.toInt(),
                    2,
                    false
                )
            }

            override fun onCustomAction(action: String?, extras: Bundle?) {
                LogUtils2.log(
                    StringDecoder.decode(
                        "", ""
                    )
                )
                if (isBusy) {
                    RecorderUtils.showToastMessage(
                        22,
                        getString(
                            2131886948
                        )
                    )
                    return
                }
                // Two boolean extras pick the direction: the first key seeks backward, otherwise
                // the second seeks forward; null extras or neither key set does nothing.
                if (extras != null && extras.getBoolean(
                        StringDecoder.decode("", "")
                    )
                ) {
                    LogUtils2.log(
                        StringDecoder.decode(
                            "", ""
                        )
                    )
                    if (VoiceServiceController.prepared) {
                        VoiceServiceController.serviceManager?.seekBackward(true)
                    }
                } else if (extras != null && extras.getBoolean(
                        StringDecoder.decode("", "")
                    )
                )
                    run {
                        LogUtils2.log(
                            StringDecoder.decode("", "")
                        )
                        if (VoiceServiceController.prepared) {
                            VoiceServiceController.serviceManager?.seekForward(true)
                        }
                    }
            }

        }
    }

    /**
     * Opens EmptyActivity with a boolean extra when the notification is tapped;
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context, and request
     * code 30000 is part of this PendingIntent's identity.
     */
    override fun createContentIntent(): PendingIntent {
        val intent = Intent(
            this,
            EmptyActivity::class.java
        ).putExtra(
            StringDecoder.decode("", ""), true
        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(
            this,
            30000,
            intent,
            RecorderUtils.getPendingIntentFlags()
        )
    }

    /**
     * Returning null means clients can start this service but not bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Clearing serviceManager and prepared makes later session or broadcast controls no-ops, since
     * each call checks prepared first.
     */
    override fun onDestroy() {
        super.onDestroy()
        isStarted = false
        isPlaying = false
        isBusy = false
        LogUtils2.log(
            StringDecoder.decode(
                "", ""
            )
        )
        VoiceServiceController.serviceManager = null
        VoiceServiceController.prepared = false
        LogUtils2.log(
            "VoiceChangeServiceManager -> prepared = false"
        )
        removeReceiver()
        LogUtils2.log(
            StringDecoder.decode(
                "", ""
            )
        )
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(
            intent,
            flags,
            startId
        )
        LogUtils2.log(
            "VoiceChangeService receive intent, action = ${intent?.action}"
        )
        // Runs before the null check, so a null intent still reaches showNotification.
        showNotification(true)
        // Every path returns START_NOT_STICKY, so the system does not recreate the service after
        // killing it.
        if (intent == null) return START_NOT_STICKY
        when (intent.action) {
            // Only this action is handled; any other action just goes through showNotification.
            StringDecoder.decode("", "") -> {
                isStarted = true
                // If this extra is missing, the let block below is skipped, and no receiver,
                // manager or player is set up.
                currentAudio =
                    intent.getParcelableExtra(StringDecoder.decode("", ""))
                val autoPlay =
                    intent.getBooleanExtra(
                        StringDecoder.decode("", ""),
                        false
                    )
                /**
                 * clean last player
                 */
                player?.destroy(LazyListProvider(4) as () -> Unit)
                currentAudio?.let { audio ->
                    removeReceiver()
                    receiver = ControlReceiver()
                    // The flag is set before registration so that removeReceiver will unregister
                    // this instance.
                    receiverRegistered.set(true)
                    AppUtils.registerReceiverCompat(
                        this,
                        receiver!!,
                        IntentFilter().apply {
                            addAction(StringDecoder.decode("", ""))
                            addAction(StringDecoder.decode("", ""))
                            addAction(StringDecoder.decode("", ""))
                        }
                    )
                    // The new manager replaces the previous one, and controls are ignored while
                    // prepared stays false.
                    val manager = VoiceChangeServiceManager(this)
                    LogUtils2.log(StringDecoder.decode("", ""))
                    VoiceServiceController.serviceManager = manager
                    VoiceServiceController.prepared = false
                    LogUtils2.log(
                        "VoiceChangeServiceManager -> prepared = false"
                    )
                    /**
                     * Support a content Uri for the target file
                     */
                    audioSource = if (AudioFormatUtil.isContentUri(audio.path)) {
                        val savedFile =
                            DocumentFile.fromTreeUri(
                                App.getInstance(),
                                Uri.parse(audio.path)
                            )!!
                                .findFile(audio.fileName)
                        if (savedFile?.exists() == true) {
                            val uri = savedFile.uri
                            try {
                                Callback(
                                    this,
                                    ContentUriSource(
                                        this,
                                        uri
                                    ),
                                    StartupInvoker(7),
                                    SwitchFunction1A(4)
                                )
                            } catch (e: FileNotFoundException) {
                                // A FileNotFoundException while opening the URI is rethrown as
                                // IllegalStateException, which escapes onStartCommand.
                                throw IllegalStateException("cannot open target file")
                            }
                        } else {
                            LogUtils2.log(
                                "voice change saf file not exist ${audio.fullPath}"
                            )
                            // When the file is missing, the error goes to listeners of errorKey
                            // and the service stops itself, returning before player is created and
                            // leaving audioSource unchanged.
                            LiveEventBus.get(errorKey)
                                .postValue(
                                    IllegalStateException(
                                        StringDecoder.decode("", "")
                                    )
                                )
                            stopSelf()
                            return START_NOT_STICKY
                        }

                    } else if (File(audio.fullPath).exists()) {
                        // Plain paths are opened through NativeLoaderHelper with the full path.
                        Callback(
                            this,
                            NativeLoaderHelper(
                                audio.fullPath
                            ),
                            ConfigSupplier(3),
                            SwitchFunction1B(3)
                        )
                    } else {
                        LogUtils2.log(
                            "voice change file not exist ${audio.fullPath}"
                        )
                        LiveEventBus.get(errorKey)
                            .postValue(
                                IllegalStateException(
                                    StringDecoder.decode("", "")
                                )
                            )
                        stopSelf()
                        return START_NOT_STICKY
                    }
                    // audioSource is non-null here because both failure branches returned earlier.
                    player =
                        VoiceChangerPlaybackHelper(
                            this,
                            audio,
                            audioSource!!,
                            VoiceChangeServiceListener(
                                this,
                                autoPlay
                            )
                        )
                }
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Nested rather than inner, so it cannot reach the service instance and works only through the
     * companion flags and VoiceServiceController.
     */
    class ControlReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            // Checks run in order: null intent, missing audio extra, an entity that is not intact
            // (toast), then isBusy (toast); only then is the action dispatched.
            intent ?: return
            val audio: AudioEntity =
                intent.getParcelableExtra(
                    StringDecoder.decode("", "")
                ) ?: return
            if (!audio.isIntact()) {
                RecorderUtils.showCustomToast(
                    context?.getString(
                        2131887223
                    )
                )
                return
            }
            if (isBusy) {
                RecorderUtils.showToastMessage(
                    22,
                    context?.getString(
                        2131886948
                    )
                )
                return
            }
            when (intent.action) {
                StringDecoder.decode("", "") -> {
                    // isPlaying decides whether this toggle pauses or plays.
                    if (isPlaying) {
                        /**
                         * modify to Pause
                         */
                        EventLogger2.logEvent(
                            context,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        LogUtils2.log(
                            "VoiceChangeServiceManager -> pausePlaying, removeNotification = false"
                        )
                        if (VoiceServiceController.prepared) {
                            VoiceServiceController.serviceManager?.pause(false)
                        }
                    } else {
                        EventLogger2.logEvent(
                            context,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        /**
                         * modify to Start
                         */
                        val time =
                            intent.getIntExtra(
                                StringDecoder.decode("", ""),
                                0
                            )
                        val duration =
                            intent.getIntExtra(
                                StringDecoder.decode("", ""),
                                0
                            )
                        // Same end check as onPlay: duration 1000 gives buffer 40, so a time of
                        // 960 or more counts as the end.
                        val buffer = duration % 80
                        if (time >= duration - buffer) {
                            LogUtils2.log(
                                "VoiceChangeServiceManager -> resumePlaying, time = 0"
                            )
                            if (VoiceServiceController.prepared) {
                                VoiceServiceController.serviceManager?.play()
                            }
                        } else {
                            LogUtils2.log(
                                "VoiceChangeServiceManager -> resumePlaying, time = -1"
                            )
                            if (VoiceServiceController.prepared) {
                                VoiceServiceController.serviceManager?.play()
                            }
                        }
                    }
                }
                // Seeks backward when the controller is prepared, after logging the event.
                StringDecoder.decode("", "") -> {
                    EventLogger2.logEvent(
                        context,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    LogUtils2.log(
                        StringDecoder.decode(
                            "", ""
                        )
                    )
                    if (VoiceServiceController.prepared) {
                        VoiceServiceController.serviceManager?.seekBackward(true)
                    }
                }
                // Seeks forward when the controller is prepared, after logging the event.
                StringDecoder.decode("", "") -> {
                    EventLogger2.logEvent(
                        context,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    LogUtils2.log(
                        StringDecoder.decode(
                            "", ""
                        )
                    )
                    if (VoiceServiceController.prepared) {
                        VoiceServiceController.serviceManager?.seekForward(true)
                    }
                }
            }
        }
    }

    /**
     * Refreshes playState from the controller and rebuilds the notification with the current
     * speed; startForeground is passed through to the base overload.
     */
    fun showNotification(startForeground: Boolean) {
        if (notificationShown) {
            // A pending connection intent is bound once with BIND_AUTO_CREATE and then cleared,
            // reusing the held connection or creating and storing a new one.
            RebindState.pendingIntent?.let {
                /**
                 * rebind the pending service connection
                 */
                App.getInstance().bindService(
                    it,
                    (ConnectionHolder.recorderState
                        ?: LoggingServiceConnectionDup().also {
                            ConnectionHolder.recorderState = it
                        }),
                    Context.BIND_AUTO_CREATE
                )
                RebindState.pendingIntent = null
            }
            // This log prints playState before it is refreshed below.
            LogUtils2.log(
                "showNotification, startForeground = $startForeground, isPlaying = $isPlaying, currentProgress = $playState"
            )
            // Falls back to 0 when no manager is installed.
            playState =
                VoiceServiceController.serviceManager?.getCurrentPlaybackPosition()
                    ?: 0
            LogUtils2.log(
                "VoiceChangeServiceManager -> getCurrentPosition, $playState"
            )
            // The speed is (speedRatio / 100 + 1) times pickedSpeed, and pickedSpeed is 1 when
            // there is no player, so a speedRatio of 0 with no player gives exactly 1.
            showNotification(
                startForeground,
                isPlaying,
                playState.toLong(),
                ((speedSettings?.speedRatio
                    ?: (currentEffect?.data ?: (VoiceEngine.ModelEffectPresets.Normal.data)).speedRatio) / 100 + 1) *
                        (player?.pickedSpeed
                            ?: 1f)
            )
        }
    }

    /**
     * A local copy of receiver keeps the null check and the unregister on the same object, and
     * clearing the flag first makes a repeated call do nothing.
     */
    fun removeReceiver() {
        val notificationReceiver = receiver
        if (receiverRegistered.get() && notificationReceiver != null) {
            receiverRegistered.set(false)
            unregisterReceiver(
                notificationReceiver
            )
            receiver = null
        }
    }
    /**
     * Each read builds a new VoiceProcessor whose engine releases the current player; it is null
     * when there is no player.
     */
    val processor get() = player?.let { p -> object : app.voiceengine.VoiceProcessor() {}.also { it.engine = app.voiceengine.VoiceProcessor.Engine { p.release {} } } }
}
