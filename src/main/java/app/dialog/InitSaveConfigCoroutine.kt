package app.dialog

import app.tasks.DispatchRunnable
import app.util.parseTag
import kotlinx.coroutines.flow.first
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.tag.DefaultTag

class InitSaveConfigCoroutine(
    private val dialog: SaveRecordDialog,
) {

    suspend fun run() {
        val currentState = this.dialog.serviceRef
        currentState.loading.first { it }
        val items = this.dialog.items
        val audioCountByTags =
            currentState.getTags().filter { it.tag != DefaultTag.instance }
        items.addAll(audioCountByTags.toList())
        val navigationHomeNav = this.dialog.initialTag.parseTag()
        val findIndex =
            items.indexOfFirst { it.tag == navigationHomeNav }
        if (findIndex != -1) {
            this.dialog.pendingState = findIndex
        }

        val context = this.dialog.context ?: return
        val binding = this.dialog.binding
        binding?.tvSaveTag?.text =
            items.getOrNull(this.dialog.pendingState)?.tag?.getDisplayName(context)
                ?.ifEmpty { this.dialog.getString(R.string.title2) }

        binding?.edtSaveTitle?.postDelayed(DispatchRunnable(this.dialog, 21), 200)
    }
}
