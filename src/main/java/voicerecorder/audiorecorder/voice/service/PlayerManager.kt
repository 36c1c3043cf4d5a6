/*
 * Returns the shared play-service connection, creating one and storing it in PlayConnectionHolder
 * when none is held.
 */
package voicerecorder.audiorecorder.voice.service

import android.content.ServiceConnection
import playservice.PlayConnection

object PlayerManager {
    @JvmStatic
    fun getInstance(): ServiceConnection =
        PlayConnectionHolder.connection ?: PlayConnection().also { PlayConnectionHolder.connection = it }
}
