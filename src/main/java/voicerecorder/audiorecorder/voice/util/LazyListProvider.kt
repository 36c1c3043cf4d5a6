package voicerecorder.audiorecorder.voice.util

/** Supplier of the primary lazy entries (RecorderConfig, OptionLists) and the player's after-destroy callback (kind 4); no caller reads a value from it. */
class LazyListProvider(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
