/*
 * Keeps the reader's parsing state: a stack of pending elements with their ids and offsets, a
 * varint reader, the position, depth and state counters, and a listener. It also reads
 * fixed-length big-endian integers.
 */
package ebml;

import extractor.ValueHolder;

import java.util.ArrayDeque;

public final class EbmlReader {
    public AdType.Listener listener;
    public final byte[] buffer = new byte[8];
    public final ArrayDeque<PendingElement> elementStack = new ArrayDeque<>();
    public final VarintReader varintReader = new VarintReader();
    public long position;
    public int depth;
    public int state;

    /**
     * Reads length bytes into the 8-byte buffer and folds them most-significant first, so length
     * must be at most 8. For example, bytes 0x01 0x02 give 1 << 8 | 2 = 258.
     */
    public final long readBigEndianLong(ValueHolder parent, int length) {
        parent.readFully(this.buffer, 0, length, false);
        long result = 0L;

        for(int i = 0; i < length; ++i) {
            result = result << 8 | this.buffer[i] & 255;
        }

        return result;
    }

    public static final class PendingElement {
        public final int id;
        public final long offset;

        public PendingElement(int id, long offset) {
            this.id = id;
            this.offset = offset;
        }
    }
}
