/*
 * Holds process-wide state in plain singletons: flags for tile launches, SDK setup, the picker and
 * imports, launch times, shared maps, a main-thread coroutine scope and a few constant keys.
 * Nothing here resets itself; values last until code changes them or the process ends.
 */
package voicerecorder.audiorecorder.voice.util

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.MainScope

object TileState {
    var lastSource: Any? = null
    var startedFromTile = false
}

object SdkInitState {
    /**
     * An AtomicBoolean lets a caller on any thread claim the flag with compareAndSet.
     */
    val initializing = AtomicBoolean(false)
}

object PickerState {
    val pickerOpen = AtomicBoolean(false)
}

object ImportStatus {
    val inProgress = AtomicBoolean(false)
}

object SessionFlags {
    const val filePicking = "filePicking"
    private val flags = HashSet<String>()
    /**
     * Returns true only if the flag was present.
     */
    fun clear(flag: String) = flags.remove(flag)
}

object RecordingsCache {
    var cache: Any? = null
}

object StringMapping {
    val map = HashMap<Any?, Any?>()
}

object DelayToastHelper {
    val toasts = HashMap<Any?, Any?>()
    val snackBars = HashMap<Any?, Any?>()
}

object LaunchTracker {
    var clickTime = 0L
    var openTime = 0L
    var source: Any? = null
}

object FeatureFlags {
    /**
     * A val set to true, so the subscribe entry is shown whenever this flag is checked.
     */
    val showSubscribeEntry = true
}

object StorageKeys {
    const val SD_CARD_STATUS = "sd_card_status"
}

object AppScope {
    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, so one failed launch does not
     * cancel the others.
     */
    val scope = MainScope()
}

object LogTag {
    const val DEFAULT = ""
}

object ThrottleHandler {
    val DEFAULT = this
}

object FastClickLog {
    val INSTANCE = this
}

object FastClickMessage {
    val instance = this
}

object LogContext
object GuideEventCallback
object ClickLogger
