/*
 * Addresses an effect by copying the three parts of its AudioEffectID into the inherited id
 * triple.
 */
package com.norletix.audioedit;

public final class AudioEffect2 extends KeyValue {
    public AudioEffect2(AudioEffectID clipEffectId) {
        ids.trackIndex = clipEffectId.effectIndex;
        ids.clipIndex = clipEffectId.trackId;
        ids.effectIndex = clipEffectId.id;
    }
}
