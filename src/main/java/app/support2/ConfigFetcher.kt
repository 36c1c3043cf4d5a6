/*
 * Holds the fetched value and a busy flag, both volatile so that every thread sees the latest
 * write, and hands each fetch to a background executor. The helpers build the connection and query
 * and read the reply as text. value reads cachedValue, which starts out empty.
 */
package app.support2

import android.content.Context
import app.dispatch.DispatchRunnable2
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/** Fetches the live-transcription credential from its server; DispatchRunnable2 kind 18 makes the request. */
object ConfigFetcher {
    @JvmField @Volatile var cachedValue: String = ""
    @JvmField @Volatile var isFetching = false
    val value get() = cachedValue

    @JvmStatic
    fun fetch(context: Context, callback: (Boolean) -> Any?) {
        // A call made while isFetching is true returns without queuing work, so its callback is
        // never invoked.
        if (isFetching) return
        isFetching = true
        BackgroundExecutors.executor.execute(DispatchRunnable2(18, context, callback))
    }

    @JvmStatic
    fun openConnection2(): HttpURLConnection? =
        (URL(StringDecoder.decode("", "")).openConnection() as? HttpURLConnection)?.apply {
            doOutput = true
            // Connecting and reading each time out after ten seconds (10000 ms).
            connectTimeout = 10000
            readTimeout = 10000
        }

    /**
     * The query ends with the app's own package name.
     */
    @JvmStatic
    fun buildQuery(context: Context): String = StringDecoder.decode("", "") + context.packageName

    @JvmStatic
    fun readStream(stream: InputStream): String = stream.bufferedReader().use { it.readText() }
}
