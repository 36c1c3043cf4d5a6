/*
 * Packs three unrelated tasks into one Runnable, chosen by which constructor built it: placing a
 * label above a seek bar thumb, generating many copies of an audio file, and reporting an ad load
 * error. Each constructor fixes kind and fills the shared first, second, third and code slots in
 * its own order, and run() casts them back according to kind. The copy task does blocking file
 * work on whatever thread runs it, posts per-copy progress to the main handler, then passes all
 * new paths to the media scanner.
 */
package app.dispatch

import android.app.ProgressDialog
import android.content.Context
import android.media.MediaScannerConnection
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import app.adnetwork.NetworkAdLoader as AdRequestState
import app.audio.chunk.AudioEntity
import app.banner.AdError
import app.banner.IndexedRunnable
import ad.settings.FoundationFragment
import app.debug.ScanCompletedListener
import app.logging.AppLogger
import app.streams.StreamUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils

class TaskRunnable : Runnable {
    // Selects which of the captured tasks run() performs.
    val kind: Int
    /**
     * The slots hold different types for each kind; each constructor shows which argument lands in
     * which slot.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val code: Int

    constructor(first: AppCompatTextView?, second: SeekBar?, third: PlayActivity.SeekBarListener?, code: Int) {
        this.kind = 0
        this.first = first
        this.second = second
        this.third = third
        this.code = code
    }

    /**
     * For kind 1, code is the number of copies to make, and the source file sits inside a Ref
     * whose element is read only when the task runs.
     */
    constructor(audioFile: Ref.ObjectRef<File>?, audioCount: Int, audioExportHandler: FoundationFragment?, progressDialog: ProgressDialog?) {
        this.kind = 1
        this.first = audioFile
        this.code = audioCount
        this.second = audioExportHandler
        this.third = progressDialog
    }

    /**
     * For kind 2 the context goes to second and the message to third, while code carries the error
     * code.
     */
    constructor(adRequestState: AdRequestState?, appContext: Context?, errorCode: Int, errorMessage: String?) {
        this.kind = 2
        this.first = adRequestState
        this.second = appContext
        this.code = errorCode
        this.third = errorMessage
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val bar = second as SeekBar
                val listener = third as PlayActivity.SeekBarListener
                // Maps the progress value onto the track between the two thumb offsets, then
                // centres the label on that x. Example: width 500, thumbOffset 20, max 100, code
                // 50 gives (500 - 40) * 50 / 100 + 20 = 250, so a 60-pixel label gets translationX
                // 220.
                val count: Float =
                    (bar.width.toFloat() - listener.thumbOffset * 2) * code / bar.max + listener.thumbOffset
                val label = first as AppCompatTextView
                label.translationX = count - label.width / 2
            }

            1 -> {
                val arrayList = ArrayList<AudioEntity>()
                val intRef = Ref.IntRef()
                @Suppress("UNCHECKED_CAST")
                val fileRef = first as Ref.ObjectRef<File>
                // Size and duration are read once from the source and reused for every generated
                // entity.
                val length = fileRef.element.length()
                val absolutePath: String = fileRef.element.absolutePath
                val l = RecorderUtils.getDuration(absolutePath)
                val currentTimeMillis = System.currentTimeMillis()
                val dialog = third as ProgressDialog

                for (i in 0 until code) {
                    // Each copy's timestamp is one second after the previous one: copies 0, 1 and
                    // 2 created at T get T, T+1000 and T+2000 ms.
                    val timePoint = currentTimeMillis + i * 1000
                    val fragment = second as FoundationFragment
                    val audioEntity = AudioEntity(
                        0L,
                        "URecorder_" + TimeFormatUtils.formatFileTime(fragment.hostActivity(), timePoint),
                        timePoint,
                        length,
                        AppLogger.decode("", ""),
                        l,
                        format = 2,
                        extension = AppLogger.decode("", "")
                    )
                    arrayList.add(audioEntity)
                    val p = audioEntity.filePath()

                    val file2 = File(p)
                    // Any existing file at the target path is deleted and recreated empty before
                    // copying.
                    file2.delete()
                    file2.createNewFile()
                    var fileInputStream: FileInputStream? = null
                    // A failure to open the source is swallowed, leaving the stream null, so that
                    // copy is skipped and no progress is posted for it.
                    try {
                        fileInputStream = RecorderUtils.openInputStream(
                            fragment.hostActivity(),
                            AppLogger.decode("", ""),
                            fileRef.element.name
                        )
                    } catch (e: Exception) {
                    }
                    if (fileInputStream != null) {
                        var fileOutputStream: FileOutputStream? = null
                        try {
                            fileOutputStream = FileOutputStream(p)
                            StreamUtils.copy(fileInputStream, fileOutputStream)
                            // intRef counts only the copies that finished without an exception; it
                            // is later handed to the scan listener together with the requested
                            // count.
                            intRef.element++
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtils2.log("generate lot of audios fail, $e, " + e.message)
                        } finally {
                            fileInputStream.close()
                            fileOutputStream?.close()
                            // Progress is posted for every copy whose source opened, whether its
                            // copy succeeded or failed.
                            App.mainHandler.post(IndexedRunnable(i, 2, dialog))
                        }
                    }
                }

                val intRef2 = Ref.IntRef()
                val app = App.instance
                // Every entity path is scanned, including copies that failed or were skipped, and
                // the listener receives both the success count and the requested count.
                val paths = arrayList.map { it.filePath() }.toTypedArray()
                MediaScannerConnection.scanFile(
                    app,
                    paths,
                    null,
                    ScanCompletedListener(intRef2, arrayList, intRef, code, dialog)
                )
            }

            else -> {
                val state = first as AdRequestState
                val listener = state.listener
                val message = third as String?
                val tag = state.tag
                // The listener receives the error only if one is set, while the log line is
                // written either way; a null message appears as "null" in both texts.
                if (listener != null) {
                    listener.onError(
                        second as Context,
                        AdError("$tag:onError, errorCode: $code $message", 2)
                    )
                }
                AppLogger.getInstance().log("$tag:onError, errorCode: $code $message")
            }
        }
    }
}
