/*
 * Turns a three-argument callback into one of two actions, chosen by kind. Kind 0 takes a file
 * name, an output format and a bitrate for a MergeActivity. It estimates the output size from the
 * list's total duration, then either opens a free-space dialog or sends a start-merge event to the
 * activity's view model. Any other kind releases a Semaphore held in target.
 */
package app.callbacks2

import kotlinx.coroutines.sync.Semaphore
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.activity.MergeEvent
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.ShortMessages
import app.cyreza.AudioConfig
import app.dialog.FreeSpaceDialog

/**
 * target and the invoke arguments are cast according to kind, so passing values that don't match
 * the kind throws ClassCastException at the cast.
 */
class MergeCallback(
    val target: Any,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when(kind) {
            0 -> {
                val fileName = p1 as String
                val format = p2 as AudioConfig.OutputFormat
                val bitrate = p3 as Int
                val activity = target as MergeActivity
                ShortMessages.showMessage(ShortMessages.MERGE_START)
                val bitrateLabel = when (bitrate) {
                    128_000 -> B6.A_2.p("", "")
                    192_000 -> B6.A_2.p("", "")
                    256_000 -> B6.A_2.p("", "")
                    else -> B6.A_2.p("", "")
                }
                // The uppercased extension and the bitrate label are shown together as one
                // merge-format message, after the merge-start message.
                ShortMessages.showMessage(ShortMessages.MERGE_FORMAT, format.extension.uppercase(), bitrateLabel)
                // maxOfOrNull gives the largest single size in the audio list; an empty list
                // yields 0.
                val totalFileSize =
                    activity.viewModel.state.audioList.maxOfOrNull { it.size } ?: 0L

                val totalTimeMs: Long = activity.viewModel.state.totalDurationMs
                // WAV is sized from duration alone, and other formats from bitrate in bits per
                // second: 10,000 ms gives 1,764,000 bytes as WAV, or 160,000 bytes at 128,000.
                val estimatedSize =
                    if (format == AudioConfig.OutputFormat.WAV) totalTimeMs * 88200 * 2 / 1000 else totalTimeMs * bitrate / 8 / 1000
                // Room for the output twice plus the largest source file
                val requiredSpace = estimatedSize * 2 + totalFileSize
                val freeSpace = FileUtil.getFreeBytes()
                // The merge is refused when free space is at or below 100 MiB, or at or below
                // requiredSpace; the method then returns before any merge event is sent.
                if (freeSpace <= 100 * 1024 * 1024 || freeSpace <= requiredSpace) {
                    val supportFragmentManager = activity.supportFragmentManager
                    FreeSpaceDialog.newInstance(9, 2, requiredSpace)
                        .apply { firstShow = false }
                        .show(supportFragmentManager, A.a_2.k("", "", supportFragmentManager, "", ""))
                    return
                }

                val request = AudioConfig.MergeRequest(format, bitrate, fileName)
                activity.viewModel.handleEvent(MergeEvent.StartMergeEvent(request))

            }
            else -> {
                val semaphore = target as Semaphore
                semaphore.release() // unblock next task
            }
        }
    }
}
