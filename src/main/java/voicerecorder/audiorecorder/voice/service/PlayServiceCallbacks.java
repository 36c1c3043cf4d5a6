/*
 * Turns player events into PlayService state and UI updates. Most callbacks adjust the static
 * isPlaying flag or the service's playState position, show or clear the notification, and post
 * values to LiveEventBus channels for observers. onPrepared stores the duration in the service's
 * position field and may resume at once, onError tears down the player, and onPause may start
 * RecorderService in the foreground when a pending flag is set.
 */
package voicerecorder.audiorecorder.voice.service;

import strings.StringDecoder;

import ce.Recording;

import androidx.media3.exoplayer.ExoPlayer;

import android.content.Intent;

import app.adapter.DispatchAdapter;
import authorize.ClickSource;
import app.service.PlayServiceManager;

import voicerecorder.audiorecorder.voice.util.AudioProvider;
import voicerecorder.audiorecorder.voice.util.LiveEventBus;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.PlaybackHelper;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class PlayServiceCallbacks implements Recording {
    public final PlayService playService;

    /**
     * When true, onPrepared resumes the player straight away.
     */
    public final boolean startOnPrepare;

    public PlayServiceCallbacks(PlayService playService, boolean startOnPrepare) {
        this.playService = playService;
        this.startOnPrepare = startOnPrepare;
    }

    @Override
    public void onComplete() {
        PlayService.Companion.getClass();
        PlayService.isPlaying = false;

        LiveEventBus.Holder.INSTANCE.channelFor(StringDecoder.decode("", "")).setValue(null);

        PlayService playService = this.playService;
        // On completion playState holds the stored duration while the notification is shown and
        // cleared, then drops to 0.
        playService.playState = playService.position;

        playService.showNotification(false);
        playService.clearNotification(false);
        playService.playState = 0;

        LiveEventBus.Holder.INSTANCE.channelFor(StringDecoder.decode("", "")).setValue(-1);
    }

    @Override
    public void onStop() {
        PlayService playService = this.playService;
        PlayService.Companion marker = PlayService.Companion;
        playService.showNotification(false);
    }

    @Override
    public void onError(Exception exception) {
        StringDecoder.decode("", "");
        PlayService.Companion.getClass();
        // Clears both static flags, then destroys and nulls the helper, so later callbacks that
        // read the position fall back to 0 until a new player is set.
        PlayService.playRequested = false;
        PlayService.isPlaying = false;

        PlayService playService = this.playService;
        PlaybackHelper playbackHelper = playService.player;
        if (playbackHelper != null) {
            playbackHelper.destroy(new AudioProvider(7));
        }
        playService.player = null;

        LiveEventBus.Holder.INSTANCE.channelFor(StringDecoder.decode("", "")).setValue(exception);
        DispatchAdapter.copyResolvedText("", "", LogUtils2.INSTANCE);
        PlayServiceController adContainer = PlayServiceManager.service;
        if (adContainer != null) {
            adContainer.clearPlayServiceStatus();
        }
    }

    @Override
    public void onPrepared(int duration) {
        PlayService playService = this.playService;
        // The position field receives the duration here, and onComplete later copies it into
        // playState.
        playService.position = duration;
        playService.updateMetadata();

        PlaybackHelper playbackHelper = playService.player;
        int position;
        // The position comes from the ExoPlayer inside the helper, or 0 when either is absent;
        // getCurrentPosition returns milliseconds as a long, narrowed to int.
        if (playbackHelper != null) {
            ExoPlayer mediaPlayer = playbackHelper.player;
            position = (int) (mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L);
        } else {
            position = 0;
        }
        playService.playState = position;

        if (this.startOnPrepare) {
            PlaybackHelper playbackHelper2 = playService.player;
            if (playbackHelper2 != null) {
                playbackHelper2.resume();
            }
        }

        LiveEventBus.Holder.INSTANCE.channelFor(StringDecoder.decode("", "")).setValue(duration);
        // The manager is marked ready only after the duration has been posted.
        PlayServiceManager.bound = true;

        LogUtils2.INSTANCE.log("PlayServiceManager -> prepared = true");
    }

    @Override
    public void onLoading(boolean isLoading) {
        LiveEventBus.Holder.INSTANCE.channelFor(StringDecoder.decode("", "")).setValue(Boolean.valueOf(isLoading));
    }

    @Override
    public void onPause(boolean autoSkipped) {
        PlayService.isPlaying = false;

        LiveEventBus.Holder.INSTANCE.channelFor(StringDecoder.decode("", "")).setValue(Boolean.FALSE);

        PlayService playService = this.playService;
        PlaybackHelper playbackHelper = playService.player;
        int position;
        if (playbackHelper != null) {
            ExoPlayer mediaPlayer = playbackHelper.player;
            position = (int) (mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L);
        } else {
            position = 0;
        }
        playService.playState = position;

        playService.showNotification(false);
        playService.clearNotification(autoSkipped);

        // One-shot: the flag is cleared before the start request, so a later pause does not start
        // RecorderService again.
        if (playService.pendingFlag) {
            playService.pendingFlag = false;

            Intent intent = new Intent(playService, RecorderService.class);
            intent.setAction(StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), Settings2.INSTANCE.getRecordingSetting());
            intent.putExtra(StringDecoder.decode("", ""), true);
            // Sends the enum's ordinal rather than the enum, so the receiver has to read it back
            // as an int.
            intent.putExtra(StringDecoder.decode("", ""), ClickSource.WidgetStart.ordinal());

            // A foreground start: on API 26 and later the started service must call
            // startForeground soon after, or the system stops it.
            androidx.core.content.ContextCompat.startForegroundService(playService, intent);
        }
    }

    @Override
    public void onProgress(int progress) {
        LiveEventBus.Holder.INSTANCE.channelFor(StringDecoder.decode("", "")).setValue(progress);
        // Each progress value goes to the bus first, then to the service's progressCallback, and
        // is then kept as playState.
        this.playService.progressCallback.invoke(progress);
        this.playService.playState = progress;
    }

    @Override
    public void onSeek(int position) {
        PlayService playService = this.playService;
        playService.playState = position;
        // Posts the position just stored, so observers get the seek target rather than a polled
        // player position.
        LiveEventBus.Holder.INSTANCE.channelFor(StringDecoder.decode("", "")).setValue(playService.playState);

        PlayService.Companion marker = PlayService.Companion;
        playService.showNotification(false);
    }

    @Override
    public void onStart() {
        PlayService.Companion.getClass();
        PlayService.isPlaying = true;

        LiveEventBus.Holder.INSTANCE.channelFor(StringDecoder.decode("", "")).setValue(Boolean.TRUE);
        // Alongside the playing flag, posts the last stored playState.
        LiveEventBus.Holder.INSTANCE.channelFor(StringDecoder.decode("", "")).setValue(this.playService.playState);

        PlayService playService = this.playService;
        playService.showNotification(true);
    }
}
