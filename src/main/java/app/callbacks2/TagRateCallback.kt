/*
 * Acts as a Function1 with two modes chosen by callbackId. Id 0 logs the captured allTag string
 * when a rate-prompt answer is true and returns Unit. Any other id takes a TagSheetState. A
 * TagCreatedState becomes its list state with the new tag appended and selected. Every other state
 * is returned unchanged.
 */
package app.callbacks2

import kotlin.jvm.functions.Function1
import tagsheet.TagCreatedState
import tagsheet.TagSheetState
import voicerecorder.audiorecorder.voice.tag.CustomTag
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.LogUtils2

class TagRateCallback(val allTag: String, val callbackId: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (callbackId) {
            0 -> {
                val yes = p1 as Boolean

                if (yes) {
                    LogUtils2.log("show rate，$allTag")
                }

                return kotlin.Unit
            }
            else -> {
                // 新建标签后写入录音并追加到标签列表
                var result = p1 as TagSheetState
                if (result is TagCreatedState) {
                    val listState = result.listState
                    // Mutates the record object in place before the copy, so the new tag name is
                    // also visible through the original list state.
                    listState.record.tag = result.tagName
                    // The appended entry is built from the captured allTag with a count of 0,
                    // while the record gets result.tagName.
                    val newSelectedAudioList =
                        listState.tags + TagStateManager.AudioCountByTag(CustomTag(allTag), 0)
                    // The old size is the index of the appended entry. For example, 3 existing
                    // tags give selectedIndex 3 in the new 4-entry list.
                    result = listState.copy(
                        selectedIndex = listState.tags.size,
                        tags = newSelectedAudioList
                    )
                }
                return result
            }
        }
    }
}
