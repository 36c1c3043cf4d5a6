/*
 * Suspends until the dialog's service is loaded, then adds every tag except the default tag to the
 * dialog's items. It selects the item whose tag matches the dialog's own tag, shows that tag's
 * name, and schedules a runnable on the title field after 200 ms.
 */
package app.dialog

import app.tasks.DispatchRunnable
import app.util.AdSupportUtil
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.TagStateManager.AudioCountByTag

class InitSaveConfigCoroutine(
    private val dialog: SaveRecordDialog,
) {

    suspend fun run() {
        val currentState = this.dialog.serviceRef
        // getTags is read only after this returns, so the list is complete.
        currentState.awaitLoaded()
        val items = this.dialog.items
        val audioCountByTags =
            currentState.getTags().filter { it.tag != PresetTag.DefaultTag }
        items.addAll(audioCountByTags.toList())
        val navigationHomeNav = AdSupportUtil.parseTag(this.dialog.tag)
        // The cast assumes every item is an AudioCountByTag; with no match (-1), pendingState
        // keeps its previous value.
        val findIndex =
            items.indexOfFirst { (it as AudioCountByTag).tag == navigationHomeNav }
        if (findIndex != -1) {
            this.dialog.pendingState = findIndex
        }

        // With no context, the dialog is detached, so the UI steps are skipped.
        val context = this.dialog.context ?: return
        val binding = this.dialog.binding
        // An out-of-range index leaves the text null, and an empty display name falls back to the
        // title2 string.
        binding?.tvSaveTag?.text =
            (items.getOrNull(this.dialog.pendingState) as? AudioCountByTag)?.tag?.getDisplayName(context)
                ?.ifEmpty { this.dialog.getString(R.string.title2) }

        binding?.edtSaveTitle?.postDelayed(DispatchRunnable(this.dialog, 21), 200)
    }
}
