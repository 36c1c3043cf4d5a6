/*
 * ForwardingSink that turns the first IOException into a failed flag plus a call to onException.
 * After that, writes discard their bytes and flush does nothing. close always tries the delegate
 * but reports an error only if no failure was reported earlier.
 */
package app.net

import okio.Buffer
import okio.Sink as ByteSource
import okio.ForwardingSink
import java.io.IOException

class FaultHidingSink(
    delegate: ByteSource,
    val onException: (IOException) -> Unit,
) : ForwardingSink(delegate) {
    var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // The skip drains byteCount bytes from source, so callers see the data as consumed.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            if (failed) return
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        if (failed) return

        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
