/*
 * Decodes on its own thread over fixed pools of input and output buffers, with every shared field
 * guarded by lock. A caller takes an input with dequeueInputBuffer, fills it and hands it back
 * through queueInputBuffer. The thread pairs each queued input with a free output, runs decode
 * outside the lock, queues the output and returns the input to its pool. Results are read with
 * dequeueOutputBuffer, and releaseOutputBufferInternal refills the output pool. A decode error is
 * stored and rethrown by the caller's next operation; flush discards pending work, and release
 * stops and joins the thread.
 */
package media.decoder;

import buffer.InputBuffer;
import exceptions.DecoderException;
import util.Checks;

import java.util.ArrayDeque;

public abstract class SimpleDecoder<I extends DecoderInputBuffer, O extends DecoderOutputBuffer, E extends DecoderException> implements Decoder2<I, O, E> {
    public final Thread decodeThread;
    /**
     * Both pools work as stacks: the count is the number of free buffers, taking pops index
     * count-1, and returning writes at index count and then increments it.
     */
    public final I[] availableInputBuffers;
    public final O[] availableOutputBuffers;
    public final Object lock = new Object();
    public final ArrayDeque<I> queuedInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<O> queuedOutputBuffers = new ArrayDeque<>();
    public int availableInputBufferCount;
    public int availableOutputBufferCount;
    public I currentInputBuffer;
    public E exception;
    public boolean flushed;
    public boolean released;
    /**
     * This value means no start time is set. decodeOnce marks output for skipping only when a real
     * value is set and the input is earlier than it.
     */
    public long outputStartTimeUs = -9223372036854775807L;

    public SimpleDecoder(I[] inputBuffers, O[] outputBuffers) {
        this.availableInputBuffers = inputBuffers;
        this.availableInputBufferCount = inputBuffers.length;
        for (int index = 0; index < this.availableInputBufferCount; index++) {
            this.availableInputBuffers[index] = createInputBuffer();
        }
        this.availableOutputBuffers = outputBuffers;
        this.availableOutputBufferCount = outputBuffers.length;
        for (int index = 0; index < this.availableOutputBufferCount; index++) {
            this.availableOutputBuffers[index] = createOutputBuffer();
        }
        Thread decoderThread = new Thread("ExoPlayer:SimpleDecoder") {
            @Override
            public final void run() {
                SimpleDecoder<I, O, E> simpleDecoder = SimpleDecoder.this;
                try {
                    // decodeOnce returns false on release or after a decode error, which ends the
                    // thread. An interrupt while waiting becomes an unchecked exception.
                    while (simpleDecoder.decodeOnce()) {
                    }
                } catch (InterruptedException interrupted) {
                    throw new IllegalStateException(interrupted);
                }
            }
        };
        this.decodeThread = decoderThread;
        decoderThread.start();
    }

    public final boolean decodeOnce() throws InterruptedException {
        I nextInputBuffer;
        O nextOutputBuffer;
        boolean resetDecoder;
        synchronized (this.lock) {
            // The ternary yields the free-output count only when input is queued. The thread
            // therefore sleeps until an input is queued and an output is free, or until release is
            // called. With 2 queued inputs and 0 free outputs it keeps waiting.
            while (!this.released && (!this.queuedInputBuffers.isEmpty() ? this.availableOutputBufferCount : 0) == 0) {
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            nextInputBuffer = this.queuedInputBuffers.removeFirst();
            O[] outputBuffers = this.availableOutputBuffers;
            int outputIndex = this.availableOutputBufferCount - 1;
            this.availableOutputBufferCount = outputIndex;
            nextOutputBuffer = outputBuffers[outputIndex];
            // Reading and clearing flushed together means only the first decode after a flush gets
            // reset set to true.
            resetDecoder = this.flushed;
            this.flushed = false;
        }
        // An input with flag 4 is not decoded; its output only receives the same flag.
        if (nextInputBuffer.hasFlag(4)) {
            nextOutputBuffer.addFlags(4);
        } else {
            nextOutputBuffer.timeUs = nextInputBuffer.timeUs;
            if (nextInputBuffer.hasFlag(134217728)) {
                nextOutputBuffer.addFlags(134217728);
            }
            long inputTimeUs = nextInputBuffer.timeUs;
            boolean beforeStart;
            synchronized (this.lock) {
                long startTimeUs = this.outputStartTimeUs;
                beforeStart = startTimeUs != -9223372036854775807L && inputTimeUs < startTimeUs;
            }
            // Skipped input still goes through decode; only its output is dropped below instead of
            // being queued.
            if (beforeStart) {
                nextOutputBuffer.shouldSkip = true;
            }
            E decode;
            // decode runs outside the lock, so the caller can queue and dequeue meanwhile. A null
            // result means success, and runtime or out-of-memory errors are turned into an E.
            try {
                decode = decode(nextInputBuffer, nextOutputBuffer, resetDecoder);
            } catch (RuntimeException error) {
                decode = createUnexpectedDecodeException(error);
            } catch (OutOfMemoryError error) {
                decode = createUnexpectedDecodeException(error);
            }
            if (decode != null) {
                synchronized (this.lock) {
                    this.exception = decode;
                }
                return false;
            }
        }
        synchronized (this.lock) {
            // A flush made while decode ran makes this output stale, so it is released rather than
            // queued. In every case the input is cleared and pushed back to its pool.
            if (this.flushed) {
                nextOutputBuffer.release();
            } else if (nextOutputBuffer.shouldSkip) {
                nextOutputBuffer.release();
            } else {
                this.queuedOutputBuffers.addLast(nextOutputBuffer);
            }
            nextInputBuffer.clear2();
            I[] inputBuffers = this.availableInputBuffers;
            int inputIndex = this.availableInputBufferCount;
            this.availableInputBufferCount = inputIndex + 1;
            inputBuffers[inputIndex] = nextInputBuffer;
        }
        return true;
    }

    private void maybeThrowException() {
        E pending = this.exception;
        if (pending != null) {
            // The exception field is never reset in this class, so every later call that checks it
            // throws again.
            throw SimpleDecoder.<RuntimeException>sneakyThrow(pending);
        }
    }

    // Rethrows the stored decoder error without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original object is thrown unchanged and no checked
        // exception has to be declared.
        throw (T) thrown;
    }

