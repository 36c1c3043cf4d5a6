package voicerecorder.audiorecorder.voice.util

/** Supplier of the primary lazy entries: kind 0 is the transcript text folder (RecorderConfig's lazy B); the other kinds (the player's after-destroy callback, 4) give nothing. */
class LazyListProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) RecorderConfig.resolveWorkFolder2(Decryptor.decrypt("", "")) else Unit
}
