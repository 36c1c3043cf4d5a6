package app.support2

import android.content.Context
import app.dispatch.DispatchRunnable2
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

// The remote config: fetched in the background (DispatchRunnable2 kind 18), kept once decoded.
object ConfigFetcher {
    @JvmStatic
    var cachedValue = ""
    val value get() = cachedValue

    fun openConnection2(): HttpURLConnection? = runCatching {
        (URL(StringDecoder.decode("", "")).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            connectTimeout = 15000
            readTimeout = 15000
        }
    }.getOrNull()

    fun buildQuery(context: Context) = "pkg=" + context.packageName

    fun readStream(input: InputStream) = input.bufferedReader().use { it.readText() }

    fun fetch(context: Context, callback: (Boolean) -> Unit) =
        BackgroundExecutors.backgroundExecutor.execute(DispatchRunnable2(18, context, callback))
}
