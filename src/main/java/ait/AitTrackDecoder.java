/*
 * Parses a binary section from a buffer into a list of AitEntry objects, each pairing an entry's
 * control code with a URL built from two descriptors. decode walks the section with a BitReader:
 * it reads a length to find where entries stop and skips fixed header fields. It then loops over
 * entries and, inside each, over descriptors, resetting the reader to each recorded end offset.
 * Only entries with both URL parts become results.
 */
package ait;

import app.util.AdLogger;

import decoding.Frame;

import encoding.TextEncodings;

import metadata.Metadata;

import parsing.BitReader;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class AitTrackDecoder extends AdLogger {
    @Override
    public final Metadata decode(Frame frame, ByteBuffer byteBuffer) {
        if (byteBuffer.get() != 116) {
            return null;
        }
        BitReader bitReader = new BitReader(byteBuffer.array(), byteBuffer.limit());
        bitReader.skipBits(12);
        // The 12-bit length counts from the position just after it, and the last four bytes are
        // excluded; for example, a length of 20 read ending at byte 3 gives sectionEnd 19.
        int sectionEnd = (bitReader.readBits(12) + bitReader.getPosition()) - 4;
        bitReader.skipBits(44);
        bitReader.skipBytes(bitReader.readBits(12));
        bitReader.skipBits(16);
        ArrayList arrayList = new ArrayList();
        while (bitReader.getPosition() < sectionEnd) {
            bitReader.skipBits(48);
            int controlCode = bitReader.readBits(8);
            bitReader.skipBits(4);
            int descriptorsLength = bitReader.readBits(12);
            int descriptorsEnd = bitReader.getPosition() + descriptorsLength;
            String urlBase = null;
            String urlExtension = null;
            while (bitReader.getPosition() < descriptorsEnd) {
                int descriptorTag = bitReader.readBits(8);
                int descriptorLength = bitReader.readBits(8);
                int descriptorEnd = bitReader.getPosition() + descriptorLength;
                // Tag 2 gives the base part only when its 16-bit protocol id is 3, and a later
                // match overwrites an earlier one.
                if (descriptorTag == 2) {
                    int protocolId = bitReader.readBits(16);
                    bitReader.skipBits(8);
                    if (protocolId == 3) {
                        while (bitReader.getPosition() < descriptorEnd) {
                            int urlBaseLength = bitReader.readBits(8);
                            Charset charset = TextEncodings.DEFAULT;
                            byte[] urlBaseBytes = new byte[urlBaseLength];
                            bitReader.readBytes(urlBaseLength, urlBaseBytes);
                            urlBase = new String(urlBaseBytes, charset);
                            int extensionCount = bitReader.readBits(8);
                            for (int j = 0; j < extensionCount; j++) {
                                bitReader.skipBytes(bitReader.readBits(8));
                            }
                        }
                    }
                } else if (descriptorTag == 21) {
                    Charset charset = TextEncodings.DEFAULT;
                    byte[] urlBytes = new byte[descriptorLength];
                    bitReader.readBytes(descriptorLength, urlBytes);
                    urlExtension = new String(urlBytes, charset);
                }
                // Jumping to the recorded end, scaled by 8 for setPosition, skips unread bytes
                // such as unknown tags or other protocol ids.
                bitReader.setPosition(descriptorEnd * 8);
            }
            bitReader.setPosition(descriptorsEnd * 8);
            if (urlBase != null && urlExtension != null) {
                arrayList.add(new AitEntry(controlCode, urlBase.concat(urlExtension)));
            }
        }
        // Returns null rather than empty Metadata when no entry had both parts.
        if (arrayList.isEmpty()) {
            return null;
        }
        return new Metadata(arrayList);
    }

    public AitTrackDecoder(int i) {
        super(i);
    }
}
