/*
 * Singleton Function1 that takes a number and returns Unit, serving as the default mode callback
 * so callers can invoke it without null checks.
 */
package voicerecorder.audiorecorder.voice.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import internal.Lambda;

/** Default mode callback that ignores the selected value. */
public final class NoOpIntCallback extends Lambda implements Function1 {
    public static final NoOpIntCallback INSTANCE = new NoOpIntCallback();

    public NoOpIntCallback() {
        super(1);
    }

    /**
     * Unboxing means a null or non-Number argument throws rather than being ignored.
     */
    @Override
    public Object invoke(Object value) {
        ((Number) value).intValue();
        return Unit.INSTANCE;
    }
}
