/*
 * Reads audio rows from the MediaStore external content URI, filters them by id, duration, size,
 * exclusion set, file existence and file name suffix, and builds AudioItem values. It then stores
 * the distinct folder paths, sorted by their parent directory, in AudioPickerManager.folderOrder,
 * replaces AudioPickerManager.items, and calls regroupFolders with the sort mode given at
 * construction. folderOrder and items are written before regrouping because regroupFolders reads
 * both.
 */
package audio.picker

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import java.io.File

/** 查询设备上的全部音频文件，并按文件夹重新分组。 */
class QueryAllAudioFiles(private val context: Context, private val sortMode: Int) {

    /**
     * Compares only the text before the last slash, so two folders under the same parent compare
     * equal and keep their input order under the stable sortedWith; a path with no slash is
     * compared whole. Example: /a/x and /a/y both reduce to /a and return 0.
     */
    class PathComparator : Comparator<String> {
        override fun compare(p1: String, p2: String): Int {
            val localStorageP1 = p1.substringBeforeLast('/', p1)
            val localStorageP2 = p2.substringBeforeLast('/', p2)
            return compareValues(localStorageP1, localStorageP2)
        }
    }

    fun query() {
        val start = System.currentTimeMillis()
        val result = mutableListOf<AudioItem>()
        val projection = arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // A null cursor skips the loop and leaves result empty; items are still cleared and an
        // empty grouping is published.
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
        cursor?.use {
            val idColIndex = it.getColumnIndexOrThrow(StringDecoder.decode("", ""))
            val displayNameIndex = it.getColumnIndexOrThrow(StringDecoder.decode("", ""))
            val durationIndex = it.getColumnIndexOrThrow(StringDecoder.decode("", ""))
            val sizeIndex = it.getColumnIndexOrThrow(StringDecoder.decode("", ""))
            val dateIndex = it.getColumnIndexOrThrow(StringDecoder.decode("", ""))
            val dataIndex = it.getColumnIndexOrThrow(StringDecoder.decode("", ""))

            while (it.moveToNext()) {
                val id = it.getLong(idColIndex)
                if (id <= 0L) continue
                // 只保留时长在 1 秒到 2 小时之间的音频
                val duration = it.getLong(durationIndex)
                if (duration !in 1000..7200000) continue
                val fileSize = it.getLong(sizeIndex)

                // 文件大小不得小于按时长估算的下限，且不超过 4 GiB
                if (fileSize < duration / 1000 * 1000) continue
                // The 4L literal keeps the product in Long, because 4 * 1024 * 1024 * 1024 is
                // outside Int range.
                if (fileSize > 4L * 1024 * 1024 * 1024) continue
                val path = it.getString(dataIndex) ?: continue

                if (path in AudioPickerManager.excludedPaths) continue

                if (!File(path).exists()) {
                    continue
                }

                // A null display name falls back to the name taken from the path.
                val fileName = it.getString(displayNameIndex) ?: RecorderUtils.getFileNameFromPath(path)

                // Only these three suffixes pass, matched case-insensitively; any other file is
                // dropped.
                if (fileName.endsWith(StringDecoder.decode("", ""), true) ||
                    fileName.endsWith(StringDecoder.decode("", ""), true) ||
                    fileName.endsWith(StringDecoder.decode("", ""), true)
                ) {
                    val nameNoExtension = RecorderUtils.getFileBaseName(fileName)
                    val extension = RecorderUtils.stripPathPrefix(fileName)
                    val lastModify = it.getLong(dateIndex) * 1000

                    // A path without a slash gets the decoded default as its folder.
                    val folderPath = path.substringBeforeLast('/', StringDecoder.decode("", ""))

                    result.add(
                        AudioItem(
                            id,
                            nameNoExtension,
                            extension,
                            lastModify,
                            duration,
                            fileSize,
                            path,
                            folderPath
                        )
                    )
                }
            }
            it.close()
        }

        // toSet removes duplicate folders while keeping first-seen order, before the path sort is
        // applied.
        val folderPaths = result.map { it.folderPath }.toSet().toList()
        AudioPickerManager.folderOrder = folderPaths.sortedWith(PathComparator())

        val itemsList = AudioPickerManager.items
        itemsList.clear()
        itemsList.addAll(result)
        AudioPickerManager.regroupFolders(sortMode)

        LogUtils2.log("query all audio files size = ${result.size}")
        LogUtils2.log("query all audio files cost ${System.currentTimeMillis() - start}")
    }
}
