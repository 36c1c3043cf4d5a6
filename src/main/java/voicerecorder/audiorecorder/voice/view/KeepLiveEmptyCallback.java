/*
 * A single shared no-op callback, used as KeepLiveDialog's default, which ignores its argument and
 * returns Unit.
 */
package voicerecorder.audiorecorder.voice.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import support.Lambda;

public final class KeepLiveEmptyCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final KeepLiveEmptyCallback INSTANCE = new KeepLiveEmptyCallback();

    public KeepLiveEmptyCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Boolean aBoolean) {
        return Unit.INSTANCE;
    }
}
