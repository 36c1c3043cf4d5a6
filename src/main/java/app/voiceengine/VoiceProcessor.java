package app.voiceengine;

import app.dispatch2.DispatchRunnable;

/** The voice-change service's audio processor: its engine and what runs once the engine is released. */
public abstract class VoiceProcessor {
    public interface Engine {
        void release();
    }

    public Engine engine;
    public DispatchRunnable releaseCallback;
}
