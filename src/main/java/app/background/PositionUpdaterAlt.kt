/*
 * Adapts an (Int) -> Unit callback so each position passed in goes to the dialog's
 * setBitrateLabel.
 */
package app.background

import voicerecorder.audiorecorder.voice.bgm.BgmSaveDialog

class PositionUpdaterAlt(val dialog: BgmSaveDialog) : (Int) -> Unit {

    override fun invoke(position: Int): Unit {
        dialog.setBitrateLabel(position)
        return Unit
    }
}
