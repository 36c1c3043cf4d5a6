package voicerecorder.audiorecorder.voice.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.audio.chunk.AudioEntity
import app.dispatch.WaveformUpdateAction
import app.service.TrimSaveTask
import app.tasks.DispatchRunnable
import java.io.File
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.RecordingTracker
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
        // The name without its extension (BranchedLambda 9); the entity is the source under the name the trim is saved as
        val outputName = intent.getStringExtra(StringDecoder.decode("", "")) ?: entity.name
        trimRequest = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        // The file that is cut: the recording open in the trim screen (the entity may carry another name)
        val source = RecordingTracker.editing?.takeIf { it.id == entity.id } ?: entity

        val workDir = File(cacheDir, "trim").apply { mkdirs() }
        val tempPath = File(workDir, "src." + source.getFileName()).absolutePath
        val filePath = File(workDir, outputName + "." + source.extension).absolutePath
        trimState = true
        executor.execute {
            try {
                File(source.getFullPath()).copyTo(File(tempPath), true)
                val cutter = TrimmerFactory.create(source.format, source.sampleRate, source.bitRate, source.channel)
                val endRef = Ref.IntRef().apply { element = end }
                TrimSaveTask(duration, endRef, isTrim, cutter, tempPath, filePath, start, this, source, false,
                    outputName, source.tag).run()
            } catch (e: Exception) {
                e.printStackTrace()
                App.mainHandler.post(DispatchRunnable(this, 6))
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    /** Back on the main thread: the state is refreshed, then TrimTask reports the result and stops the service. */
    fun onSaveFinished(entity: AudioEntity, isMediaStore: Boolean, msgResId: Int) {
        MainScope().launch { WaveformUpdateAction(this@TrimService, msgResId, entity, 1).invoke() }
    }

    override fun onDestroy() {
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
        // The failure step (app.tasks.DispatchRunnable 6) ends the run under this name
        var runningTask by ::isRunning

        /** The run has ended: the flag goes back to "done" for the screens and tiles that read it. */
        suspend fun refreshTrimState() {
            if (trimState == true) trimState = false
        }
    }
}
