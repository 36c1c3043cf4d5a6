package voicerecorder.audiorecorder.voice.util;

import kotlin.jvm.functions.Function0;

/** VolumeUtil's lazy values; kind 3 is the music stream's maximum volume. */
public final class LazyStringProvider implements Function0<Object> {
    public final int kind;

    public LazyStringProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return VolumeUtil.getAudioManager().getStreamMaxVolume(3);
    }
}
