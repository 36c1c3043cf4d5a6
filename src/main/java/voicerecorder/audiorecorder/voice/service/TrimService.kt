package voicerecorder.audiorecorder.voice.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.audio.chunk.AudioEntity
import app.dispatch.WaveformUpdateAction
import app.service.TrimSaveTask
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.trim.TrimmerFactory

/** Cuts a recording in the background (keep the selection, or remove it) and saves the result through TrimSaveTask. */
class TrimService : Service() {
    var audioEntity: AudioEntity? = null
    var entrySource = 0

    /** Whether the result replaces the original; handed on to the screen when the save ends. */
    var trimRequest = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val entity = intent?.getParcelableExtra<AudioEntity>(StringDecoder.decode("", ""))
        if (entity == null || trimState == true) {
            if (trimState != true) stopSelf()
            return START_NOT_STICKY
        }
        audioEntity = entity
        entrySource = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        val isTrim = intent.getBooleanExtra(StringDecoder.decode("", ""), true)
        val start = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        val end = intent.getIntExtra(StringDecoder.decode("", ""), entity.duration)
        val duration = intent.getIntExtra(StringDecoder.decode("", ""), entity.duration)
        val outputName = intent.getStringExtra(StringDecoder.decode("", "")) ?: entity.getFileName()
        trimRequest = intent.getBooleanExtra(StringDecoder.decode("", ""), false)

        val workDir = File(cacheDir, "trim").apply { mkdirs() }
        val tempPath = File(workDir, "src." + entity.getFileName()).absolutePath
        val filePath = File(workDir, outputName).absolutePath
        trimState = true
        runningTask = executor.submit {
            try {
                File(entity.getFullPath()).copyTo(File(tempPath), true)
                val cutter = TrimmerFactory.create(entity.format, entity.sampleRate, entity.bitRate, entity.channel)
                val endRef = Ref.IntRef().apply { element = end }
                TrimSaveTask(duration, endRef, isTrim, cutter, tempPath, filePath, start, this, entity, false,
                    outputName.substringBeforeLast('.'), outputName).run()
            } catch (e: Exception) {
                e.printStackTrace()
                onSaveFinished(entity, false, 0)
            }
        }
        return START_NOT_STICKY
    }

    /** Back on the main thread: the state is refreshed, then TrimTask reports the result and stops the service. */
    fun onSaveFinished(entity: AudioEntity, isMediaStore: Boolean, msgResId: Int) {
        MainScope().launch { WaveformUpdateAction(this@TrimService, msgResId, entity, 1).invoke() }
    }

    override fun onDestroy() {
        runningTask = null
        if (trimState == true) trimState = false
        super.onDestroy()
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        /** null: nothing started; true: cutting or saving; false: the last run ended. */
        @JvmStatic
        var trimState: Boolean? = null

        var isRunning: Boolean?
            get() = trimState
            set(value) { trimState = value }
        @set:JvmName("setRunningAlias")
        var running by ::isRunning
        var isTrimming by ::isRunning
        @set:JvmName("setTrimmingAlias")
        var trimming by ::isRunning
        var trimFlag by ::isRunning
        var trimBusy by ::isRunning
        var saving by ::isRunning

        @JvmStatic
        var runningTask: Future<*>? = null

        /** The run has ended: the flag goes back to "done" for the screens and tiles that read it. */
        suspend fun refreshTrimState() {
            if (trimState == true) trimState = false
        }
    }
}
