/*
 * Holds the chunks for a window of record indexes, together with atomic start and end bounds and
 * an offset stamped onto placeholder records. getRecord turns a record index into a list position
 * by subtracting windowStart. firstRecord and lastRecord read the two ends of the SlidingArrayList
 * directly. copyList returns the list's tailList through CopyListContinuation on the Main
 * dispatcher. clear empties the list and resets both bounds to 0.
 */
package chunk.state;

import app.audio.chunk.ChunkEntity;
import app.chunk2.CancelableChunk;
import strings.StringDecoder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

/**
 * In-memory window of chunks covering the indexes from [windowStart] (inclusive)
 * to [windowEnd] (exclusive).
 */
public final class MemoryChunkWindow {
    /**
     * Passed into the placeholder records that getRecord returns for indexes outside the window.
     */
    public long offset = 0;

    public SlidingArrayList<CancelableChunk> chunks;

    /**
     * The bounds are AtomicIntegers so they can be read and set without a lock.
     */
    public final AtomicInteger windowStart ;

    public final AtomicInteger windowEnd ;

    public MemoryChunkWindow() {
        this(0);
    }

    public MemoryChunkWindow(int i) {
        // Builds an empty window at offset 0 with both bounds at 0.
        this(0L,  0, 0,   kotlin.collections.EmptyList.INSTANCE);
    }

    public MemoryChunkWindow(long offset,
                             int windowStart, int windowEnd,
                             List<? extends CancelableChunk> list) {
        StringDecoder.decode(
                "",
                "");
        this.offset = offset;
        this.chunks = new SlidingArrayList<CancelableChunk>();
        // An empty list skips addAll and leaves the new SlidingArrayList empty.
        if (!list.isEmpty()) {
            this.chunks.addAll(list);
        }

        this.windowStart = new AtomicInteger(windowStart);
        this.windowEnd = new AtomicInteger(windowEnd);
    }

    public final Object copyList(kotlin.coroutines.Continuation $completion) {
        LogUtils2.INSTANCE.getClass();
        LogUtils2.logInfo("MemoryWindow copyList");

        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Runs CopyListContinuation on the Main dispatcher and suspends the caller until it
        // returns.
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain(), new CopyListContinuation( this, null), $completion);
    }

    public final ChunkEntity firstRecord() {
        CancelableChunk cancelableChunk;
        SlidingArrayList<CancelableChunk> slidingArrayList = this.chunks;
        boolean isEmpty = slidingArrayList.size() == 0;
        CancelableChunk first = null;
        if (!isEmpty) {
            // The head element sits at headOffset in the backing data, not necessarily at 0.
            first = slidingArrayList.data.get(slidingArrayList.headOffset);
        }

        if (first != null) {
            cancelableChunk = (CancelableChunk) first;
        } else {
            cancelableChunk = null;
        }
        if (cancelableChunk != null) {
            return cancelableChunk.getEntity();
        }

        return null;
    }

    public final ChunkEntity getRecord(int index) {
        // Valid indexes run from windowStart up to but not including windowEnd. With start 100 and
        // end 150, index 120 reads list position 20, and index 150 falls outside.
        if (index >= this.windowStart.get() && index < this.windowEnd.get() && this.chunks.size() != 0) {
            return this.chunks.get(index - this.windowStart.get()).getEntity();
        }

        // Outside the window, or when the list is empty, a new placeholder ChunkEntity for that
        // index is returned instead of null, carrying the window's offset.
        return new ChunkEntity(0L, this.offset, 100, false, index, false, 0.0f, "");
    }

    public final ChunkEntity lastRecord() {
        CancelableChunk cancelableChunk;
        SlidingArrayList<CancelableChunk> slidingArrayList = this.chunks;
        // An empty list gives null without calling the helper.
        CancelableChunk last = slidingArrayList.size() == 0 ? null : (CancelableChunk) androidx.fragment.app.a_2.c(slidingArrayList.data, 1);
        if (last != null) {
            cancelableChunk = (CancelableChunk) last;
        } else {
            cancelableChunk = null;
        }
        if (cancelableChunk != null) {
            return cancelableChunk.getEntity();
        }

        return null;
    }

    public final void clear() {
        SlidingArrayList<CancelableChunk> ringList = this.chunks;
        // The backing data and headOffset are reset together so the head position stays valid for
        // an empty list. With both bounds back at 0, getRecord returns placeholders until the
        // bounds are set again.
        ringList.data.clear();
        ringList.headOffset = 0;
        this.windowStart.set(0);
        this.windowEnd.set(0);
    }

    public final void setWindowEnd(int windowEnd2) {
        this.windowEnd.set(windowEnd2);
    }

    public final void setWindowStart(int windowStart) {
        this.windowStart.set(windowStart);
    }
}
