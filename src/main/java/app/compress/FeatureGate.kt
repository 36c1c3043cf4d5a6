/*
 * Tracks compress and save progress in two state flows, cancels a running native job on reset, and
 * decides whether a recording qualifies for compression and whether storage has room.
 */
package app.compress

import app.audio.chunk.AudioEntity
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import kotlinx.coroutines.flow.MutableStateFlow
import voicerecorder.audiorecorder.voice.util.FileUtil

object FeatureGate {
    enum class ShareOption { SHARE, SHARE_LINK, BACKUP }

    enum class OutputFormat(val extension: String) { M4A("m4a"), MP3("mp3") }

    sealed class CompressState {
        object Idle : CompressState()
        object Loading : CompressState()
        class Failed(val error: Throwable) : CompressState()
    }

    sealed class SaveState {
        object Idle : SaveState()
        object Loading : SaveState()
        class Success(val audio: AudioEntity) : SaveState()
        object Failed : SaveState()
    }

    private const val COMPRESS_SUGGEST_BYTES = 20L * 1024 * 1024

    val fStateFlow = MutableStateFlow<CompressState>(CompressState.Idle)
    val gStateFlow = MutableStateFlow<SaveState>(SaveState.Idle)

    @JvmStatic
    fun load() {
        // getAndSet clears the id atomically, so overlapping load calls cancel a given job at most
        // once.
        val job = AudioCompressManager.currentJobId.getAndSet(0L)
        if (job != 0L) FFMpegNative.cancelNativeJob(job)
        fStateFlow.value = CompressState.Idle
        gStateFlow.value = SaveState.Idle
    }

    fun isCompressing() = fStateFlow.value is CompressState.Loading || gStateFlow.value is SaveState.Loading

    fun isActive() = isCompressing()

    fun isRunning() = isCompressing()

    fun hasEnoughSpace(size: Long): Boolean {
        val free = FileUtil.getFreeBytes()
        // Free space must exceed both 100 MiB and the size: needing 150 MiB with 120 MiB free
        // returns false.
        return free > 104857600L && free > size
    }

    fun isAvailable(size: Long) = hasEnoughSpace(size)

    /**
     * True only above 20 MiB, whatever the option; exactly 20 MiB returns false.
     */
    fun isAllowed(record: AudioEntity, option: ShareOption) = record.size > COMPRESS_SUGGEST_BYTES

    fun hasFeaturePermission(record: AudioEntity, option: ShareOption) = isAllowed(record, option)
}
