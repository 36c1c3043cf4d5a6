package picker

import androidx.appcompat.app.AppCompatDelegate
import app.recording.model.DialogData
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.util.Settings2

/** Applies a picked theme option as App does at start (1 dark, 2 light, 3 follow the system). */
object OptionApplier {
    fun applyOption(activity: SettingsActivity, option: DialogData) {
        Settings2.themeMode = option.itemId
        when (option.itemId) {
            1 -> AppCompatDelegate.setDefaultNightMode(2)
            2 -> AppCompatDelegate.setDefaultNightMode(1)
            3 -> AppCompatDelegate.setDefaultNightMode(-1)
        }
    }
}
