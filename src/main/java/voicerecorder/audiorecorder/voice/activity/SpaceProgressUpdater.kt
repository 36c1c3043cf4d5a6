/*
 * Writes used and total storage sizes into a label and sets a progress bar to the same ratio in
 * whole MiB.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import android.widget.ProgressBar
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.view.URTextView
import java.util.Locale

class SpaceProgressUpdater(view: URTextView, usedBytes: Long, totalBytes: Long, bar: ProgressBar) {
    private val view = view
    private val usedBytes = usedBytes
    private val totalBytes = totalBytes
    private val bar = bar


    fun update() {
        var unitIndex = 0
        view.setVisibility(View.VISIBLE)
        val usedFormatted = FileUtil.formatSize(usedBytes)
        // Scale the total down to the largest unit it fills
        var totalValue = totalBytes
        // Divides while the value exceeds 1024, at most four times. Example: 5,368,709,120 bytes
        // becomes 5,242,880, then 5,120, then 5, giving unitIndex 3. A value of exactly 1024 is
        // not divided.
        while (totalValue > 1024L && unitIndex < 4) {
            totalValue /= 1024
            unitIndex++
        }
        val totalFormatted = String.format(Locale.US, StringDecoder.decode("", ""),
            totalValue, FileUtil.sizeUnits[unitIndex])
        view.setText("$usedFormatted/$totalFormatted")

        // Max and progress are both truncated to whole MiB, so usage under 1 MiB shows 0.
        bar.setMax((totalBytes / 1024 / 1024).toInt())
        bar.setProgress((usedBytes / 1024 / 1024).toInt())
    }
}
