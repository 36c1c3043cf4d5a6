package history

import android.content.Context
import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.util.Settings2

/** The last recording opened in the player. */
object PlayHistory {
    fun add(audio: AudioEntity?, context: Context) {
        if (audio != null) Settings2.mmkv.encode("lastPlayedId", audio.id)
    }
}
