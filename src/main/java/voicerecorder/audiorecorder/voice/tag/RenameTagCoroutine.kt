/*
 * Renames a tag once the database is ready, giving up if the old tag is unknown, the new name
 * already exists, or both tags are built-in. In one Room transaction it swaps the custom tag rows,
 * finds the new tag's id and puts that id where the old tag sat in the order snapshot. It then
 * publishes a new tag order state with a higher version and moves the current selection to the
 * renamed tag.
 */
package voicerecorder.audiorecorder.voice.tag

import android.content.Context
import androidx.room.withTransaction
import app.audio.chunk.TagEntity
import kotlinx.coroutines.flow.first
import app.util.AdSupportUtil
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.tag.TagStateManager.currentTag
import voicerecorder.audiorecorder.voice.tag.TagStateManager.isDbReady
import voicerecorder.audiorecorder.voice.tag.TagStateManager.isUpdating
import voicerecorder.audiorecorder.voice.tag.TagStateManager.tagOrderManager
import voicerecorder.audiorecorder.voice.tag.TagStateManager.tagOrderState
import voicerecorder.audiorecorder.voice.util.LogUtils2

class RenameTagCoroutine(
    private val oldTag: Tag,
    private val newName: String,
    private val context: Context,
    private val onComplete: suspend () -> Unit
) {
    suspend operator fun invoke() {
        //等待数据库就绪
        isDbReady.first {
            // Suspends until isDbReady emits true, skipping any false values.
            return@first it
        }

        //旧标签不存在
        if (!tagOrderManager.containsTag(oldTag)) return

        val newTag = AdSupportUtil.parseTag(newName)
        //新标签已存在
        if (tagOrderManager.containsTag(newTag)) return

        val isNewBuiltIn = newTag.isBuiltIn
        val isOldBuiltIn = oldTag.isBuiltIn

        // Renaming one built-in tag to another changes no rows, so it is dropped; in mixed cases
        // only the custom side is deleted or inserted.
        if (isOldBuiltIn && isNewBuiltIn) return

        val db = AppDataBase.instance
        val dao = db.getFifthDao()

        // If a DAO call throws, the row changes roll back and none of the state updates below are
        // reached.
        db.withTransaction {
            if (!isOldBuiltIn) {
                AppDataBase.instance.getFifthDao().deleteTag(oldTag.getDescription(context))
            }

            if (!isNewBuiltIn) {
                AppDataBase.instance.getFifthDao().insertTag(TagEntity(name = newName))
            }

            val renamedTag = AdSupportUtil.parseTag(newName)
            //内置标签用固定 id，其余从数据库查询
            val parsedTag = AdSupportUtil.parseTag(newName)
            val newTagId: Long = if (parsedTag is BuiltInTag) {
                TagOrderManager.getBuiltInTagId(parsedTag)
            } else {
                val ids = AppDataBase.instance.getFifthDao().getTagIds(newName)
                if (ids.size > 1) {
                    LogUtils2.log("getTagId size > 1 $newName")
                }
                // If the lookup finds no row, the id becomes Long.MIN_VALUE; if it finds
                // duplicates, they are logged and the first id is used.
                ids.firstOrNull() ?: Long.MIN_VALUE
            }

            val manager = tagOrderManager
            manager.state.apply {
                var state = this.value
                val entry = state.audioTags.entries.find { it.value == oldTag }
                if (entry != null) {
                    // The new id replaces the old key at the same index in references, so the tag
                    // keeps its position while the map swaps old key for new.
                    val index = state.references.indexOf(entry.key)
                    if (index != -1) {
                        state = TagOrderManager.TagSnapshot(
                            references = state.references.changeRef(index, newTagId),
                            audioTags = state.audioTags.toMutableMap().apply {
                                remove(entry.key)
                                put(newTagId, renamedTag)
                            }
                        )
                    }
                }
                // References are persisted even when no entry matched oldTag.
                state.references.persistent()
                this.value = state
            }


            // The version is increased so each rename yields a distinct state value.
            tagOrderState.value = TagStateManager.TagOrderState(
                LinkedHashSet(manager.getAudioTagsWithReferences()),
                tagOrderState.value.version + 1
            )

            onComplete()
            isUpdating.value = true
        }

        // Runs only after the transaction finishes, replacing the selected tag with a freshly
        // parsed one.
        if (currentTag == oldTag) {
            TagStateManager.setCurrentTag(AdSupportUtil.parseTag(newName))
        }
    }
}
