package app.background

import voicerecorder.audiorecorder.voice.bgm.BgmSaveDialog

class PositionUpdaterAlt(val dialog: BgmSaveDialog) : (Int) -> Unit {

    override fun invoke(position: Int): Unit {
        BgmSaveDialog.setBitrateLabel(dialog, position)
        return Unit
    }
}
