package voicerecorder.audiorecorder.voice.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService

typealias NavigationBarHelper = DeviceInfo

object NotificationChannels {
    fun create(context: Context, manager: NotificationManager, id: String, importance: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(id, context.getString(R.string.urecorder_app_name), importance))
        }
    }
}

object EventBus {
    val instance = LiveBus
}

object MessageBus {
    @JvmStatic fun send(key: String) = LiveBus.get(key).postValue(key)
}

object DisplayUtils {
    fun screenWidth() = Resources.getSystem().displayMetrics.widthPixels
    fun screenHeight() = Resources.getSystem().displayMetrics.heightPixels
    fun tagMaxWidth() = screenWidth() / 2
}

object LayoutUtils {
    fun getTagMaxWidth() = DisplayUtils.tagMaxWidth()
}

object ProgressTracker {
    const val importState = "importState"
    fun clear(key: String) = Settings2.mmkv.removeValueForKey(key)
}

object AutoRecordPrefs {
    object Mode {
        val None = Settings2.RecordingMode.None
        val WhenReturnAnyPage = Settings2.RecordingMode.WhenReturnAnyPage
        val WhenReturnRecPage = Settings2.RecordingMode.WhenReturnRecPage
        val WhenReturnHome = Settings2.RecordingMode.WhenReturnHome
    }
}

sealed class AppEvent {
    object DriveSyncOff : AppEvent()
}

sealed class DriveEvent {
    object Sync : DriveEvent()
}

object GuideSettings {
    fun setIsTileGuideSeen(value: String) = Settings2.mmkv.encode("tileGuideSeen", value)
}

object SettingsRepository {
    fun setAskBeforeDelete(value: String) = Settings2.mmkv.encode("askBeforeDelete", value)
}

object AccumulatingKeyValue {
    val instance = this
    fun save(key: String) = Settings2.mmkv.encode(key, Settings2.mmkv.decodeInt(key, 0) + 1)
}

object FileManager {
    fun deleteFiles(paths: Array<String>) = FileUtil.deleteFiles(*paths)

    suspend fun isAudioValid(id: Long, checkFile: Boolean): Boolean {
        val audio = AudioEntityManagerService.getInstance().getAudiosByIds(longArrayOf(id))?.firstOrNull() ?: return false
        return !checkFile || java.io.File(audio.getFullPath()).exists()
    }
}

class SizedCache<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?) = size > maxSize
}

typealias PageRouter = Navigator

object TraceSources {
    const val HINT = "hint"
}

object ManagerHelper {
    fun insert(audio: AudioEntity) = AudioEntityManagerService.getInstance().insertAudio(audio)
    fun update(audio: AudioEntity) = AudioEntityManagerService.getInstance().updateAudio(audio)
}

object RatingGuide {
    var pending = false
    fun shouldShow(context: Context) = !pending && Settings2.canShowRateDialog()
}

object RateUtils {
    fun getRateRecordNumbers(context: Context) = prefs.PrefStore.getString("rate_record_numbers", "").orEmpty()
    fun getRateRecordNumber(context: Context) = prefs.PrefStore.getString("rate_record_number", "3")?.toIntOrNull() ?: 3
}

enum class InputRoute {
    BLUETOOTH, BUILT_IN;

    companion object {
        @Suppress("DEPRECATION")
        fun select(route: InputRoute) {
            val manager = AudioService.manager()
            if (route == BLUETOOTH) manager.startBluetoothSco() else manager.stopBluetoothSco()
            manager.isBluetoothScoOn = route == BLUETOOTH
        }
    }
}
