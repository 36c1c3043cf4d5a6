/*
 * Produces one lazily built value, chosen by lazyValueId, when invoked, so a single class can back
 * several lazy initializers. Ids 0 to 4 select a work folder, the current year, a US-locale date
 * format, a list of dialog tabs or false. Any other id returns the system AudioManager.
 */
package voicerecorder.audiorecorder.voice.util

import android.media.AudioManager
import app.recording.model.DialogData
import voicerecorder.audiorecorder.voice.util.Decryptor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import voicerecorder.audiorecorder.voice.App

class LazyValueFactory(
    val lazyValueId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (lazyValueId) {
            0 -> return RecorderConfig.resolveWorkFolder2(Decryptor.decrypt("", ""))

            1 -> {
                val calendar = Calendar.getInstance()
                return calendar.get(Calendar.YEAR)
            }

            2 -> return SimpleDateFormat(Decryptor.decrypt("", ""), Locale.US)
            3 -> {
                val tabs = mutableListOf<DialogData>()
                // Builds one tab for each of types 1 and 2, each with the constant 12 and a title
                // taken from Settings2.
                for (type in arrayOf(1, 2)) {
                    val title = Settings2.getTitle(type)
                    val tab = DialogData(type, 12, title, null)
                    tabs.add(tab)
                }
                return tabs
            }
            4 -> {
                // The instance is fetched but unused, and this id always yields false.
                App.InstanceHolder.getInstance()
                return false
            }
            else -> {
                val app = App.InstanceHolder.getInstance()
                val service = Decryptor.decrypt("", "")
                return app.getSystemService(service) as AudioManager
            }
        }
    }
}
