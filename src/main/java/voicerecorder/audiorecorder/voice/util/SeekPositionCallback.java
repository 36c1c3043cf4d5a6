/*
 * Function1 that ignores its argument and passes a stored position to the helper's listener via
 * setPosition; the long is cast to int, so values above Integer.MAX_VALUE wrap around.
 */
package voicerecorder.audiorecorder.voice.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeekPositionCallback implements Function1 {
    public final VoiceChangerPlaybackHelper helper;
    public final long position;

    public SeekPositionCallback(VoiceChangerPlaybackHelper helper, long p2) {
        this.helper = helper;
        this.position = p2;
    }

    @Override
    public Object invoke(Object p1) {
        int newPosition = (int) this.position;
        helper.listener.setPosition(newPosition);
        return Unit.INSTANCE;
    }
}
