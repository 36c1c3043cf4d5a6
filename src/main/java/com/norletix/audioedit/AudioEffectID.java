/*
 * Package-private identifier carrying id, trackId and effectIndex. Only id takes part in equals,
 * hashCode and toString, so two instances with the same id but different tracks or indexes are
 * equal and act as one map key.
 */
package com.norletix.audioedit;

import java.util.Objects;

class AudioEffectID
{
    public final int id;
    public final int trackId;
    public final int effectIndex;

    public AudioEffectID(int id, int trackId, int effectIndex)
    {
        this.id = id;
        this.trackId = trackId;
        this.effectIndex = effectIndex;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AudioEffectID that = (AudioEffectID) o;
        return id == that.id;
    }

    @Override
    public final int hashCode()
    {
        return Objects.hash(id);
    }

    @Override
    public final String toString()
    {
        return "AudioEffectID{" +
                ", id=" + id +
                '}';
    }
}
