/*
 * Storage checks and file operations for recordings. Free space comes from one StatFs cached in
 * statFs and re-pointed at recordingDir on each call, and the space checks add a 10 MiB reserve to
 * the requested size. The trash helpers set AudioEntity flags and dates and hand the entities to
 * AudioEntityManagerService to persist.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.App
import java.io.File

object FileUtil {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    private const val MIN_FREE = 10L * 1024 * 1024
    @JvmField val instance = this
    @JvmField val sizeUnits = arrayOf("B", "KB", "MB", "GB", "TB")
    @JvmField var statFs: StatFs? = null
    @JvmStatic val recordingDir: String
        get() = Settings2.recordPath.takeIf { it.startsWith("/") } ?: Environment.getExternalStorageDirectory().path

    @JvmStatic fun getFreeBytes(): Long = try {
        (statFs ?: StatFs(recordingDir).also { statFs = it }).run { restat(recordingDir); availableBytes }
    } catch (e: Exception) {
        0L
    }

    /**
     * Free space must be strictly above size plus the reserve: asking for 5 MiB needs more than 15
     * MiB free.
     */
    @JvmStatic fun hasMinimumSpace(size: Long) = getFreeBytes() > size + MIN_FREE
    @JvmStatic fun hasMinimumSpace(dir: String, size: Long) =
        runCatching { StatFs(dir).availableBytes > size + MIN_FREE }.getOrDefault(false)
    @JvmStatic @JvmOverloads fun hasEnoughSpace(size: Long, recording: Boolean = false) = hasMinimumSpace(size)
    @JvmStatic fun hasSpaceFor(size: Long, recording: Boolean) = hasMinimumSpace(size)
    @JvmStatic fun hasFreeSpace(util: FileUtil, size: Long) = hasMinimumSpace(size)

    @JvmStatic fun getStorageStatus(seconds: Long): Triple<Boolean, Long, Long> {
        val free = getFreeBytes()
        return Triple(free > MIN_FREE, free, seconds)
    }

    @JvmStatic fun formatSize(bytes: Long): String {
        var value = bytes.toDouble()
        var unit = 0
        // 1536 gives 1.5KB and 500 gives 500.0B; the loop stops at TB, so larger sizes stay in TB
        // with a bigger number.
        while (value >= 1024 && unit < sizeUnits.size - 1) {
            value /= 1024
            unit++
        }
        // The English locale keeps the decimal point a dot whatever the device language.
        return String.format(java.util.Locale.ENGLISH, "%.1f%s", value, sizeUnits[unit])
    }

    @JvmStatic fun deleteFiles(vararg paths: String?) = paths.forEach { p -> p?.let { File(it).delete() } }

    @JvmStatic fun renameFile(from: String, to: String) = File(from).renameTo(File(to))

    @JvmStatic fun renameAudio(context: Context, audio: AudioEntity, newFileName: String): Boolean {
        val file = File(audio.getFullPath())
        return file.renameTo(File(file.parentFile, newFileName))
    }

    @JvmStatic fun moveToTrash(context: Context, audio: AudioEntity, time: String, save: Boolean) {
        audio.markTrashed(true)
        audio.date = time
        if (save) voicerecorder.audiorecorder.voice.service.AudioEntityManagerService.instance.updateAudio(audio)
    }

    /** Puts the recordings in the trash ([trashed], dated as [moveToTrash] dates them) or deletes them for good, as the trash's delete does. */
    @JvmStatic fun updateAudioList(list: ArrayList<AudioEntity>, trashed: Boolean) {
        if (!trashed) return list.forEach { it.setRemoved(true) }
        // One timestamp is taken for the whole list, so every entity gets the same date, and one
        // batch update persists them.
        val time = TimeFormatUtils.formatLogTime(System.currentTimeMillis())
        list.forEach { it.markTrashed(true); it.date = time }
        voicerecorder.audiorecorder.voice.service.AudioEntityManagerService.instance.updateAudios(list)
    }

    @JvmStatic fun deleteMediaFile(context: Context, path: String): Boolean {
        // True if either the file or the matching MediaStore row was deleted; a resolver exception
        // counts as no row deleted.
        val deleted = File(path).delete()
        return runCatching {
            context.contentResolver.delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", arrayOf(path)
            ) > 0
        }.getOrDefault(false) || deleted
    }

    @JvmStatic fun cleanUpTempFiles() {
        App.instance.cacheDir.listFiles()?.filter { it.isFile && it.name.startsWith("temp") }?.forEach { it.delete() }
    }
}
