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

object LogUtils {

    val TAG: String = StringDecryptor.decrypt("", "")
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
                    delegate.println(entry.priority, entry.tag, entry.message)
                }
            }
        }

        private val worker by lazy { delegate }

        class LogEntry(val priority: Int, val tag: String, val message: String)

        override fun println(logLevel: Int, tag: String, msg: String) {
            scope.launch {
                channel.send(LogEntry(logLevel, tag, msg))
            }
        }
    }

    fun log(message: String) {
        logMessage(message, true)
    }

    fun logMessage(message: String, sendToCrashlytics: Boolean) {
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

    fun logError(message: String, sendToCrashlytics: Boolean) {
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

    fun logInfo(message: String) {
        isDebugEnabled()
        XLog.d("${dateFormat.value.format(System.currentTimeMillis())} -- $message")
    }

    fun isDebugEnabled(): Boolean {
        return debugEnabled
    }
}
