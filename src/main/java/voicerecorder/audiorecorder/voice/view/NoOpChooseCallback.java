/*
 * Shared do-nothing callback used as CommonSingleChooseDialog's default onItemChosen.
 */
package voicerecorder.audiorecorder.voice.view;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import choice.ChooseItem;

import internal.Lambda;

public final class NoOpChooseCallback extends Lambda implements Function1 {
    public static final NoOpChooseCallback INSTANCE;

    public void invoke(ChooseItem it) {
        // Even as a no-op it throws on a null item through this check.
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object p1) {
        // Generic bridge: casts the argument and returns Unit, as Function1 requires.
        this.invoke((ChooseItem) p1);
        return Unit.INSTANCE;
    }

    static {
        NoOpChooseCallback instance = new NoOpChooseCallback();
        INSTANCE = instance;
    }

    public NoOpChooseCallback() {
        super(1);
    }
}
