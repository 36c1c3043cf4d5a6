/*
 * Declares a decoder driven by buffer exchange: take and queue input, take output, set a start
 * time, flush, release.
 */
package media.decoder;

import buffer.InputBuffer;
import exceptions.DecoderException;

public interface Decoder2<I, O, E extends DecoderException> {
    void queueInputBuffer(InputBuffer inputBuffer);

    void setOutputStartTimeUs(long timeUs);

    O dequeueOutputBuffer();

    I dequeueInputBuffer();

    void flush();

    void release();
}
