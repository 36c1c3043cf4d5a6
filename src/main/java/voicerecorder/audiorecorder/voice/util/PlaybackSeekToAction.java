/*
 * Function applied to a Recording that sets both its stored position and its updated position to
 * the captured millisecond value. An argument that is not a Recording fails the cast.
 */
package voicerecorder.audiorecorder.voice.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ce.Recording;

public final class PlaybackSeekToAction implements Function1 {
    public final int $positionMs;

    public PlaybackSeekToAction(int i) {
        this.$positionMs = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Recording recording = (Recording) obj;
        recording.setPosition(this.$positionMs);
        recording.updatePosition(this.$positionMs);
        return Unit.INSTANCE;
    }
}
