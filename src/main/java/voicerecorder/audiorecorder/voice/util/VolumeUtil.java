/*
 * Static holder for the music-stream volume helpers. It keeps a boost level in a MutableStateFlow
 * that observers can collect, lazily obtains an AudioManager and a maximum volume value, and wraps
 * setStreamVolume so a SecurityException is logged and reported instead of thrown. Several methods
 * are aliases that return the same flow value or the same maximum.
 */
package voicerecorder.audiorecorder.voice.util;

import android.media.AudioManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class VolumeUtil {
    /**
     * Starts at 0; setVolume(int) and setBoostLevel write it, and getVolume, boostLevel,
     * getGainValue and getCurrentVolume all read it.
     */
    public static final MutableStateFlow<Integer> volume = StateFlowKt.MutableStateFlow(0);
    public static int lastVolume;
    /**
     * LazyThreadSafetyMode.NONE does no synchronization, so concurrent first reads may run the
     * factory more than once; the first access should come from a single thread.
     */
    public static final Object audioManagerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyValueFactory(5));

    public static final Object maxVolumeLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyStringProvider(3));

    public static int getVolume() {
        StateFlow stateFlow = volume;

        return ((Number) stateFlow.getValue()).intValue();
    }

    public static AudioManager getAudioManager() {
        Lazy lazyValue = (Lazy) audioManagerLazy;
        return (AudioManager) lazyValue.getValue();
    }

    public static int getMaxVolume() {
        return ((Number) ((Lazy) maxVolumeLazy).getValue()).intValue();
    }

    /**
     * i is the target stream index and i2 the AudioManager flags; only SecurityException is
     * caught, so any other failure still propagates to the caller.
     */
    public static void safeSetStreamVolume(int i, int i2) {
        try {
            AudioManager audioManager = getAudioManager();
            // 3 is AudioManager.STREAM_MUSIC
            audioManager.setStreamVolume(3, i, i2);
        } catch (SecurityException e) {
            LogUtils2 logUtils2 = LogUtils2.INSTANCE;
            String message = e.getMessage();
            String concat = "safeSetStreamVolume: " + message;

            logUtils2.getClass();

            LogUtils2.log(concat);

            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public static AudioManager audioManager() {
        return getAudioManager();
    }

    public static int maxVolume() {
        return getMaxVolume();
    }

    public static int getMaxGainValue() {
        return getMaxVolume();
    }

    // The boost above the stream maximum, as the volume flow holds it.
    public static int boostLevel() {
        return getVolume();
    }

    public static int getGainValue() {
        return getVolume();
    }

    public static int getCurrentVolume() {
        return getVolume();
    }

    public static void setBoostLevel(int level) {
        setVolume(level);
    }

    /**
     * This overload changes the system music stream, while the one-argument form below only
     * updates the flow and never calls AudioManager.
     */
    public static void setVolume(int streamVolume, int flags) {
        safeSetStreamVolume(streamVolume, flags);
    }

    public static void setVolume(int newVolume) {
        MutableStateFlow volumeFlow = volume;
        volumeFlow.setValue(newVolume);
    }
}
