/*
 * Starts a noise-reduction run for one record only if the free space suffices for the source
 * file's size. On success it marks either the AI run or the standard run as active, depending on
 * enabled. It then refreshes the activity and asks it to save the result under the given name.
 * When space is short it does nothing and returns Unit.
 */
package app.callbacks2;

import java.io.File;

import kotlinx.coroutines.BuildersKt;
import app.audio.chunk.AudioEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.support.Extensions;
import denoise.NoiseReductionManager;
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity;

public final class NoiseReductionStarter implements Function0 {
    public final File file;
    public final boolean enabled;
    public final NoiseReductionActivity activity;
    public final AudioEntity record;
    public final String name;

    public NoiseReductionStarter(final File file, final boolean enabled, final NoiseReductionActivity activity, final AudioEntity record, final String name) {
        this.file = file;
        this.enabled = enabled;
        this.activity = activity;
        this.record = record;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        File file = this.file;
        boolean enabled = this.enabled;
        NoiseReductionActivity activity = this.activity;
        AudioEntity record = this.record;
        String name = this.name;
        // File.length() returns 0 for a missing file, so the space check then runs with 0.
        long length = file.length();
        if (NoiseReductionManager.INSTANCE.hasEnoughSpace(length)) {
            // The running flag is set before refreshUi, so the refreshed UI already shows the
            // active run.
            if (enabled) {
                NoiseReductionManager.INSTANCE.setAiRunning(true);
            } else {
                NoiseReductionManager.INSTANCE.setStandardRunning(true);
            }
            activity.refreshUi();
            activity.saveResult(enabled, record, name);
        }
        return Unit.INSTANCE;
    }
}
