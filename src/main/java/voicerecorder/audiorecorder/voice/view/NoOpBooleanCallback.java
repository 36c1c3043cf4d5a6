/*
 * Singleton Function1 that takes a Boolean and returns Unit, serving as the default result
 * callback so callers can invoke it without null checks.
 */
package voicerecorder.audiorecorder.voice.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import internal.Lambda;

/** Default result callback that ignores the result. */
public final class NoOpBooleanCallback extends Lambda implements Function1 {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    public NoOpBooleanCallback() {
        super(1);
    }

    /**
     * Unboxing means a null or non-Boolean argument throws rather than being ignored.
     */
    @Override
    public Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        return Unit.INSTANCE;
    }
}
