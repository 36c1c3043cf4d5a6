/*
 * Turns a picked audio file into a stored AudioEntity. It searches the service's current audio
 * list for an entity with the same file name and byte size whose location resolves to the file's
 * absolute path, and reuses that entity or builds a new one. It then points the entity's path at
 * the item's folder and updates or inserts it. The file and storage work runs on the caller's
 * thread, so callers run it off the main thread.
 */
package voicerecorder.audiorecorder.voice.picker

import StringLookup.StringDecoder
import androidx.core.net.toUri
import app.audio.chunk.AudioEntity
import audio.picker.AudioItem
import java.io.File
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.ManagerHelper
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class AudioEntityLoader(private val item: AudioItem) {
    fun load(): AudioEntity {
        return with(AudioEntityManagerService.getInstance()) {
            val item = item
            val f = item.path
            val v = RecorderUtils.fileNameOf(f)
            val itemSize = File(f).length()
            val fileList = audioList.value.items
            // Name and size only narrow the candidates; the location check inside find must also
            // produce exactly the item's absolute path.
            val existingEntity =
                fileList
                    .filter { it.getFileName() == v && it.size == itemSize }
                    .find { oldAudioEntity ->
                        if (oldAudioEntity.path.startsWith(StringDecoder.decode("", ""), false)) {
                            // For paths with the decoded prefix, the parent folder is resolved
                            // from the path as a URI, and a folder that cannot be resolved means
                            // no match.
                            AudioFormatUtil.resolveFolder(
                                App.context(),
                                oldAudioEntity.path.toUri(),
                                true
                            )?.let { parentFolder ->
                                return@find File(parentFolder, v).absolutePath == f
                            }
                            return@find false
                        } else {
                            return@find File(oldAudioEntity.path, oldAudioEntity.getFileName()).absolutePath == f
                        }
                    }
            // A new entity starts with id -1, and the item's duration is narrowed to Int.
            val fileEntity = existingEntity
            // 新音频
                ?: AudioEntity(
                    id = -1L,
                    name = item.name,
                    duration = item.duration.toInt(),
                    extension = item.format
                )
            // The path is set before persisting in both branches, so a reused entity is also moved
            // to the item's folder, stored with a trailing slash.
            fileEntity.path = "${item.folderPath}/"
            if (existingEntity != null)
                ManagerHelper.update(fileEntity)
            else ManagerHelper.insert(fileEntity)
            fileEntity
        }
    }
}
