/*
 * Small entry points over platform services and app settings: permission names by API level,
 * night-mode detection, range building, the shared AudioManager, the playback speed list and Drive
 * backup.
 */
package voicerecorder.audiorecorder.voice.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.drive.DriveWorker

typealias PlayerStateListener = PlayingStateListener
typealias ScreenUtils = DeviceInfo

object Permissions {
    fun recordPermissions() = arrayOf(Manifest.permission.RECORD_AUDIO)
}

object ExternalStorage {
    fun readPermission() =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE
}

object AppThemeUtils {
    fun isInDarkModeStatic(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

object ResourceUtils {
    @JvmStatic fun getDimensionPixels(id: Int, context: Context) = RecorderUtils.getDimensionPixels(id, context)
}

object DimenUtils {
    fun pixelSize(id: Int, context: Context) = RecorderUtils.getDimensionPixels(id, context)
}

object DateFormats {
    fun fileStamp(context: Context, time: Long) = TimeUtils.formatDateTime(context, time)
}

object Ranges {
    /**
     * create(0, 3, true) covers 0, 1 and 2; with false it covers 0 to 3; a start beyond the end
     * gives an empty range.
     */
    fun create(start: Int, end: Int, exclusive: Boolean) = if (exclusive) start until end else start..end
}

object TaskExecutor {
    val executor get() = BackgroundExecutors.backgroundExecutor
}

object AudioService {
    /**
     * The !! throws NullPointerException if the system returns no AudioManager.
     */
    fun manager(): AudioManager = App.instance.getSystemService(AudioManager::class.java)!!
}

object SpeedOptions {
    val options get() = OptionLists.playbackSpeeds
}

object PlaybackSpeeds {
    val list get() = OptionLists.playbackSpeeds
}

object BackupHelper {
    fun isEnabled() = Settings2.driveBackupEnabled
    /**
     * The recordings go to DriveWorker.upload.
     */
    fun backup(activity: Activity, audios: List<AudioEntity>, manual: Boolean) = DriveWorker.upload(audios)
}
