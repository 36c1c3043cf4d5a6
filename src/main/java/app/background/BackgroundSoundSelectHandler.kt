/*
 * Handles a save request from the background-sound editor, given a file name, an output format and
 * a bit rate. It first estimates the output size of the current main audio from the bit rate and
 * the format's extension. If storage is low for that size, it shows a free-space dialog instead of
 * saving. Otherwise it shows a toast with the selected audio's extension and sends a Save event to
 * the view model.
 */
package app.background

import app.adapter.ComponentFactory
import app.cyreza.AudioConfig.OutputFormat
import app.dialog.FreeSpaceDialog
import app.text.StringCipher
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.bgm.BgmEditorService
import voicerecorder.audiorecorder.voice.bgm.BgmEvent
import voicerecorder.audiorecorder.voice.bgm.BgmState
import voicerecorder.audiorecorder.voice.util.ToastMessages2
import java.util.Locale

class BackgroundSoundSelectHandler(
    val activity: BackgroundSoundActivity
) : (String, OutputFormat, Int) -> Unit {

    override fun invoke(name: String, format: OutputFormat, bitRate: Int) {
        val a = activity
        val session = a.viewModel
        val audio = session.bgmSession.currentState().mainAudio
        // Not enough free space for the estimated output: ask the user instead of saving
        if (audio != null && BgmEditorService.isStorageLow(
                BgmEditorService.estimateOutputBytes(audio, bitRate, format.extension)
            )
        ) {
            // When dismissDialogIfShown returns true, the handler returns at once, so no toast and
            // no second dialog appear.
            if (a.dismissDialogIfShown(StringCipher.decode("", ""))) {
                return
            }
            ToastMessages2.showMessage(ToastMessages2.confirmMessage)
            // The main audio is read again here; if it is null, the dialog is given 0 bytes
            // instead of an estimate.
            val current = a.viewModel.bgmSession.currentState().mainAudio
            val dialog = FreeSpaceDialog.newInstance(
                10,
                2,
                if (current == null) 0L
                else BgmEditorService.estimateOutputBytes(current, bitRate, format.extension)
            )
            dialog.firstShow = false
            val supportFragmentManager = a.supportFragmentManager
            dialog.show(
                supportFragmentManager,
                ComponentFactory.tag("", "", supportFragmentManager, "", "")
            )
        } else {
            // This branch reads the state through viewModel.state and casts it to BgmState, so any
            // other state type throws ClassCastException.
            val selected = (a.viewModel.state as BgmState).mainAudio
            if (selected != null) {
                // The toast shows only when both the audio and its extension are non-null;
                // Locale.ROOT makes "mp3" become "MP3" whatever the device locale is.
                val formatName = selected.extension
                if (formatName != null) {
                    ToastMessages2.showMessage(
                        ToastMessages2.formatMessage2,
                        formatName.uppercase(Locale.ROOT)
                    )
                }
            }
            // The Save event carries the extension of the chosen output format, not the extension
            // of the source audio.
            a.viewModel.handleEvent(BgmEvent.Save(name, format.extension, bitRate))
        }
    }
}
