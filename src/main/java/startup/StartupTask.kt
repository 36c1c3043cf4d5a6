package startup

import voicerecorder.audiorecorder.voice.tag.TagStateManager

/** Background work at app start: kind 0 loads the tag state from the database. */
class StartupTask(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) TagStateManager.initTags()
    }
}
