package voicerecorder.audiorecorder.voice.util

import app.recording.model.QualityType
import app.recording.model.TypedText
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R

/** Supplier of the primary lazy entries: kind 0 is the transcript text folder (RecorderConfig's lazy B); kind 3 the recording qualities (OptionLists.primaryList2, Custom last); the other kinds (the player's after-destroy callback, 4) give nothing. */
class LazyListProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> RecorderConfig.resolveWorkFolder2(Decryptor.decrypt("", ""))
        3 -> listOf(QualityType.High, QualityType.Sample44100, QualityType.Sample32000, QualityType.Medium, QualityType.Sample11025, QualityType.Custom(0, 0))
            .map { TypedText(it, if (it is QualityType.Custom) App.getInstance().getString(R.string.custom) else Settings2.describe(it.sampleRate, null), Settings2.labelFor(it.bitRate)) }
        else -> Unit
    }
}
