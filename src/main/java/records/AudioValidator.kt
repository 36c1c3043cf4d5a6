package records

import android.app.Activity
import app.audio.chunk.AudioEntity

object AudioValidator {
    /** A screen opened without its recording has nothing to show: it closes. */
    fun validate(audio: AudioEntity?, activity: Activity) {
        if (audio == null) activity.finish()
    }
}
