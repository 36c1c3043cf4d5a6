/*
 * A one-argument callback for NoiseReductionActivity with two actions chosen by mode. Mode 0
 * forwards an Integer progress value into the view model's progress holder. Any other mode ignores
 * its argument, shows a toast and refreshes the activity's UI.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class NoiseReductionCallback implements Function1 {
    public final int mode;
    public final NoiseReductionActivity activity;

    public NoiseReductionCallback(final NoiseReductionActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o) {
        NoiseReductionActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                Integer progress = (Integer) o;
                // The argument is cast without any check, so a null passes through to setValue and
                // any other type throws.
                activity.getViewModel().getProgress().setValue(progress);
                return Unit.INSTANCE;
            }
            default: {
                RecorderUtils.showToast(activity.getString(2131886943), 0, 0, 28, true, false);
                activity.refreshUi();
                return Unit.INSTANCE;
            }
        }
    }
}
