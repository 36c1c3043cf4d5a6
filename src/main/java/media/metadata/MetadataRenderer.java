/*
 * Reads metadata samples from the stream, decodes them, and delivers each result to the player
 * once playback reaches its presentation time. Each pass of render reads one sample into the
 * shared buffer while nothing is pending and decodes it into pendingMetadata, using
 * decodeWrappedMetadata to unwrap nested formats. It releases the result when it is due, either
 * inline into the player's media metadata and listeners or through handleMessage on the output
 * looper. streamOffsetUs maps stream timestamps to presentation times and is reset on disable;
 * inputEnded and outputEnded track the end of the stream.
 */
package media.metadata;

import callbacks.MultiListenerEvent;

import decoding.MetadataDecoder;

import media.Format;
import media.MediaMetadata;
import media.Metadata;

import common.Assertions;

import app.runnables.BaseRenderer;
import player.Capabilities;
import player.FormatHolder;
import player.PlayerImpl;

import buffers.InputBuffer;

import tasks.ScheduledTask;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

    public final DecoderFactory decoderFactory;
    /**
     * One buffer is reused both for stream samples in render and for wrapped payloads in
     * decodeWrappedMetadata, so each use clears it first.
     */
    public final InputBuffer buffer;
    public final PlayerImpl.EventListener output;
    /**
     * Null when no output looper is given; render then updates the player directly on its own
     * thread.
     */
    public final Handler handler;

    public MetadataDecoder decoder;

    public boolean inputEnded;
    public boolean outputEnded;
    public long streamOffsetUs;
    /**
     * At most one decoded item waits here; render reads no new sample while it is set.
     */
    public Metadata pendingMetadata;
    /**
     * Taken from the last format's subsampleOffsetUs and stamped onto every sample buffer before
     * decoding.
     */
    public long lastSampleTimeUs;

    public MetadataRenderer(PlayerImpl.EventListener output, Looper outputLooper) {
        super(5);
        this.output = output;
        handler = outputLooper == null ? null : new Handler(outputLooper, this);
        decoderFactory = DecoderFactory.DEFAULT;
        buffer = new InputBuffer(1);
        // This value marks the offset as unknown; getPresentationTimeUs fails its state check
        // until onStreamChanged stores a real offset.
        streamOffsetUs = -9223372036854775807L;
    }

    @Override
    public final void onDisabled() {
        pendingMetadata = null;
        decoder = null;
        streamOffsetUs = -9223372036854775807L;
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        // After a seek, the held item and both end flags are cleared so reading starts again from
        // the new position.
        pendingMetadata = null;
        inputEnded = false;
        outputEnded = false;
    }

    @Override
    public final void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
        // Each new stream gets a fresh decoder built for its first format.
        decoder = decoderFactory.createDecoder(formats[0]);
        Metadata metadata = pendingMetadata;
        if (metadata != null) {
            long presentationTimeUs = metadata.presentationTimeUs;
            // Rebases the pending item from the old offset to the new one; for example, time 1000
            // with old offset 500 and new offset 2000 becomes 1000 + 500 - 2000 = -500.
            long adjustedTimeUs = presentationTimeUs + streamOffsetUs - offsetUs;
            if (presentationTimeUs != adjustedTimeUs) {
                metadata = new Metadata(adjustedTimeUs, metadata.entries);
            }
            pendingMetadata = metadata;
        }
        streamOffsetUs = offsetUs;
    }

    @Override
    public final int supportsFormat(Format format) {
        if (decoderFactory.canDecode(format)) {
            int formatSupport = format.cryptoType == 0 ? 4 : 2;
            return Capabilities.create(formatSupport, 0, 0, 0);
        } else {
            return Capabilities.create(0, 0, 0, 0);
        }
    }

    // Entries that wrap metadata in another format are decoded recursively; the rest are kept as they are.
    public final void decodeWrappedMetadata(Metadata metadata, ArrayList<Metadata.Entry> decodedMetadata) {
        for (int i = 0; i < metadata.entries.length; i++) {
            Metadata.Entry wrappedCustomFormat = metadata.entries[i];
            Format format1 = wrappedCustomFormat.getWrappedFormat();
            // Entries with no wrapped format, or one the factory cannot decode, are kept
            // unchanged.
            if (format1 == null || !decoderFactory.canDecode(format1)) {
                decodedMetadata.add(wrappedCustomFormat);
            } else {
                MetadataDecoder customDecoder = decoderFactory.createDecoder(format1);
                byte[] data = wrappedCustomFormat.getWrappedBytes();
                // Throws NullPointerException if a decodable wrapped format carries no bytes.
                data.getClass();
                InputBuffer buffer = this.buffer;
                // Clear, reserve, put and flip leave exactly data.length bytes readable from
                // position 0 for the decoder.
                buffer.clear();
                buffer.ensureSpaceForWrite(data.length);
                ByteBuffer byteBuffer = buffer.data;
                byteBuffer.put(data);
                buffer.flip();
                Metadata customMetadata = customDecoder.decode(buffer);
                if (customMetadata != null) {
                    // Nested results are appended in order; a null decode result drops that entry
                    // entirely.
                    decodeWrappedMetadata(customMetadata, decodedMetadata);
                }
            }
        }
    }

    public final long getPresentationTimeUs(long positionUs) {
        // Both the position and the stream offset must be known; for example, position 5000000
        // with offset 1000000 gives 4000000.
        Assertions.checkState(positionUs != -9223372036854775807L);
        Assertions.checkState(streamOffsetUs != -9223372036854775807L);
        return positionUs - streamOffsetUs;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean isEnded() {
        return outputEnded;
    }

    @Override
    public final String getName() {
        return "MetadataRenderer";
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Only message 1, which render posts, is handled; any other value throws.
        switch (msg.what) {
            case 1:
                Metadata metadata = (Metadata) msg.obj;
                PlayerImpl.EventListener output = this.output;
                PlayerImpl player = output.this$0;
                MediaMetadata.Builder builder = player.baseMediaMetadata.buildUpon();
                for (int i = 0; i < metadata.entries.length; i++) {
                    metadata.entries[i].populateMediaMetadata(builder);
                }
                player.baseMediaMetadata = new MediaMetadata(builder);
                MediaMetadata mediaMetadata = player.buildMediaMetadata();
                // Event 14 is queued only when the rebuilt media metadata differs from the current
                // one, while event 28 is always queued.
                if (!mediaMetadata.equals(player.mediaMetadata)) {
                    player.mediaMetadata = mediaMetadata;
                    player.listeners.queueEvent(14, new ScheduledTask(output, 3));
                }
                player.listeners.queueEvent(28, new MultiListenerEvent(metadata, 4));
                player.listeners.flushEvents();
                return true;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        boolean sampleRead = true;
        // The loop repeats only while the previous pass delivered an item, so several due items
        // can go out in one call.
        while (sampleRead) {
            // New input is read only when nothing is pending, which keeps at most one decoded item
            // in memory.
            if (!inputEnded && pendingMetadata == null) {
                InputBuffer buffer = this.buffer;
                buffer.clear();
                FormatHolder formatHolder = this.formatHolder;
                formatHolder.clear();
                // -4: a sample was read into the buffer, -5: a format was read into the holder
                int result = readSource(formatHolder, buffer, 0);
                if (result == -4) {
                    // A buffer with flag 4 set ends the input, and it is not decoded.
                    if (buffer.getFlag(4)) {
                        inputEnded = true;
                    } else if (buffer.timeUs >= lastResetPositionUs) {
                        buffer.subsampleOffsetUs = lastSampleTimeUs;
                        buffer.flip();
                        Metadata metadata = decoder.decode(buffer);
                        if (metadata != null) {
                            ArrayList<Metadata.Entry> decodedMetadata = new ArrayList<>(metadata.entries.length);
                            decodeWrappedMetadata(metadata, decodedMetadata);
                            // A decode that yields no entries leaves nothing pending.
                            if (!decodedMetadata.isEmpty()) {
                                pendingMetadata =
                                        new Metadata(getPresentationTimeUs(buffer.timeUs), decodedMetadata.toArray(new Metadata.Entry[0]));
                            }
                        }
                    }
                } else if (result == -5) {
                    Format format = (Format) formatHolder.format;
                    // Throws NullPointerException if the source reported a format but left the
                    // holder empty.
                    format.getClass();
                    lastSampleTimeUs = format.subsampleOffsetUs;
                }
            }

            Metadata metadata = pendingMetadata;
            // The item waits while it is still in the future; for example, an item at 3000000
            // stays pending while the presentation position is 2500000.
            if (metadata == null || metadata.presentationTimeUs > getPresentationTimeUs(positionUs)) {
                sampleRead = false;
            } else {
                Metadata metadata1 = pendingMetadata;
                Handler handler = this.handler;
                // With no handler, the same player update that handleMessage performs runs inline
                // here.
                if (handler == null) {
                    PlayerImpl.EventListener output = this.output;
                    PlayerImpl player = output.this$0;
                    MediaMetadata.Builder builder = player.baseMediaMetadata.buildUpon();
                    for (int i = 0; i < metadata1.entries.length; i++) {
                        metadata1.entries[i].populateMediaMetadata(builder);
                    }
                    player.baseMediaMetadata = new MediaMetadata(builder);
                    MediaMetadata mediaMetadata = player.buildMediaMetadata();
                    if (!mediaMetadata.equals(player.mediaMetadata)) {
                        player.mediaMetadata = mediaMetadata;
                        player.listeners.queueEvent(14, new ScheduledTask(output, 3));
                    }
                    player.listeners.queueEvent(28, new MultiListenerEvent(metadata1, 4));
                    player.listeners.flushEvents();
                } else {
                    handler.obtainMessage(1, metadata1).sendToTarget();
                }
                // Clearing the item lets the next pass read another sample.
                pendingMetadata = null;
                sampleRead = true;
            }

            // The output ends only after the input has ended and the last pending item has been
            // delivered.
            if (inputEnded && pendingMetadata == null) {
                outputEnded = true;
            }
        }
    }
}
