/*
 * Immutable record of audio id, amplitude and index whose equals, hashCode and toString all use
 * exactly those three fields.
 */
package app.audio.chunk;

public final class ChunkEntityV2RNN {

    public final long audioId;

    public final int amplitude;

    public final int index;

    /**
     * Arguments arrive as amplitude, index, audioId, a different order from the field
     * declarations.
     */
    public ChunkEntityV2RNN(int amplitude, int index, long audioId) {
        this.audioId = audioId;
        this.amplitude = amplitude;
        this.index = index;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChunkEntityV2RNN)) {
            return false;
        }
        ChunkEntityV2RNN other = (ChunkEntityV2RNN) object;
        if (audioId != other.audioId) {
            return false;
        }
        if (this.amplitude != other.amplitude) {
            return false;
        }
        return this.index == other.index;
    }

    /**
     * Combines the fields as audioId, amplitude, index with factor 31, consistent with equals; for
     * example audioId 0, amplitude 5, index 1 yields 5*31+1 = 156.
     */
    @Override
    public final int hashCode() {
        int hash = Long.hashCode(audioId);
        hash = 31 * hash + amplitude;
        hash = 31 * hash + index;
        return hash;
    }

    @Override
    public final String toString() {
        return "ChunkEntityV2RNN(audioId=" + audioId + ", amplitude=" + amplitude + ", index=" + index + ")";
    }
}
