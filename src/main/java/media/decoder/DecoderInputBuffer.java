/*
 * An input buffer, reused between fills, with a main and an optional supplemental ByteBuffer, a
 * time and crypto fields. ensureSpaceForWrite grows data through createBuffer, and bufferMode
 * decides how that allocates. flipBuffers readies written buffers for reading, and clear2 resets
 * one for its next fill.
 */
package media.decoder;

import app.adapter.BundleCueDecoder;
import core.CryptoInfo;
import core.ResultListener;

import java.nio.ByteBuffer;

public class DecoderInputBuffer extends BufferFlags {
    public ByteBuffer data;
    public final int bufferMode;
    public boolean pendingReset;
    public ByteBuffer supplementalData;
    public CryptoInfo cryptoInfo;
    public long timeUs;
    public final CryptoBuffer cryptoBuffer;

    static {
        ResultListener.register("media3.decoder");
    }

    public DecoderInputBuffer(int bufferMode) {
        this.cryptoBuffer = new CryptoBuffer();
        this.bufferMode = bufferMode;
    }

    public void clear2() {
        this.flags = 0;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            byteBuffer.clear();
        }
        ByteBuffer supplemental = this.supplementalData;
        if (supplemental != null) {
            supplemental.clear();
        }
        this.pendingReset = false;
    }

    public final ByteBuffer createBuffer(int size) {
        // Mode 1 gives a heap buffer and mode 2 a direct one. Any other mode throws, with a
        // message naming the requested size and the current data capacity, or 0 when data is null.
        int mode = this.bufferMode;
        if (mode == 1) {
            return ByteBuffer.allocate(size);
        }
        if (mode != 2) {
            ByteBuffer byteBuffer = this.data;
            throw new InsufficientCapacityException(
                    BundleCueDecoder.buildIndexedString((byteBuffer == null ? 0 : byteBuffer.capacity()), "Buffer too small (", size, " < ", ")"));
        }
        return ByteBuffer.allocateDirect(size);
    }

    public final void ensureSpaceForWrite(int size) {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer == null) {
            this.data = createBuffer(size);
            return;
        }
        int capacity = byteBuffer.capacity();
        int position = byteBuffer.position();
        // Space is measured from the current position: capacity 10, position 6 and size 8 need 14,
        // so a new 14-byte buffer is made.
        int requiredCapacity = size + position;
        if (capacity >= requiredCapacity) {
            this.data = byteBuffer;
            return;
        }
        ByteBuffer createdBuffer = createBuffer(requiredCapacity);
        // The new buffer keeps the old byte order. Flipping the old one limits the copy to the 6
        // written bytes, which leaves the new position at 6, so writing continues where it
        // stopped.
        createdBuffer.order(byteBuffer.order());
        if (position > 0) {
            byteBuffer.flip();
            createdBuffer.put(byteBuffer);
        }
        this.data = createdBuffer;
    }

    public final void flipBuffers() {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            byteBuffer.flip();
        }
        ByteBuffer supplemental = this.supplementalData;
        if (supplemental != null) {
            supplemental.flip();
        }
    }

    public static final class InsufficientCapacityException extends IllegalStateException {
        public InsufficientCapacityException(String message) {
            super(message);
        }
    }
}
