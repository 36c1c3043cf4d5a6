package app.processing

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import effects.EffectOverride
import engine.VoiceEngine
import java.io.File
import voicechanger.basseffect.AudioSource
import voicechanger.basseffect.VoiceChangerPlayer
import voicerecorder.audiorecorder.voice.util.FileUtil

/** The voice changer's audio: the source its players read, the player made on it, and its log. */
class Callback(
    val context: Context,
    val source: AudioSource<*>,
    val remainingTime: () -> Any?,
    val logger: (String) -> Any?,
) : callback.Callback {
    @JvmField var player: VoiceChangerPlayer? = null
    val factory = Factory { source }

    /** Writes the source with [effect] (and the user's [override]) to [path]; true when the file was written. */
    fun saveEffect(effect: VoiceEngine.ModelEffectPresets, override: EffectOverride?, path: String, format: VoiceEngine.OutputFormat): Boolean {
        val saver = VoiceChangerPlayer(source) { logger(it) }
        player = saver
        return try {
            saver.effect = effect.data
            saver.overrideEffect = override
            saver.reconstructBass(true)
            saver.saveEffect(path, format)
            File(path).exists()
        } catch (e: Exception) {
            logger("saveEffect failed: $e")
            false
        } finally {
            saver.release()
            player = null
        }
    }

    /** The least free space a save asks for, the free space there is (bytes), and a failure to report. */
    val minFreeSpace = 10L * 1024 * 1024
    fun availableSpace() = FileUtil.getFreeBytes()
    fun reportError(message: String) = FirebaseCrashlytics.getInstance().recordException(IllegalStateException(message))

    override fun onResult(result: String) {
        logger(result)
    }

    fun interface Factory {
        fun create(): AudioSource<*>
    }
}
