/*
 * Mutable holder that pairs a progress value with a listener receiving progress and finish
 * callbacks.
 */
package voicerecorder.audiorecorder.voice.util;

public final class ProgressState {
    public ProgressListener listener;
    public int progress;

    public interface ProgressListener {
        void onProgress(int i);
        void onFinish();
    }
}
