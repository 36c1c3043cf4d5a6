/*
 * Returns the named file from the shared directory only when the state is DOWNLOADED and that file
 * exists, otherwise null.
 */
package voicerecorder.audiorecorder.voice.bgm

import java.io.File

class DownloadedLottieFileResolver(private val name: String) {

    fun resolve(): File? =
        if (ChunkRecordListStateManagerV2.state.value == ChunkRecordListStateManagerV2.AdType.DOWNLOADED) {
            File(ChunkRecordListStateManagerV2.directory, name).takeIf { it.exists() }
        } else {
            null
        }
}
