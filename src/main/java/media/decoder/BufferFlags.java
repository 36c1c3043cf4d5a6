/*
 * Keeps an int bit set; hasFlag is true only if every argument bit is set.
 */
package media.decoder;

public abstract class BufferFlags {
    public int flags;

    public final void addFlags(int flag) {
        this.flags = flag | this.flags;
    }

    public final boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }
}
