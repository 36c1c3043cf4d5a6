/*
 * Reacts to playback of the recorder's own audio through the service pipeline and keeps
 * RecorderService's shared state in step. Progress becomes a frame count left in audioBuffer and a
 * capped pausedOffset, which onPrepared then uses as its seek target. Start, pause and completion
 * flip the shared paused flag and refresh the notification.
 */
package voicerecorder.audiorecorder.voice.service;

import strings.StringDecoder;

import ce.Recording;

import binding.ViewAttributeBinder;

import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.PlaybackHelper;

public final class RecorderPlayCallbacks implements Recording {
    public final RecorderService recorderService;

    public RecorderPlayCallbacks(RecorderService recorderService) {
        this.recorderService = recorderService;
    }

    @Override
    public void onPrepared(int duration) {
        PlaybackHelper pipeline = this.recorderService.pipeline;
        if (pipeline != null) {
            RecorderService.Companion.getClass();
            // Resumes from pausedOffset, which onProgress and onComplete keep updated, so playback
            // continues where it stopped.
            pipeline.seekToAndPlay(RecorderService.pausedOffset);
        }
    }

    @Override
    public void onError(Exception exception) {
        StringDecoder.decode("", "");
        // With the pipeline cleared, onPrepared skips seeking until a new pipeline is set.
        this.recorderService.pipeline = null;

        ViewAttributeBinder.logErrorWithPrefix("onPlayError: ", exception, LogUtils2.INSTANCE);
    }

    @Override
    public void onLoading(boolean isLoading) {}

    @Override
    public void onProgress(int progress) {
        RecorderService.Companion.getClass();

        // Frames remaining = buffer size - progress / 80; with 500 frames and progress 12000 that
        // is 500 - 150 = 350.
        RecorderService.sharedRecordState.setFrameCount(RecorderService.audioBuffer.size() - progress / 80);

        // Clamped to the range 0 to buffer size: progress 50000 on 500 frames gives -125, which is
        // stored as 0.
        if (RecorderService.sharedRecordState.getFrameCount() < 0) {
            RecorderService.sharedRecordState.setFrameCount(0);
        } else if (RecorderService.sharedRecordState.getFrameCount() > RecorderService.audioBuffer.size()) {
            RecorderService.sharedRecordState.setFrameCount(RecorderService.audioBuffer.size());
        }

        // The offset is capped at the buffer's end, size * 80: progress 50000 on 500 frames keeps
        // 40000.
        RecorderService.pausedOffset = Math.min(progress, RecorderService.audioBuffer.size() * 80);

        RecorderService.postLiveData(null, StringDecoder.decode("", ""));
    }

    @Override
    public void onSeek(int position) {}

    @Override
    public void onStart() {
        RecorderService.Companion.getClass();
        RecorderService.sharedRecordState.setPaused(true);

        this.recorderService.updateNotification();
        RecorderService.clearStatusLiveData();
    }

    @Override
    public void onPause(boolean autoSkipped) {
        RecorderService.Companion.getClass();
        RecorderService.sharedRecordState.setPaused(false);

        this.recorderService.updateNotification();
        RecorderService.clearStatusLiveData();
    }

    @Override
    public void onStop() {}

    @Override
    public void onComplete() {
        RecorderService.Companion.getClass();

        // Completion sets the offset to the buffer's end and leaves no frames remaining.
        RecorderService.pausedOffset = RecorderService.audioBuffer.size() * 80;
        RecorderService.sharedRecordState.setPaused(false);

        this.recorderService.updateNotification();
        RecorderService.sharedRecordState.setFrameCount(0);

        RecorderService.postLiveData(null, StringDecoder.decode("", ""));
        RecorderService.clearStatusLiveData();
    }
}
