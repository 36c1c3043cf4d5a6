/*
 * Immutable value that holds one chunk's index, drawn height and highlight flag. Equality and
 * hashing are based on all three values, so two entries with equal fields compare equal and hash
 * alike.
 */
package app.dispatch;

public final class ChunkRenderEntity {
    public final float height;
    public final int index;
    public final boolean highlight;

    public ChunkRenderEntity(int i, float f, boolean z) {
        this.index = i;
        this.height = f;
        this.highlight = z;
    }

    /**
     * Returns a new entity that keeps the source's index and height and takes the given highlight
     * flag. The source is unchanged because every field is final.
     */
    public static ChunkRenderEntity copyWithHighlight(ChunkRenderEntity i, boolean z) {
        int i2 = i.index;
        float f = i.height;
        return new ChunkRenderEntity(i2, f, z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChunkRenderEntity)) {
            return false;
        }
        ChunkRenderEntity i = (ChunkRenderEntity) obj;
        int i2 = i.index;
        // Float.compare is used for height so that NaN equals NaN and 0.0f differs from -0.0f,
        // which stays consistent with Float.hashCode in hashCode.
        return this.index == i2 && Float.compare(this.height, i.height) == 0 && this.highlight == i.highlight;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.highlight) + (Float.hashCode(this.height) + Integer.hashCode(this.index) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "ChunkRenderEntity(index=" + this.index + ", height=" + this.height + ", highlight=" + this.highlight + ")";
    }
}
