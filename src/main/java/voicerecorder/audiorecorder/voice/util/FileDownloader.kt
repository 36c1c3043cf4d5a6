/*
 * Downloads a URL into a file inside a folder and reports the result on the main thread to every
 * callback stored in the instance's tasks map. The companion download first registers a callback
 * under the given key, then opens the connection through openConnection3, streams the body to disk
 * in 2048-byte chunks and posts onSuccess or onError through mainHandler. openConnection3 gives
 * HTTPS connections a socket factory built from SystemTrustManager before connecting. The
 * connection field and tasks map are shared by all downloads on one instance, and download blocks
 * its calling thread until the whole body is read.
 */
package voicerecorder.audiorecorder.voice.util

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import voicerecorder.audiorecorder.voice.util.DownloadResultCallback as DownloadTaskCallback

class FileDownloader {

    /**
     * Overwritten by each download call, so it only refers to the most recent connection.
     */
    var connection: HttpURLConnection? = null
    /**
     * Results are posted to every value in this map, not only to the callback stored under the
     * current download's key.
     */
    val tasks = mutableMapOf<String, DownloadCallback>()
    /**
     * Bound to the main looper, so posted callbacks and progress logs run on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Passed to SSLContext.init in openConnection3 to decide which server certificates are
     * accepted.
     */
    val trustManagers = arrayOf<TrustManager>(SystemTrustManager())
    val allHostsValid = PlatformHostnameVerifier()

    interface DownloadCallback {
        fun onSuccess(file: File)
        fun onError(e: Exception)
    }

    // Checks server certificates against the platform's default trust store
    class SystemTrustManager : X509TrustManager {
        /**
         * Built on the first checkServerTrusted call; a null KeyStore makes the factory load the
         * system CA store, and first() throws if the factory offers no X509TrustManager.
         */
        private val defaultTrustManager: X509TrustManager by lazy {
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                init(null as KeyStore?)
                trustManagers.filterIsInstance<X509TrustManager>().first()
            }
        }

        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

        /**
         * Throws CertificateException when the chain is rejected, which aborts the TLS handshake.
         */
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }

    companion object {
        /**
         * fileName defaults to the part of url after the last occurrence of the B6.A_2.p result;
         * when it is absent lastIndexOf gives -1, so the whole url is used.
         */
        fun download(
            instance: FileDownloader,
            url: String,
            saveFolder: String = RecorderConfig.getLazyStringI(),
            key: String = RecorderConfig.getLazyStringI(),
            fileName: String = url.substring(url.lastIndexOf(B6.A_2.p("", "")) + 1),
            onSuccess: (File) -> Unit = {},
            onError: (Exception) -> Unit = {}
        ) {
            // With an empty key nothing is registered, so the onSuccess and onError lambdas passed
            // here are never called by this method.
            if (key.isNotEmpty())
                instance.tasks[key] = DownloadTaskCallback(key, instance, onSuccess, fileName, onError)

            val handler = instance.mainHandler

            var fileOutputStream: FileOutputStream? = null
            var input: InputStream? = null
            try {
                instance.connection = instance.openConnection3(url)
                val length = instance.connection!!.contentLength
                // The stream is also kept in input so the finally block can close it even if a
                // later step throws.
                val inputT = instance.connection!!.inputStream.apply {
                    input = this
                }
                val directory = File(saveFolder)
                if (!directory.exists())
                    directory.mkdirs()

                val file = File(directory, fileName)
                if (file.exists()) {
                    LogUtils2.log("delete file19 ${file.absolutePath}")
                    file.delete()
                }

                // Kept in fileOutputStream for the same reason, so finally closes it on both
                // paths.
                val output = FileOutputStream(file).also {
                    fileOutputStream = it
                }
                val byteArray = ByteArray(2048)
                var readLength = 0 //读取到的数据长度

                var len: Int
                // read returns -1 at end of stream; len keeps the count actually filled, which may
                // be less than 2048.
                while (inputT.read(byteArray).also { len = it } != -1) {
                    readLength += len
                    // For example, 1024 bytes read of a 4096-byte body gives 25.
                    val percent = (readLength.toFloat() / length * 100).toInt()
                    instance.mainHandler.post { LogUtils2.log("download progress $percent") }
                    output.write(byteArray, 0, len)
                }
                // A success callback is posted only when the file exists; otherwise neither
                // callback is posted.
                val finalFile = File(saveFolder, fileName)
                if (finalFile.exists()) {
                    handler.post { instance.tasks.values.forEach { it.onSuccess(finalFile) } }
                }
            } catch (e: Exception) {
                // Any failure, from connecting, reading or writing, ends up here and is posted as
                // onError to all stored callbacks.
                LogUtils2.log("HttpManager Exception: ${e.message} $e")
                e.printStackTrace()
                handler.post { instance.tasks.values.forEach { it.onError(e) } }
            } finally {
                // Each close has its own try, so a failure closing the output does not skip
                // closing the input; close errors are discarded.
                try {
                    fileOutputStream?.close()
                } catch (e: Exception) {
                }
                try {
                    input?.close()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Uses the default file name and no-op lambdas, so results reach only the callbacks already in
     * tasks plus the one registered for key.
     */
    fun download(url: String, saveFolder: String, key: String) = Companion.download(this, url, saveFolder, key)

    /**
     * For plain HTTP the cast to HttpsURLConnection throws ClassCastException, which is caught
     * below, and the connection goes on without the custom socket factory.
     */
    fun openConnection3(urlString: String): HttpURLConnection {
        val url = URL(urlString)
        val urlConnection = url.openConnection() as HttpURLConnection
        try {
            val httpsConnection = urlConnection as HttpsURLConnection
            val sslSocketFactory: SSLSocketFactory = httpsConnection.sslSocketFactory
            try {
                // If building the SSLContext fails, the error is printed and the connection keeps
                // its original socket factory.
                val sslContext = SSLContext.getInstance(B6.A_2.p("", ""))
                sslContext.init(null, trustManagers, SecureRandom())
                httpsConnection.sslSocketFactory = sslContext.socketFactory
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val hostnameVerifier: HostnameVerifier = httpsConnection.hostnameVerifier
            httpsConnection.hostnameVerifier = hostnameVerifier
        } catch (e: Exception) {
            e.printStackTrace()
        }
        urlConnection.requestMethod = B6.A_2.p("", "")
        urlConnection.useCaches = false
        // Both timeouts are in milliseconds, as HttpURLConnection defines them.
        urlConnection.connectTimeout = 10800
        urlConnection.readTimeout = 10800
        urlConnection.doInput = true
        // Failures to connect throw here and propagate to the catch in download.
        urlConnection.connect()
        return urlConnection
    }
}
