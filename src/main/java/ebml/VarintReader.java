/*
 * Reads variable-length integers in which the highest set bit of the first byte gives the total
 * byte count. readVarint reads that byte, finds the length through findLengthMask, reads the rest
 * into the shared buffer and decodes it with decodeVarint. Progress is kept in bytesRead and
 * varintLength between calls.
 */
package ebml;

import extractor.ValueHolder;

public final class VarintReader {
    public final byte[] buffer = new byte[8];
    public int varintLength;
    public int bytesRead;
    /**
     * Index i matches a length of i + 1 bytes: 0x80 means one byte and 0x01 means eight.
     */
    public static final long[] lengthMasks = new long[]{128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};

    // Returns the varint length (1-8) encoded in the first byte, or -1 if none
    public static int findLengthMask(int value) {
        int mask = -1;

        // Masks are scanned from the high bit down. For example, 0x40 misses 128 and hits 64,
        // giving length 2; a zero byte matches nothing.
        for(int i = 0; i < 8; ++i) {
            if ((lengthMasks[i] & (long)value) != 0L) {
                mask = i + 1;
                break;
            }
        }

        return mask;
    }

    public static long decodeVarint(byte[] buffer, int length, boolean allowContinuation) {
        long value = buffer[0] & 255L;
        if (allowContinuation) {
            // Clears the length marker so only value bits remain; for example, 0x81 with length 1
            // decodes to 1.
            value &= ~lengthMasks[length - 1];
        }

        for(int i = 1; i < length; ++i) {
            value = value << 8 | buffer[i] & 255L;
        }

        return value;
    }

    public final long readVarint(ValueHolder parent, boolean allowEndOfInput, boolean removeLengthMask, int maxLength) {
        // A bytesRead of 1 means an earlier call already consumed the first byte, for instance
        // when reading the rest threw, so only the remainder is read.
        if (this.bytesRead == 0) {
            if (!parent.readFully(this.buffer, 0, 1, allowEndOfInput)) {
                // A -1 result is possible only when allowEndOfInput lets readFully report end of
                // input instead of failing.
                return -1L;
            }

            this.varintLength = findLengthMask(this.buffer[0] & 255);
            if (this.varintLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }

            this.bytesRead = 1;
        }

        // A varint longer than maxLength returns -2 and resets the state, leaving its remaining
        // bytes unread.
        if (this.varintLength > maxLength) {
            this.bytesRead = 0;
            return -2L;
        } else {
            if (this.varintLength != 1) {
                parent.readFully(this.buffer, 1, this.varintLength - 1, false);
            }

            this.bytesRead = 0;
            return decodeVarint(this.buffer, this.varintLength, removeLengthMask);
        }
    }
}
