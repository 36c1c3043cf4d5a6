/*
 * Represents one clip on a track and sends edits on it to the native engine as keyed values. The
 * constructor fills the inherited id triple from the clip id and builds four effect objects
 * addressed under the same track and clip. Each setter builds a typed value and passes it through
 * applyValue, either for the clip itself or for one of those effects. Calls reach the engine
 * through whatever handle pointer is set at call time, so the clip and its effects need a live
 * handle first, which AudioTrack2.appendClip provides.
 */
package com.norletix.audioedit;

import java.util.Objects;

public final class AudioClip extends KeyValue {
    public final AudioClipID clipId;
    public final AudioEffect2 fadeInEffect, fadeOutEffect, spareEffect, volumeEffect;

    public AudioClip(AudioClipID clipId) {
        ids.trackIndex = clipId.trackId;
        ids.clipIndex = clipId.id;
        // -100 marks the effect slot as unused, so values applied with these ids address the clip
        // rather than an effect.
        ids.effectIndex = -100;
        this.clipId = clipId;
        // Each effect gets its own id from the engine for group 3, with defines 13 to 16. Its
        // handle starts as a fresh one with pointer 0 until it is replaced.
        volumeEffect =
                new AudioEffect2(
                        new AudioEffectID(
                                Native.nGenerateEffectId(3, 13),
                                ids.clipIndex,
                                ids.trackIndex));
        fadeInEffect =
                new AudioEffect2(
                        new AudioEffectID(
                                Native.nGenerateEffectId(3, 14),
                                ids.clipIndex,
                                ids.trackIndex));
        fadeOutEffect =
                new AudioEffect2(
                        new AudioEffectID(
                                Native.nGenerateEffectId(3, 15),
                                ids.clipIndex,
                                ids.trackIndex));
        spareEffect =
                new AudioEffect2(
                        new AudioEffectID(
                                Native.nGenerateEffectId(3, 16),
                                ids.clipIndex,
                                ids.trackIndex));
    }

    public final void setTimelineDuration(long time) {
        ValueD value = new ValueD("clipOverrideTimelineDuration", 2);
        // The long is widened to double, so times above 2^53 lose precision; the second slot is
        // sent as 0.0.
        value.setValue(0, time);
        value.setValue(1, 0.0);
        applyValue(ids, value);
    }

    public final void setFadeInDuration(long duration) {
        ValueD value = new ValueD("fadeDuration", 1);
        value.setValue(0, duration);
        // Sent with the fade-in effect's own ids and handle, not the clip's.
        fadeInEffect.applyValue(fadeInEffect.ids, value);
    }

    public final void setFadeOutDuration(long duration) {
        ValueD value = new ValueD("fadeDuration", 1);
        value.setValue(0, duration);
        fadeOutEffect.applyValue(fadeOutEffect.ids, value);
    }

    public final void setSource(String source) {
        ValueS value = new ValueS("clipSource", 1);
        value.setValue(0, source);
        applyValue(ids, value);
    }

    public final void setSpeedFixed() {
        ValueS value = new ValueS("speed", 2);
        value.setValue(0, "fixed");
        // String.valueOf(1f) yields "1.0", so the engine receives ["fixed", "1.0"].
        value.setValue(1, String.valueOf(1f));
        applyValue(ids, value);
    }

    public final void setTrim(long trimIn, long trimOut) {
        ValueD value = new ValueD("clipTrimInOut", 3);
        value.setValue(0, trimIn);
        value.setValue(1, trimOut);
        value.setValue(2, 1.0);
        applyValue(ids, value);
    }

    public final void setVolume(float volume) {
        ValueF valueF = new ValueF("volume", 2);
        valueF.setValue(0, volume);
        // The same volume fills both slots, e.g. 0.5f sends [0.5, 0.5].
        valueF.setValue(1, volume);
        volumeEffect.applyValue(volumeEffect.ids, valueF);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;
        final AudioClip clip = (AudioClip) o;
        // Equality and hashCode depend only on clipId, so two clips with equal ids compare equal
        // even when their handles differ.
        return Objects.equals(this.clipId, clip.clipId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.clipId);
    }
}
