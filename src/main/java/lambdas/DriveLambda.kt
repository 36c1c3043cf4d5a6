package lambdas

import com.google.api.services.drive.model.File
import voicerecorder.audiorecorder.voice.drive.DriveSync

// Drive query helpers selected by kind: 29 turns a folder id into a "in parents" term, 28 logs a found file.
class DriveLambda(val kind: Int) : (Any?) -> String {
    override fun invoke(value: Any?): String {
        return when (kind) {
            29 -> "'$value' in parents"
            else -> {
                DriveSync.log("found on drive: " + (value as File).name)
                ""
            }
        }
    }
}
