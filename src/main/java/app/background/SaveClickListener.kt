/*
 * Handles clicks in the background-music save dialog, with one class serving two actions chosen by
 * the constructor that built it. Both actions read and write ClickGate.lastClickTime, so a click
 * within 500 ms of the last click that updated it is ignored. The save action cleans the typed
 * title and rejects invalid titles. It then checks on the IO dispatcher whether a file with that
 * name and format already exists, and only then dismisses the dialog and passes the name, format
 * and bitrate to onSaveCallback. The other action runs an ActionCallback, which is deferred while
 * the keyboard is shown.
 */
package app.background

import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.documentfile.provider.DocumentFile
import app.callbacks2.ActionCallback
import click.ClickGate
import click.ClickThrottle
import app.cyreza.AudioConfig as AudioEncoder
import files.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.bgm.BgmSaveDialog
import voicerecorder.audiorecorder.voice.databinding.DialogBgmSaveBinding
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.Preferences
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.StorageUtils
import voicerecorder.audiorecorder.voice.util.ThrottleHandler

// kind 0 validates the title and saves; any other kind runs ActionCallback,
// after hiding the keyboard if it is open.
class SaveClickListener : View.OnClickListener {
    val kind: Int
    val dialog: BgmSaveDialog
    val binding: DialogBgmSaveBinding

    /**
     * Passing the dialog first selects kind 1, the ActionCallback action; the swapped argument
     * order below selects kind 0, the save action.
     */
    constructor(dialog: BgmSaveDialog, binding: DialogBgmSaveBinding) {
        kind = 1
        this.dialog = dialog
        this.binding = binding
    }

    constructor(binding: DialogBgmSaveBinding, dialog: BgmSaveDialog) {
        kind = 0
        this.binding = binding
        this.dialog = dialog
    }

    override fun onClick(view: View) {
        val binding: DialogBgmSaveBinding = binding
        val dialog: BgmSaveDialog = dialog
        when (kind) {
            0 -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Example: an accepted click at 1000 ms followed by one at 1300 ms gives 300 <
                // 500, so the second click is ignored and the timestamp stays 1000.
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    ClickThrottle.onIgnoredClick("", "", ThrottleHandler.DEFAULT)
                } else {
                    ClickGate.lastClickTime = elapsedRealtime
                    val trim: String = binding.edtTitle.getText().toString().trim()
                    // Order matters: \r\n is removed before \r, and both before \n becomes a
                    // space, so a Windows line break vanishes and "My\r\nSong\tA\nB" becomes
                    // "MySongA B".
                    val replace: String = trim.replace("\r\n", "")
                    val replace2: String = replace.replace("\r", "")
                    val replace3: String = replace2.replace("\t", "")
                    val replace4: String = replace3.replace("\n", " ")
                    // A cleaned title that is empty, or that starts with the first decoded string,
                    // goes straight to the invalid-title message.
                    if (replace4.length != 0 && !replace4.startsWith(StringDecoder.decode("", ""), false)) {
                        val strArr = arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""))
                        // z means rejected; the loop leaves it true at the first of the nine
                        // strings found in the title, and sets it false only after all nine miss.
                        var z: Boolean = true
                        var i = 0
                        while (true) {
                            if (i >= 9) {
                                z = false
                                break
                            } else if (replace4.contains(strArr[i], false)) {
                                break
                            } else {
                                i++
                            }
                        }
                        if (!z) {
                            // 19 is Character.SURROGATE: titles with surrogate pairs such as emoji are rejected
                            val length = replace4.length
                            var i2 = 0
                            while (i2 < length) {
                                if (Character.getType(replace4.get(i2)) == 19) {
                                    z = true
                                    break
                                }
                                i2++
                            }
                        }
                        // Save is disabled during the existence check so that another tap cannot
                        // start a second check.
                        if (!z) {
                            binding.btnSave.setEnabled(false)
                            StringDecoder.lifecycleScopeOf(dialog).launch {
                                val exists: Boolean = withContext(Dispatchers.IO) {
                                    val saveDirectory: String = Preferences.saveDirectory()
                                    // A document-URI directory is checked through DocumentFile
                                    // with the encoded name appended, and a null DocumentFile
                                    // counts as not existing; a plain directory is checked by
                                    // simply joining the path and the name.
                                    if (StorageUtils.isDocumentUri(saveDirectory)) {
                                        val fileName = replace4 + "." + dialog.format.extension
                                        DocumentFile.fromSingleUri(App.appContext(),
                                                Uri.parse(StorageUtils.documentUriPrefix(saveDirectory) + RecorderUtils.encodeFileName(fileName)))
                                                ?.exists() == true
                                    } else {
                                        FileUtils.exists(saveDirectory + replace4 + "." + dialog.format.extension)
                                    }
                                }
                                // The dialog may have been dismissed while the IO check ran;
                                // returning here avoids touching its views or showing a message on
                                // a detached fragment.
                                if (!dialog.isAdded()) {
                                    return@launch
                                }
                                // Save is re-enabled before either outcome, so after a file-exists
                                // message the user can edit the title and try again.
                                binding.btnSave.setEnabled(true)
                                if (exists) {
                                    dialog.showMessage(dialog.getString(R.string.file_exists))
                                    return@launch
                                }
                                // WAV always reports bitrate 0; other formats pass the bitrate
                                // selected in the dialog.
                                val bitrate = if (dialog.format == AudioEncoder.OutputFormat.WAV) 0 else dialog.bitrate
                                EventTracker.track(EventTracker.BGM_SAVED)
                                // isSaved is set before dismiss(), and the callback runs after the
                                // dismiss with the cleaned title, not the raw text.
                                dialog.isSaved = true
                                dialog.dismiss()
                                dialog.onSaveCallback.invoke(replace4, dialog.format, bitrate)
                            }
                            return
                        }
                    }
                    // Reached for every rejected title; accepted titles returned above after
                    // launching the save.
                    dialog.showMessage(dialog.getString(R.string.title_invalid))
                }
                return
            }
            else -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    ClickThrottle.onIgnoredClick("", "", ThrottleHandler.DEFAULT)
                } else {
                    ClickGate.lastClickTime = elapsedRealtime
                    // A new callback is built for each accepted click; while the keyboard is open
                    // it is stored in pendingListener and the keyboard is hidden, and this
                    // listener does not invoke it in that case.
                    val function0 = ActionCallback(3, dialog, binding)
                    if (dialog.keyboardVisible) {
                        dialog.pendingListener = function0
                        val edtTitle = binding.edtTitle
                        StringDecoder.decode("", "")
                        RecorderUtils.hideKeyboard(edtTitle)
                    } else {
                        function0.invoke()
                    }
                }
                return
            }
        }
    }
}
