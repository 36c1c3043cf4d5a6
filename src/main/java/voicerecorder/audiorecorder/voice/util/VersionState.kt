package voicerecorder.audiorecorder.voice.util

import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow

/** The week of use; when it changes while the app is away, the valid-user report (NSM) goes out again. */
object VersionState {
    val flow get() = MutableStateFlow<Int?>(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR))
}
