/*
 * Shared do-nothing Boolean callback used as ForciblyPauseDialog's default onConfirm.
 */
package voicerecorder.audiorecorder.voice.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import internal.Lambda;

public final class DefaultPauseCallback extends Lambda implements Function1 {
    public static final DefaultPauseCallback INSTANCE;

    public final void invoke(boolean it) {
    }

    @Override
    public Object invoke(Object p1) {
        // Unboxes the argument, so a null or non-Boolean value throws instead of being ignored.
        this.invoke(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    static {
        DefaultPauseCallback instance = new DefaultPauseCallback();
        INSTANCE = instance;
    }

    public DefaultPauseCallback() {
        super(1);
    }
}
