package voicerecorder.audiorecorder.voice.util

import android.util.Log
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.Printer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.util.StringDecryptor
import app.dialog.ValueSupplier
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.BuildConfig
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors

typealias LogUtils = LogUtils2
typealias LogUtil = LogUtils2
typealias Logger = LogUtils2
typealias FragmentLogger = LogUtils2

object LogUtils2 {

    val TAG: String = StringDecryptor.decrypt("", "")
    val keyB: String = StringDecryptor.decrypt("", "")
    val keyC: String = StringDecryptor.decrypt("", "")
    val keyD: String = StringDecryptor.decrypt("", "")
    val keyE: String = StringDecryptor.decrypt("", "")
    val keyF: String = StringDecryptor.decrypt("", "")
    val keyG: String = StringDecryptor.decrypt("", "")
    val debugEnabled by lazy { BuildConfig.DEBUG || enabled }
    var enabled = false
    val dateFormat =
        lazy { SimpleDateFormat(StringDecryptor.decrypt("", ""), Locale.ENGLISH) }

    class ProxyPrinter(private val delegate: ValueSupplier) : Printer {
        private val channel = Channel<LogEntry>(1000)
        private val scope = CoroutineScope(Executors.newFixedThreadPool(1).asCoroutineDispatcher())

        init {
            // Writes queued entries one by one on the single logging thread
            scope.launch {
                for (entry in channel) {
                    worker.println(entry.priority, entry.tag, entry.message)
                }
            }
        }

        private val worker by lazy { delegate() as Printer }

        class LogEntry(val priority: Int, val tag: String, val message: String)

        override fun println(logLevel: Int, tag: String, msg: String) {
            scope.launch {
                channel.send(LogEntry(logLevel, tag, msg))
            }
        }
    }

    @JvmStatic
    fun log(message: String) {
        logMessage(message, true)
    }

    @JvmStatic
    fun logMessage(message: String, sendToCrashlytics: Boolean = true) {
        if (isDebugEnabled()) Log.e(TAG, message)
        else if (sendToCrashlytics) {
            StringDecryptor.getInstance()
            App.getInstance()
            StringDecryptor.report(message)
        }
        if (isDebugEnabled()) {
            XLog.e("${dateFormat.value.format(System.currentTimeMillis())} -- $message")
        } else {
            XLog.d("${dateFormat.value.format(System.currentTimeMillis())} -- $message")
        }
    }

    @JvmStatic
    fun logError(message: String, sendToCrashlytics: Boolean = true) {
        if (isDebugEnabled()) Log.e(StringDecryptor.decrypt("", ""), message)
        else if (sendToCrashlytics) {
            StringDecryptor.getInstance()
            App.getInstance()
            StringDecryptor.report(message)
        }
        if (isDebugEnabled()) {
            XLog.e("${dateFormat.value.format(System.currentTimeMillis())} -- $message")
        } else {
            XLog.d("${dateFormat.value.format(System.currentTimeMillis())} -- $message")
        }
    }

    @JvmStatic
    fun logInfo(message: String) {
        isDebugEnabled()
        XLog.d("${dateFormat.value.format(System.currentTimeMillis())} -- $message")
    }

    fun isDebugEnabled(): Boolean {
        return debugEnabled
    }

    var initialized = false
    const val level = Int.MIN_VALUE
    val instance get() = this
    val log2VariantUtil get() = this

    @JvmStatic fun debug(m: String) = logInfo(m)
    @JvmStatic fun info(m: String) = logInfo(m)
    @JvmStatic fun logDebug(m: String) = logInfo(m)
    fun d(m: String) = logInfo(m)
    fun i(m: String) = logInfo(m)
    fun logd(m: String) = logInfo(m)
    fun logD(m: String) = logInfo(m)
    fun logVerbose(m: String) = logInfo(m)
    fun trace(m: String) = logInfo(m)
    fun logInfoMessage(m: String) = logInfo(m)
    fun logInfo(m: String, send: Boolean) = logMessage(m, send)
    fun logEvent(m: String, send: Boolean = true) = logMessage(m, send)
    fun logion(m: String) = log(m)
    fun verbose(m: String) = logInfo(m)
    fun print(m: String, send: Boolean) = logMessage(m, send)
    @JvmStatic fun log(a: String, b: String) = log(a + b)
    fun log(a: String, b: String, token: Any?) = log(a + b)
    @JvmStatic fun log(m: String, send: Boolean) = logMessage(m, send)
    fun d(m: String, send: Boolean) = logMessage(m, send)
    fun e(m: String, n: String = "") = logError(m + n)
    fun loge(m: String) = logError(m)
    fun error(m: String) = logError(m)
    fun warn(m: String) = log(m)
    fun copyResolvedText(a: String, b: String, c: Any?) = log(a + b)
    fun formatPath(context: android.content.Context?, path: String?) = path.orEmpty()
}
