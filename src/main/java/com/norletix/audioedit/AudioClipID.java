/*
 * Immutable pair identifying a clip by its own id and its trackId. equals and hashCode both cover
 * the two fields, so the same id on two tracks gives two distinct map keys.
 */
package com.norletix.audioedit;

import java.util.Objects;

public final class AudioClipID
{
    public final int id;
    public final int trackId;

    public AudioClipID(int id, int trackId)
    {
        this.id = id;
        this.trackId = trackId;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AudioClipID audioClipID = (AudioClipID) o;
        return id == audioClipID.id && trackId == audioClipID.trackId;
    }

    @Override
    public final int hashCode()
    {
        return Objects.hash(id, trackId);
    }

    @Override
    public final String toString()
    {
        return "AudioClipID{" +
                ", id=" + id +
                ", trackId=" + trackId +
                '}';
    }
}
