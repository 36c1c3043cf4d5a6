/*
 * OutputStream wrapper that forwards every write to a FileOutputStream, counts the bytes and,
 * after each write, reports the count and the expected total to an optional
 * DownloadProgressHandler. Each write also calls updateSpeed, which stores a bytes-per-second
 * figure in the shared DriveSyncUtils.transferSpeed field. close logs the byte count and closes
 * the wrapped stream.
 */
package app.drive.task;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.drive.DownloadProgressHandler;
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class ProgressOutputStream extends OutputStream {
    /**
     * bytesWritten counts bytes since creation. lastTimeMillis and lastBytes mark the start of the
     * current speed window, with 0 meaning no window has started yet.
     */
    public long bytesWritten;
    public long lastTimeMillis;
    public long lastBytes;
    public final FileOutputStream stream;
    /**
     * total is only passed to onProgress; nothing here compares bytesWritten against it.
     */
    public final long total;
    public final DownloadProgressHandler listener;

    public ProgressOutputStream(FileOutputStream fileOutputStream, long j, DownloadProgressHandler downloadProgressHandler) {
        StringDecoder.decode("", "");
        this.stream = fileOutputStream;
        this.total = j;
        this.listener = downloadProgressHandler;
    }

    // Recomputes the transfer speed in bytes per second at most once a second.
    public final void updateSpeed() {
        long currentTimeMillis = System.currentTimeMillis();
        // The first call starts the window at the current time, so elapsed is 0 and no speed is
        // stored yet.
        if (this.lastTimeMillis == 0) {
            this.lastTimeMillis = currentTimeMillis;
        }

        long elapsed = currentTimeMillis - this.lastTimeMillis;
        if (elapsed >= 1000) {
            long dBytes = this.bytesWritten - this.lastBytes;
            // Example: 500,000 bytes over 1,250 ms gives 500000 * 1000.0 / 1250 = 400,000 bytes
            // per second. elapsed is at least 1000 here, so the division is never by zero.
            DriveSyncUtils.transferSpeed = dBytes * 1000.0 / elapsed;
            this.lastTimeMillis = currentTimeMillis;
            this.lastBytes = this.bytesWritten;
        }
    }

    @Override
    public final void close() {
        try {
            LogUtils2.log("ProgressOutputStream close(), " + this.bytesWritten);
            this.stream.close();
        } catch (Throwable throwable) {
            // Any throwable from close, including a checked IOException, reaches the caller
            // unchanged even though close declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void write(int i) throws IOException {
        // The count is raised only after the wrapped write returns, so a failing write leaves
        // bytesWritten unchanged.
        this.stream.write(i);
        this.bytesWritten += (long) 1;
        updateSpeed();
        DownloadProgressHandler downloadProgressHandler = this.listener;
        if (downloadProgressHandler != null) {
            downloadProgressHandler.onProgress(this.bytesWritten, this.total);
        }
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        this.stream.write(bArr, i, i2);
        // i2 is the byte count added; i is only the offset into bArr.
        this.bytesWritten += (long) i2;
        updateSpeed();
        DownloadProgressHandler downloadProgressHandler = this.listener;
        if (downloadProgressHandler != null) {
            downloadProgressHandler.onProgress(this.bytesWritten, this.total);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
