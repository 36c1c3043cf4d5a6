/*
 * When run, copies every simple chunk into a new chunk entity with id 0 and the flag false, then
 * saves the whole list through the second DAO.
 */
package app.tasks

import app.audio.chunk.ChunkEntity
import app.audio.chunk.SimpleChunkEntity
import voicerecorder.audiorecorder.voice.room.AppDataBase

// Saves a trimmed recording's chunks (kind 9)
class ListAction(private val list: ArrayList<SimpleChunkEntity>, private val kind: Int) : Runnable {
    override fun run() = AppDataBase.instance.getSecondDao().saveAll(
        ArrayList(list.map { ChunkEntity(0, it.audioId, it.amplitude, it.highlight, it.index, false, it.height, it.desc) })
    )
}
