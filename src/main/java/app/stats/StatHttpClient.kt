/*
 * Sends one HTTP request per call and reduces the outcome to its status code, with -1 standing for
 * any exception.
 */
package app.stats

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL

class StatHttpClient {
    class Response(val code: Int)

    /** GETs [url] (POSTs [body] when given) and answers the response code, -1 when the request fails. */
    fun request(context: Context, url: String, body: String?, headers: Map<String, String>?): Response = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            headers?.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            // A body switches the method to POST and turns on output, and the body is written as
            // UTF-8 bytes before the status is read.
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            // Reading responseCode sends the request and waits for the reply.
            val code = connection.responseCode
            Response(code)
        } finally {
            // The connection is dropped whether or not the request succeeded.
            connection.disconnect()
        }
    } catch (e: Exception) {
        Response(-1)
    }
}
