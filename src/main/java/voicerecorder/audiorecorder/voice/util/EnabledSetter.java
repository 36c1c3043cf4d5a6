/*
 * Function object that calls setEnabled on a Recording with the flag captured at construction,
 * then returns Unit.
 */
package voicerecorder.audiorecorder.voice.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ce.Recording;

public final class EnabledSetter implements Function1 {
    public final boolean enabled;

    public EnabledSetter(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A target that is not a Recording makes the cast throw ClassCastException.
     */
    @Override
    public final Object invoke(Object target) {
        ((Recording) target).setEnabled(this.enabled);
        return Unit.INSTANCE;
    }
}
