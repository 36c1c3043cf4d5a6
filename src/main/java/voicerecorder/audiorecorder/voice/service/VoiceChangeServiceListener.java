/*
 * Receives playback events from the voice changer player and mirrors them into VoiceChangeService:
 * its static isPlaying and isStarted flags, its playState position, its notification and several
 * AppEventBus channels. onPrepared stores the duration and marks the controller bound. onProgress
 * and onSeek track position, onCompletion either loops or resets, and onError tears the player
 * down and releases the service manager.
 */
package voicerecorder.audiorecorder.voice.service;

import strings.StringDecoder;

import support.EventHelper;
import helpers.LogHelper;

import voicerecorder.audiorecorder.voice.util.AppEventBus;
import voicerecorder.audiorecorder.voice.util.LazyListProvider;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper;

import voicechanger.basseffect.VoiceChangerPlayer;

import app.service.VoiceServiceController;

public final class VoiceChangeServiceListener implements ce.Recording {
    public final VoiceChangeService service;
    public final boolean startOnPrepared;

    public VoiceChangeServiceListener(VoiceChangeService service, boolean startOnPrepared) {
        this.service = service;
        this.startOnPrepared = startOnPrepared;
    }

    public boolean bypass;

    public final void setBypass(boolean bypass) {
        this.bypass = bypass;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onStart() {
        VoiceChangeService.Companion.getClass();
        VoiceChangeService.isPlaying = true;
        AppEventBus.Holder.INSTANCE.with(StringDecoder.decode("", "")).postValue(Boolean.TRUE);
        this.service.showNotification(true);
    }

    @Override
    public final void onPaused(boolean notificationCleared) {
        VoiceChangeService.Companion.getClass();
        VoiceChangeService.isPlaying = false;
        AppEventBus.Holder.INSTANCE.with(StringDecoder.decode("", "")).postValue(Boolean.FALSE);
        // The position is read from the effect player and cast from long to int. It falls back to
        // 0 when either the helper or its player is null.
        VoiceChangerPlaybackHelper playbackHelper = this.service.player;
        int posInt = 0;
        if (playbackHelper != null) {
            VoiceChangerPlayer player1 = playbackHelper.player;
            posInt = (int) (player1 != null ? player1.effectivePosition() : 0L);
        }
        this.service.playState = posInt;
        this.service.showNotification(false);
        this.service.clearNotification(notificationCleared);
    }

    @Override
    public final void onProgress(int progress) {
        AppEventBus.Holder.INSTANCE.with(StringDecoder.decode("", "")).postValue(progress);
        // The same progress value goes to the bus, the service's progress listener and playState,
        // in that order.
        this.service.progressListener.invoke(progress);
        this.service.playState = progress;
    }

    @Override
    public final void onCompletion() {
        // A looping player restarts, and none of the stop handling below runs.
        if (this.service.player != null && this.service.player.isLooping) {
            this.service.player.resumePlaying();
            return;
        }
        VoiceChangeService.Companion.getClass();
        VoiceChangeService.isPlaying = false;
        EventHelper.post("", "", AppEventBus.Holder.INSTANCE, null);
        // playState briefly holds the stored duration while the notification and clear calls run,
        // then is reset to 0 for the next play.
        this.service.playState = this.service.position;
        this.service.showNotification(false);
        this.service.clearNotification(false);
        this.service.playState = 0;
    }

    @Override
    public final void onError(Exception e) {
        StringDecoder.decode("", "");
        VoiceChangeService.Companion.getClass();
        VoiceChangeService.isStarted = false;
        VoiceChangeService.isPlaying = false;
        VoiceChangerPlaybackHelper playbackHelper = this.service.player;
        if (playbackHelper != null) {
            // The player is destroyed and the field nulled, so later callbacks take their null
            // branches.
            playbackHelper.destroy((kotlin.jvm.functions.Function0) new LazyListProvider(4));
        }
        this.service.player = null;
        AppEventBus.Holder.INSTANCE.with(StringDecoder.decode("", "")).postValue(e);
        LogHelper.log("", "", LogUtils2.INSTANCE);
        VoiceChangeServiceManager manager = VoiceServiceController.serviceManager;
        // The manager may be absent, so release runs only when one is set.
        if (manager != null) {
            manager.release();
        }
    }

    @Override
    public final void onPrepared(int duration) {
        // position holds the duration reported here, not a playback offset; onCompletion reads it
        // back.
        this.service.position = duration;
        this.service.updateMetadata();
        VoiceChangerPlaybackHelper playbackHelper = this.service.player;
        int posInt = 0;
        if (playbackHelper != null) {
            VoiceChangerPlayer player1 = playbackHelper.player;
            posInt = (int) (player1 != null ? player1.effectivePosition() : 0L);
        }
        this.service.playState = posInt;
        // Playback starts on its own only when the listener was built with startOnPrepared true;
        // otherwise the player stays prepared.
        if (this.startOnPrepared) {
            VoiceChangerPlaybackHelper playbackHelper2 = this.service.player;
            if (playbackHelper2 != null) {
                playbackHelper2.resumePlaying();
            }
        }
        AppEventBus.Holder.INSTANCE.with(StringDecoder.decode("", "")).postValue(Integer.valueOf(duration));
        // bound is set only after the duration has been posted.
        VoiceServiceController.bound = true;
        LogUtils2.INSTANCE.getClass();
        LogUtils2.log("VoiceChangeServiceManager -> prepared = true");
    }

    @Override
    public final void onSeek(int position) {
        // Records the seek target as playState and redraws the notification with false, as the
        // pause and completion paths do.
        this.service.playState = position;
        VoiceChangeService.Companion companion = VoiceChangeService.Companion;
        this.service.showNotification(false);
    }

    @Override
    public final void onPlaybackChanged(boolean playing) {
        AppEventBus.Holder.INSTANCE.with(StringDecoder.decode("", "")).postValue(Boolean.valueOf(playing));
    }
}
