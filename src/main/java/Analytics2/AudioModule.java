/*
 * A single shared instance, created when the class loads, answers low-memory questions by asking
 * MemoryChecker. isLowMemory and isRamLow give the same answer.
 */
package Analytics2;

import android.content.Context;

import voicerecorder.audiorecorder.voice.util.MemoryChecker;

public final class AudioModule {
    private static final AudioModule INSTANCE = new AudioModule();

    public static AudioModule getInstance() {
        return INSTANCE;
    }

    public boolean isRamLow(Context context) {
        return MemoryChecker.isLowMemory(context);
    }

    public boolean isLowMemory(Context context) {
        return isRamLow(context);
    }
}
