/*
 * Runs TagStateManager.initTags() synchronously each time it is invoked, without suspending.
 */
package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.CoroutineScope
import voicerecorder.audiorecorder.voice.tag.TagStateManager

class TagStateRefresher {
    operator fun invoke(scope: CoroutineScope) {
        TagStateManager.initTags()
    }
}
