/*
 * A single shared no-op callback, used as FreeSpaceDialog's default, which ignores its argument,
 * null included, and returns Unit.
 */
package voicerecorder.audiorecorder.voice.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import support.Lambda;

public final class FreeSpaceEmptyCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final FreeSpaceEmptyCallback INSTANCE = new FreeSpaceEmptyCallback();

    public FreeSpaceEmptyCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Boolean aBoolean) {
        return Unit.INSTANCE;
    }
}
