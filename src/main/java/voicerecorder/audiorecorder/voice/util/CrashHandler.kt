/*
 * Writes a crash log for an uncaught exception, then passes the exception to the stored default
 * handler or, when there is none, ends the app. uncaughtException first skips two exception types,
 * matched by class simple name, and otherwise calls writeCrashLog. writeCrashLog asks
 * logDirProvider for a directory, then writes the timestamp, the output of writeDeviceInfo and the
 * stack trace into a new file there. app must be set before a log is written, because
 * writeDeviceInfo dereferences it with !!.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import codec.StringDecoder
import voicerecorder.audiorecorder.voice.App
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

class CrashHandler : Thread.UncaughtExceptionHandler {
    lateinit var logDirProvider: () -> String?

    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    var app: App? = null

    fun writeCrashLog(e: Throwable) {
        // A null directory from the provider means no log is written, and nothing else changes.
        val parentPath = logDirProvider.invoke() ?: return
        val parent = File(parentPath)

        if (!parent.exists()) {
            parent.mkdirs()
        }

        val now = System.currentTimeMillis()
        val format = SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault())
        val date = format.format(Date(now))
        // The path is joined by plain concatenation, so the directory string needs its own
        // trailing separator; with "/logs/" the file is "/logs/crash<date>.log".
        val fileName = parentPath + "crash" + date + ".log"
        val file = File(fileName)

        // Any exception raised here, including a null app inside writeDeviceInfo, is caught and
        // only logged, so the crash still reaches the handling below.
        try {
            val writer = PrintWriter(BufferedWriter(FileWriter(file)))
            writer.println(date)
            writeDeviceInfo(writer)
            writer.println()
            e.printStackTrace(writer)
            writer.close()
        } catch (ex: Exception) {
            Log.e(TAG, StringDecoder.decode("", ""))
        }
    }

    fun writeDeviceInfo(writer: PrintWriter) {
        val packageManager = app!!.packageManager
        // GET_ACTIVITIES is passed, but only versionName and versionCode are read, printed as
        // "name_code".
        val pInfo = packageManager.getPackageInfo(app!!.packageName, PackageManager.GET_ACTIVITIES)

        writer.print(StringDecoder.decode("", ""))
        writer.print(pInfo.versionName)
        writer.print('_')
        writer.println(pInfo.versionCode)

        writer.print(StringDecoder.decode("", ""))
        writer.print(Build.VERSION.RELEASE)
        writer.print(StringDecoder.decode("", ""))
        writer.println(Build.VERSION.SDK_INT)

        writer.print(StringDecoder.decode("", ""))
        writer.println(Build.MANUFACTURER)

        writer.print(StringDecoder.decode("", ""))
        writer.println(Build.MODEL)

        writer.print(StringDecoder.decode("", ""))
        val abi = Arrays.toString(Build.SUPPORTED_ABIS)
        writer.println(abi)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val simpleName = throwable.javaClass.simpleName
            // Matching is done by simple name alone, so any class with either name takes this
            // early return.
            if (TextUtils.equals(simpleName, StringDecoder.decode("", ""))
                || TextUtils.equals(simpleName, StringDecoder.decode("", ""))
            ) {
                // For these two types the method returns before the stack trace is printed, the
                // default handler is called or the process is killed.
                return
            }
            writeCrashLog(throwable)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        throwable.printStackTrace()

        // With a default handler it decides what happens next; without one, each tracked activity
        // is finished before the process kills itself.
        defaultHandler?.let {
            it.uncaughtException(thread, throwable)
        } ?: run {
            ActivityStack.activities.forEach { it.finish() }
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
        }
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")

        @JvmField
        val fileNamePattern = StringDecoder.decode("", "")

        @JvmField
        val instance = CrashHandler().apply { logDirProvider = NullSupplier.INSTANCE as () -> String? }
    }
}
