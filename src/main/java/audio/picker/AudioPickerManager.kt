/*
 * Holds shared picker state: the scanned items, the folder order and exclusion set used by the
 * query, and a flow of grouped folders. regroupFolders sorts items by a numeric sort type and
 * publishes a first group holding every item, then one group per folderOrder path. The
 * currentRecord setter turns content URI paths into local file paths before storing.
 */
package audio.picker

import android.net.Uri
import app.audio.chunk.AudioEntity
import kotlinx.coroutines.flow.MutableStateFlow
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil

object AudioPickerManager {
    val items = mutableListOf<AudioItem>()
    var folderOrder: List<String> = emptyList()
    /**
     * version carries a timestamp, so under data class equality each publish differs from the last
     * and StateFlow emits it even when the grouping is unchanged.
     */
    val folderState = MutableStateFlow(FolderState(emptyMap(), 0L))
    val excludedPaths = LinkedHashSet<String>()

    /**
     * Sort types: 0 duration descending, 1 duration ascending, 2 size ascending, 3 name
     * descending, 4 name ascending, 5 extension descending, 6 extension ascending, 7 modification
     * time descending; any other value falls back to name descending.
     */
    fun regroupFolders(sortType: Int) {
        val sorted: List<AudioItem> = items.sortedWith(
            when (sortType) {
                0 -> {
                    AudioItemComparator(true) { item: AudioItem -> item.duration }
                }

                1 -> {
                    AudioItemComparator(false) { item: AudioItem -> item.duration }
                }

                2 -> {
                    AudioItemComparator(false) { item: AudioItem -> item.size }
                }

                3 -> {
                    AudioItemComparator(true) { item: AudioItem -> item.nameNoExtension }
                }

                4 -> {
                    AudioItemComparator(false) { item: AudioItem -> item.nameNoExtension }
                }

                5 -> {
                    AudioItemComparator(true) { item: AudioItem -> item.extension }
                }

                6 -> {
                    AudioItemComparator(false) { item: AudioItem -> item.extension }
                }

                7 -> {
                    AudioItemComparator(true) { item: AudioItem -> item.lastModify }
                }

                else -> {
                    AudioItemComparator(true) { item: AudioItem -> item.nameNoExtension }
                }
            }
        )

        // 第一个分组包含全部音频，其后按文件夹顺序分组
        val newFolders = LinkedHashMap<String, List<AudioItem>>()
        newFolders[StringDecoder.decode("", "")] = sorted.toList()
        // groupBy keeps the sorted order inside each folder list, so every folder group follows
        // the chosen sort.
        val groupBy = sorted.groupBy { obj: AudioItem -> obj.folderPath }
        // Only paths listed in folderOrder get an entry, in that order, and a listed path with no
        // items is left out.
        for (path in folderOrder) {
            val items = groupBy[path]
            if (items != null) {
                newFolders[path] = items.toList()
            }
        }
        folderState.value = FolderState(newFolders, System.currentTimeMillis())
    }

    var currentRecord: AudioEntity? = null
        set(record: AudioEntity?) {
            var localRecord = record
            if (localRecord != null) {
                val path = localRecord.path
                // content 路径先解析为本地文件路径
                if (AudioFormatUtil.isContentUri(path)) {
                    val uri = Uri.parse(path)
                    val app = App.instance
                    val file2 = AudioFormatUtil.resolveFile(app, uri, true)
                    // When resolution returns null, the record is stored with its original path.
                    if (file2 != null) {
                        var folderPath = file2.absolutePath
                        localRecord = localRecord.copy()
                        // A slash is appended unless the path already ends with the decoded
                        // suffix.
                        if (!folderPath.endsWith(StringDecoder.decode("", ""))) {
                            folderPath = "$folderPath/"
                        }
                        localRecord.path = folderPath
                    }
                }
            }
            field = localRecord
        }

    var pickerActivity: AudioPickerActivity? = null
    /**
     * Assigns through the currentRecord setter, so content URI resolution applies here too.
     */
    fun setPendingAudio(audio: AudioEntity?) { currentRecord = audio }
}
