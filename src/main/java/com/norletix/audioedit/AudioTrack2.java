/*
 * Represents one track: it creates two track-level effects, appends clips through the engine, and
 * moves a clip only after the engine reports space at the target time. Appended clips share this
 * track's handle object, so they use the same engine pointer and see any later change to it.
 */
package com.norletix.audioedit;

import java.util.Objects;

public final class AudioTrack2 extends KeyValue {
    public final AudioTrackID trackId;
    public final AudioEffect2 firstEffect, secondEffect;

    public AudioTrack2(AudioTrackID trackID) {
        trackId = trackID;
        ids.trackIndex = trackId.id;
        ids.clipIndex = -100;
        ids.effectIndex = -100;
        // Track effects use group 2 with defines 14 and 15, and their clip slot is the -100 set
        // just above.
        firstEffect = new AudioEffect2(new AudioEffectID(
                Native.nGenerateEffectId(2, 14),
                ids.clipIndex, ids.trackIndex));
        secondEffect = new AudioEffect2(new AudioEffectID(
                Native.nGenerateEffectId(2, 15),
                ids.clipIndex, ids.trackIndex));
    }

    public final AudioClip appendClip() {
        int clipId = Native.nAppendClip(
                handle.pointer,
                trackId.id,
                "", 0.0, 0.0);
        AudioClip clip = new AudioClip(new AudioClipID(clipId, trackId.id));
        // The clip and its four effects take this track's NativeHandle object itself, replacing
        // the pointer-0 handles each was built with.
        clip.handle = handle;
        clip.volumeEffect.handle = clip.handle;
        clip.fadeInEffect.handle = clip.handle;
        clip.fadeOutEffect.handle = clip.handle;
        clip.spareEffect.handle = clip.handle;
        return clip;
    }

    public final void moveClip(AudioClip clip, long time) {
        ValueReceiver recv = new ValueReceiver(0);
        // The query uses the track's ids, whose clip and effect slots are -100, with time as the
        // extra parameter.
        Native.nGetValueWithExtraParam(
                handle.pointer,
                ids.trackIndex, ids.clipIndex, ids.effectIndex,
                "moveClipSpaceAtTime",
                recv, true, time);
        KeyedValue moveSpace = recv.value;
        // A missing reply is treated as an empty ValueD, whose optional read gives 0.0 and so
        // skips the move. A reply of any other KeyedValue type makes the cast below throw. Values
        // such as 0.9 or -0.5 truncate to 0 and also skip the move.
        if (moveSpace == null) moveSpace = new ValueD("moveClipSpaceAtTime", 0);
        // The reported space is truncated to whole units before the check.
        if ((long) ((ValueD) moveSpace).getOptValue(0.0) == 0) return;
        Native.nMoveClipIdToTime(handle.pointer, trackId.id, clip.clipId.id, (double) time);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;
        final AudioTrack2 track = (AudioTrack2) o;
        return Objects.equals(this.trackId, track.trackId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.trackId);
    }
}
