package app.net

import okio.Buffer
import okio.ForwardingSink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class FaultHidingSinkTest {
    // A write that failed is reported once, and closing still closes the sink under it (its file or socket).
    @Test
    fun closeAfterAFailedWriteClosesTheWrappedSink() {
        var closed = false
        val failing = object : ForwardingSink(Buffer()) {
            override fun write(source: Buffer, byteCount: Long) = throw IOException("disk full")
            override fun close() { closed = true }
        }
        val errors = ArrayList<IOException>()
        val sink = FaultHidingSink(failing) { errors.add(it) }

        sink.write(Buffer().writeUtf8("abc"), 3)
        sink.close()
        assertTrue(closed)
        assertEquals(1, errors.size)
    }
}
