/*
 * Function that maps a BgmState to a copy with a new audio entity and both position arguments set
 * to position, adjusting volume and fades according to the reset flag.
 */
package app.background;

import kotlin.jvm.functions.Function1;

import app.audio.chunk.AudioEntity;

import voicerecorder.audiorecorder.voice.bgm.BgmState;

public final class SettingsCopier implements Function1 {
    public final AudioEntity audioEntity;
    public final long position;
    public final boolean reset;

    public SettingsCopier(long j, AudioEntity audioEntity, boolean z) {
        this.audioEntity = audioEntity;
        this.position = j;
        this.reset = z;
    }

    @Override
    public final Object invoke(Object obj) {
        BgmState bgmState = (BgmState) obj;
        boolean z = this.reset;
        // With reset, volume becomes 80, fade-in turns on and fade-out off; without it, the old
        // volume and both fade flags are kept.
        int volume = z ? 80 : bgmState.volume;
        boolean fadeIn = z || bgmState.volumeInFadeEnable;
        boolean fadeOut = !z && bgmState.volumeOutFadeEnable;
        return BgmState.copy$default(bgmState, null, this.audioEntity, false, 0L, false, false, null, null, 0L, this.position, 0L, this.position, volume, fadeIn, fadeOut, 829);
    }
}
