/*
 * Output buffer with a time and a skip mark that clear resets along with the flags.
 */
package media.decoder;

public abstract class DecoderOutputBuffer extends BufferFlags {
    public boolean shouldSkip;
    public long timeUs;

    public void clear() {
        flags = 0;
        timeUs = 0L;
        shouldSkip = false;
    }

    public abstract void release();
}
