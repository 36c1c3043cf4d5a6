/*
 * Click handler for a dialog button that parses the EditText's trimmed text as an integer and
 * applies it by mode: mode 0 passes it to FoundationFragment along with fixed step and limit
 * values, and any other mode clamps it and stores it in Settings2.
 */
package ad.settings

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2

class ConfigInputListener(val editText: EditText, val dialog: AlertDialog, val mode: Int) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val text = editText.text.toString().trim()
                try {
                    // Non-numeric or empty input throws NumberFormatException here, so nothing is
                    // applied and the catch only prints the trace.
                    val currentInputValue = text.toInt()
                    FoundationFragment.setCustomValue(currentInputValue)
                    // Step 15 and limit 20 are fixed and are set only after the parsed custom
                    // value has been accepted.
                    FoundationFragment.setStepValue(15)
                    FoundationFragment.setLimitValue(20)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The finally block dismisses the dialog whether or not parsing succeeded.
                    dialog.dismiss()
                }
            }
            else -> {
                val text = editText.text.toString().trim()
                try {
                    var currentInputValue = text.toInt()
                    // Clamp to the supported range 0..2
                    if (currentInputValue < 0) {
                        currentInputValue = 0
                    }
                    if (currentInputValue > 2) {
                        currentInputValue = 2
                    }
                    // For example, input "7" is stored as "2" and "-3" as "0"; the setting is kept
                    // as a string, not an Int.
                    Settings2.debugHideRecordNavigationBar = currentInputValue.toString()
                    LogUtils2.log("Config.debugHideRecordNavigationBar = $currentInputValue")
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    dialog.dismiss()
                }
            }
        }
    }
}
