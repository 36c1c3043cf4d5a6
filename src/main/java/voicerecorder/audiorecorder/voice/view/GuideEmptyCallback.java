/*
 * A single shared no-op callback, used as GuideDialog's default, which ignores its argument and
 * always returns Unit.
 */
package voicerecorder.audiorecorder.voice.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import support.Lambda;

public final class GuideEmptyCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final GuideEmptyCallback INSTANCE = new GuideEmptyCallback();

    public GuideEmptyCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Boolean aBoolean) {
        return Unit.INSTANCE;
    }
}
