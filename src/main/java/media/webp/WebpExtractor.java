/*
 * Accepts a stream in sniff when its header matches two fixed 32-bit values. init, seek and read
 * are forwarded unchanged to a WebpPayloadExtractor made for the "image/webp" type, and release
 * does nothing.
 */
package media.webp;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;
import extractor.StreamInput;
import extractor.WebpPayloadExtractor;
import util.ParsableBytes;

public final class WebpExtractor implements Extractor {
    public final ParsableBytes scratch = new ParsableBytes(4);
    public final WebpPayloadExtractor extractor = new WebpPayloadExtractor(-1, -1, "image/webp");

    @Override
    public void init(ExtractorOutput extractorOutput) {
        this.extractor.init(extractorOutput);
    }

    @Override
    public void seek(long position, long timeUs) {
        this.extractor.seek(position, timeUs);
    }

    @Override
    public boolean sniff(ExtractorInput extractorInput) {
        ParsableBytes scratchBytes = this.scratch;
        // Peeking leaves the read position alone. Resetting before each peek makes readUnsignedInt
        // read the four new bytes from the start.
        scratchBytes.reset(4);
        ((StreamInput) extractorInput).peekFully(scratchBytes.data, 0, 4, false);
        if (scratchBytes.readUnsignedInt() != 1380533830L) {
            return false;
        }
        ((StreamInput) extractorInput).advancePeekPosition(4, false);
        scratchBytes.reset(4);
        ((StreamInput) extractorInput).peekFully(scratchBytes.data, 0, 4, false);
        return scratchBytes.readUnsignedInt() == 1464156752;
    }

    @Override
    public int read(ExtractorInput extractorInput, PositionHolder seekPosition) {
        return this.extractor.read(extractorInput, seekPosition);
    }

    @Override
    public void release() {
    }
}
