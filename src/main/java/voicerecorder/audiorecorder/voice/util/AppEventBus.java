package voicerecorder.audiorecorder.voice.util;

/** The app's event bus under the name the service listeners use. */
public final class AppEventBus {
    public static final class Holder {
        public static final LiveEventBus INSTANCE = LiveEventBus.Holder.INSTANCE;
    }
}
