/*
 * Value wrapper for the int track id that AudioTimeline.appendTrack gets from native code. equals
 * and hashCode both use only id, so equal ids compare and hash alike.
 */
package com.norletix.audioedit;

import java.util.Objects;

public final class AudioTrackID
{
    public final int id;

    public AudioTrackID(int id)
    {
        this.id = id;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AudioTrackID that = (AudioTrackID) o;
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
        return "AudioTrackID{" +
                ", id=" + id +
                '}';
    }

}
