/*
 * Implements a no-argument function whose result is chosen by an integer kind, so one class can
 * serve as many small lambdas. Each invoke computes its value afresh. Some kinds return Unit or
 * only run a side effect. Others build a directory path, a file, a date format, a measured pixel
 * width or a configured xlog file printer.
 */
package app.dialog

import android.graphics.Paint
import android.graphics.Rect
import app.bridge.FileExporter
import app.color.FontLoader
import app.media2.AppUtils
import app.text.StringDecoder
import com.elvishew.xlog.flattener.PatternFlattener
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.ErrorLogger
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/** 按 [kind] 返回不同结果的无参函数 */
class ValueSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                Unit
            }
            1 -> {
                Unit
            }
            2 -> {
                // Oreo devices whose brand label matches the decoded string use the work folder
                // with .cache/denoise/ appended. All other devices use the app cache directory
                // with /denoise/ appended.
                if (AppUtils.isOreoDevice() && DeviceInfo.getDeviceBrandLabel() == StringDecoder.p("", "")) {
                    RecorderConfig.getLazyStringA() + ".cache/denoise/"
                } else {
                    (App.instance.cacheDir?.absolutePath + "/denoise/")
                }
            }
            3 -> {
                File(RecorderConfig.getLazyStringI(), StringDecoder.p("", ""))
            }
            4 -> {
                FileExporter.createScope()
            }
            5 -> {
                // Runs the update for its side effect; the kind itself yields Unit.
                ErrorLogger.updateDimentions(ErrorLogger.lock)
                Unit
            }
            6 -> {
                Unit
            }
            7 -> {
                Unit
            }
            8 -> {
                // Measures twenty repetitions of a reference string at 12sp in Lato and adds 16dp
                // of padding, returning the sum in pixels. For example, a 180 px text width plus
                // 48 px of padding gives 228.
                StringBuilder().apply {
                    for (i in 1..20) {
                        append(StringDecoder.p("", ""))
                    }
                }.toString().let { reference ->
                    val paint = Paint().apply {
                        textSize = RecorderUtils.getDimensionFloat(R.dimen.sp_12, App.instance)
                        typeface = FontLoader.loadFont(R.font.lato_regular, App.instance)
                    }
                    val bounds = android.graphics.Rect().apply {
                        paint.getTextBounds(reference, 0, reference.length, this)
                    }
                    val textWidth = bounds.width()
                    val dpPadding = RecorderUtils.getDimensionPixels(R.dimen.dp_16, App.instance)
                    textWidth + dpPadding
                }
            }
            9 -> {
                RecorderConfig.resolveWorkFolder2(StringDecoder.p("", ""))
            }
            10 -> {
                // Android 13 or later gets the first string, Android 11 or 12 the second, and
                // anything older the third.
                if (DeviceInfo.isAndroid13OrLater()) StringDecoder.p("", "") else if (DeviceInfo.isAndroid11OrLater()) StringDecoder.p("", "") else StringDecoder.p("", "")
            }
            11 -> {
                // A new formatter is built on every call. Locale.US keeps its output the same
                // whatever the device locale is.
                SimpleDateFormat(StringDecoder.p("", ""), Locale.US)
            }
            else -> {
                // Every kind not matched above, including negative ones, lands here. The log
                // directory is created first so the printer has a folder to write into.
                File(RecorderConfig.lazyObjectN.value as String).apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
                // Builds an xlog FilePrinter that names files by date, uses FileExporter(7) as its
                // backup strategy and formats each line with the decoded pattern.
                FilePrinter.Builder(RecorderConfig.lazyObjectN.value as String)
                    .fileNameGenerator(DateFileNameGenerator())
                    .backupStrategy(FileExporter(7))
                    .flattener(PatternFlattener(StringDecoder.p("", "")))
                    .build()
            }
        }
    }
}
