/*
 * Dispatches one untyped argument to a small behaviour picked by the selector fixed at
 * construction, so one class can serve as many one-argument lambdas. Each branch casts the
 * argument to the type it expects first, so a wrong type or null throws. Some branches return a
 * field of the argument, some return Unit, and a few write the shared music download status in
 * DownloadStateHolder or values in Settings2. Any selector not listed, including negative ones,
 * returns the duration of an AudioItem.
 */
package app.tasks

import app.background.BgmChunkLoadingDialog
import com.inmobi.media.Og
import com.inmobi.media.gi
import com.inmobi.media.t7_2
import app.dialog.MergeLoadingDialog
import denoise.DownloadStateHolder
import denoise.ModelDownloadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.audio.chunk.AudioEntity
import network.NetworkUtils
import audio.picker.AudioItem
import voicechanger.basseffect.AudioPlayer
import app.media2.AudioListState
import text.StringDecoder
import app.drive.task.DriveTransfer
import app.recording.model.DialogDataF
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.LabelKey
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import java.io.File

/**
 * Single-argument callbacks and selectors, chosen by [selector].
 */
class SwitchFunction1A(@JvmField val selector: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> (p1 as AudioEntity).size
            1 -> (p1 as AudioEntity).size
            2 -> {
                p1 as Int
                Unit
            }
            3 -> {
                // Renders a map entry as key, colon, value; for example, key size and value 3 give
                // "size: 3".
                val entry = p1 as Map.Entry<*, *>
                "${entry.key}: ${entry.value}"
            }
            4 -> {
                p1 as String
                LogUtils2.log(p1)
                Unit
            }
            5 -> Og.b(p1 as String)
            6 -> t7_2.a(p1 as gi)
            7 -> {
                // Success path: the File itself is not used, and only the shared status and the
                // persisted downloaded flag change.
                p1 as File
                DownloadStateHolder.musicOfficeDownloadStatus.value = DownloadStateHolder.DownloadState.Downloaded
                Settings2.musicOfficeDownloaded = true
                Unit
            }
            8 -> {
                p1 as BgmChunkLoadingDialog
                Unit
            }
            9 -> {
                p1 as DialogDataF
                Unit
            }
            10 -> {
                p1 as Boolean
                Unit
            }
            11 -> {
                p1 as AudioPlayer
                Unit
            }
            12 -> {
                p1 as Exception
                // The failure status depends on connectivity at this moment: Failed when a network
                // is available, FailedNoNetwork otherwise.
                if (NetworkUtils.isNetworkAvailable()) {
                    DownloadStateHolder.musicOfficeDownloadStatus.value = DownloadStateHolder.DownloadState.Failed
                } else {
                    DownloadStateHolder.musicOfficeDownloadStatus.value = DownloadStateHolder.DownloadState.FailedNoNetwork
                }
                if (!NetworkUtils.isNetworkAvailable()) {
                    RecorderUtils.show2(
                        DownloadStateHolder.foregroundKey(R.string.No_network),
                        R.drawable.ic_notice_white,
                        0,
                        22,
                        false,
                        false
                    )
                } else if (DownloadStateHolder.pauseMusicOfficeDownload()) {
                    // When the pause call returns true, the relaunch and the report below are
                    // skipped.
                    return Unit
                }
                // This is reached either with no network or when pausing returned false, and it
                // relaunches the download task on the main dispatcher.
                DownloadStateHolder.scope.launch(Dispatchers.Main, block = ModelDownloadTask())
                LabelKey.instance.report(StringDecoder.decode("", ""))
                Unit
            }
            13 -> (p1 as DriveTransfer).file.id
            14 -> {
                val entry = p1 as Map.Entry<*, *>
                "${entry.key}: ${entry.value}"
            }
            15 -> (p1 as DriveTransfer).file.id
            16 -> (p1 as AudioEntity).isMarked
            17 -> (p1 as AudioListState<*, *>).version
            18 -> (p1 as AudioEntity).createTime
            19 -> { p1 as Boolean; Unit }
            20 -> { p1 as MergeLoadingDialog; p1.dismiss(); Unit }
            21 -> {
                val i = p1 as Int
                // Converts minutes to milliseconds in Long arithmetic, so 5 becomes 300000, and
                // large inputs cannot overflow Int.
                Settings2.recordLimitDuration = i * 60000L
                Unit
            }
            else -> (p1 as AudioItem).duration
        }
    }
}