    public final void releaseOutputBufferInternal(O outputBuffer) {
        synchronized (this.lock) {
            outputBuffer.clear();
            O[] outputBuffers = this.availableOutputBuffers;
            int outputIndex = this.availableOutputBufferCount;
            this.availableOutputBufferCount = outputIndex + 1;
            outputBuffers[outputIndex] = outputBuffer;
            // notify wakes the decode thread when a waiting input can now be paired with this
            // freed output.
            if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0) {
                this.lock.notify();
            }
        }
    }

    public final void queueInputBuffer(I inputBuffer) {
        synchronized (this.lock) {
            maybeThrowException();
            // Only the buffer last returned by dequeueInputBuffer may be queued, and only once,
            // since currentInputBuffer is nulled afterwards.
            Checks.checkArgument(inputBuffer == this.currentInputBuffer);
            this.queuedInputBuffers.addLast(inputBuffer);
            if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0) {
                this.lock.notify();
            }
            this.currentInputBuffer = null;
        }
    }

    @Override
    public final void queueInputBuffer(InputBuffer inputBuffer) {
        queueInputBuffer((I) inputBuffer);
    }

    @Override
    public final void setOutputStartTimeUs(long timeUs) {
        synchronized (this.lock) {
            // The start time may change only when every input buffer is back in the pool, so none
            // is out or waiting, or after a flush.
            Checks.checkState(this.availableInputBufferCount == this.availableInputBuffers.length || this.flushed);
            this.outputStartTimeUs = timeUs;
        }
    }

    @Override
    public final I dequeueInputBuffer() {
        synchronized (this.lock) {
            maybeThrowException();
            Checks.checkState(this.currentInputBuffer == null);
            int count = this.availableInputBufferCount;
            // An empty pool gives null rather than blocking, and the caller has to try again
            // later.
            if (count == 0) {
                return null;
            }
            I[] inputBuffers = this.availableInputBuffers;
            int inputIndex = count - 1;
            this.availableInputBufferCount = inputIndex;
            I inputBuffer = inputBuffers[inputIndex];
            this.currentInputBuffer = inputBuffer;
            return inputBuffer;
        }
    }

    @Override
    public final void flush() {
        synchronized (this.lock) {
            // Setting flushed makes the decode thread drop the output it is producing now and pass
            // reset to its next decode.
            this.flushed = true;
            I current = this.currentInputBuffer;
            if (current != null) {
                current.clear2();
                I[] inputBuffers = this.availableInputBuffers;
                int inputIndex = this.availableInputBufferCount;
                this.availableInputBufferCount = inputIndex + 1;
                inputBuffers[inputIndex] = current;
                this.currentInputBuffer = null;
            }
            // Queued inputs go back cleared without being decoded, and ready outputs are released.
            // outputStartTimeUs and any stored exception are left as they are.
            while (!this.queuedInputBuffers.isEmpty()) {
                I first = this.queuedInputBuffers.removeFirst();
                first.clear2();
                I[] inputBuffers = this.availableInputBuffers;
                int inputIndex = this.availableInputBufferCount;
                this.availableInputBufferCount = inputIndex + 1;
                inputBuffers[inputIndex] = first;
            }
            while (!this.queuedOutputBuffers.isEmpty()) {
                this.queuedOutputBuffers.removeFirst().release();
            }
        }
    }

    @Override
    public final O dequeueOutputBuffer() {
        synchronized (this.lock) {
            maybeThrowException();
            if (this.queuedOutputBuffers.isEmpty()) {
                return null;
            }
            return this.queuedOutputBuffers.removeFirst();
        }
    }

    @Override
    public final void release() {
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }
        try {
            // join waits for the thread to leave decodeOnce. If the calling thread is interrupted
            // meanwhile, its interrupt flag is set again and release returns without waiting
            // further.
            this.decodeThread.join();
        } catch (InterruptedException interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public abstract I createInputBuffer();

    public abstract O createOutputBuffer();

    public abstract E createUnexpectedDecodeException(Throwable error);

    /**
     * Returns null on success or an E describing the failure; reset is true on the first call
     * after a flush.
     */
    public abstract E decode(I input, O output, boolean reset);
}
