/*
 * Holds shared static sizes for laying chunks across a width taken from the screen. The static
 * initializer computes them for a width ratio of 0.53, and updateChunkSize recomputes the mutable
 * ones for another ratio. Base size and max chunk count are lazy values built by StartupSupplier
 * and computed on first read.
 */
package voicerecorder.audiorecorder.voice.util;

import app.dialog.ValueSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.tasks.StartupSupplier;
import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.R;

public final class ChunkSizer {
    public static final Object baseSizeLazy;
    public static float screenWidth;
    public static float chunkRatio;
    public static final float defaultChunkSize;
    public static float chunkSize;
    public static final Object maxChunksLazy;

    static {
        // NONE means no locking. If the lazies below are first read from several threads at once,
        // Kotlin leaves the result undefined.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        baseSizeLazy = LazyKt.lazy(mode, new StartupSupplier(26));
        // Usable width is screen width × ratio × 0.9, minus two base sizes. For example, a 1080 px
        // screen with base size 20 gives 1080 × 0.53 × 0.9 − 40 = 475.16.
        screenWidth = (DeviceInfo.getScreenWidth(App.Companion.getInstance()) * 0.53f * 0.9f) - (getBaseSize() * 2);
        chunkRatio = RecorderUtils.getDimensionFloat(R.dimen.dp_30, App.Companion.getInstance()) / screenWidth;
        defaultChunkSize = DeviceInfo.dpToPx(4);
        // Float division, so a width equal to defaultChunkSize yields Infinity rather than
        // throwing. With width 475.16 and defaultChunkSize 8, this is 181 / 467.16 ≈ 0.387.
        chunkSize = 181 / (screenWidth - defaultChunkSize);
        maxChunksLazy = LazyKt.lazy(mode, new StartupSupplier(8));
    }

    /**
     * Recomputes screenWidth first, because chunkRatio and chunkSize both divide by the new value.
     */
    public static final void updateChunkSize(App app, float ratio) {
        LogUtils2.log("confirmChunkSize ratio = " + ratio);
        screenWidth = (DeviceInfo.getScreenWidth(app) * ratio * 0.9f) - (getBaseSize() * 2);
        chunkRatio = RecorderUtils.getDimensionFloat(R.dimen.dp_30, app) / screenWidth;
        chunkSize = 181 / (screenWidth - defaultChunkSize);
    }

    public static final float margin = defaultChunkSize;
    /**
     * margin and defaultWaveHeight are copied once during class initialization, so later
     * updateChunkSize calls leave them at their initial values.
     */
    public static final float defaultWaveHeight = screenWidth;

    public static final int getMaxChunks() {
        return ((Number) ((Lazy) maxChunksLazy).getValue()).intValue();
    }

    public static final float getBaseSize() {
        return ((Number) ((Lazy) baseSizeLazy).getValue()).floatValue();
    }
}
