/*
 * Saves a finished compression result as a new recording and logs analytics about it. run marks
 * AudioCompressManager as saving and builds an AudioEntity for the compressed file under a unique
 * name in the save directory. It then hands the entity to RecorderUtils.saveEditedAudio. On
 * success it records the size, the space saved and the elapsed time in buckets, starts an upload,
 * resets the current tag and asks the media scanner to index the file. On failure it only clears
 * isSaving and reports the failed state. isSaving, isSaved and saveState are shared with
 * AudioCompressManager.
 */
package app.compress

import android.media.MediaScannerConnection
import voicerecorder.audiorecorder.voice.util.ScanCompletedListener
import app.tasks.LazyProvider
import app.audio.chunk.AudioEntity
import app.media2.AppUtils as AudioFormats
import app.text.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.AnalyticsEvents
import voicerecorder.audiorecorder.voice.util.BitrateHelper
import voicerecorder.audiorecorder.voice.util.FormattedLogD
import voicerecorder.audiorecorder.voice.util.LogHelper
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

class SaveCompressResultCoroutine(val result: AudioCompressManager.Result, val suffix: String){
    fun run() {
        // isSaving is set before any work so other code sees a save in progress, and both branches
        // below clear it again.
        AudioCompressManager.isSaving = true
        AudioCompressManager.saveState.updateState(null,AudioCompressManager.SaveState.Started())
        val originalFilePath = result.file.absolutePath
        val fileName = RecorderUtils.stripPathPrefix(originalFilePath)
        // The new name is the source item's name plus "_" and the suffix, for example
        // "memo_compressed" for the suffix "compressed". generateUniqueName then checks it against
        // the save directory.
        val newName = "${result.item.name}_$suffix"
        val newNameUnique = RecorderUtils.generateUniqueName(newName,fileName, Settings2.getSaveDir(),
            preserveOriginalName = true
        )
        var duration = RecorderUtils.getAudioDuration(originalFilePath)
        // The factor 8000 below treats duration as milliseconds. Raising it to at least 1000
        // avoids dividing by zero and caps the estimate for very short clips.
        if (duration < 1000)
            duration = 1000
        // Average bits per second = bytes × 8 × 1000 / ms. For example, 1,000,000 bytes over
        // 60,000 ms gives 133,333, which BitrateHelper then maps to an encoding bitrate.
        val bitrate = (result.compressedSize * 8000 / duration).toInt()
        val targetBitrate = BitrateHelper.encodingBitrate(bitrate)
        val audioFile = AudioEntity(
            name = newNameUnique,
            createTime =  System.currentTimeMillis(),
            size = result.compressedSize,
            path = Settings2.getSaveDir(),
            duration = duration,
            tag = "",
            format = AudioFormats.extensionToFormat(fileName),
            extension = fileName,
            channel = result.item.channel,
            bitRate = targetBitrate,
            sampleRate = result.item.sampleRate,
            recordModel = result.item.recordModel
        )
        audioFile.statusCode = 1
        audioFile.copyFrom(result.item)
        // editFlag and chunksJson are set after copyFrom, so they keep these values whatever
        // copyFrom copies from the source item.
        audioFile.editFlag = 1
        audioFile.chunksJson = result.item.chunksJson
        if (RecorderUtils.saveEditedAudio(audioFile, result.item,originalFilePath, 1.0f,LazyProvider(23))){
            AudioCompressManager.isSaved = true
            AudioCompressManager.isSaving = false
            AudioCompressManager.saveState.updateState(null, AudioCompressManager.SaveState.Saved(audioFile))
            AnalyticsEvents.logEvent(AnalyticsEvents.compressSaved)
            AnalyticsEvents.logEvent(
                AnalyticsEvents.compressAudioInfo,
                (audioFile.sampleRate / 1000).toString(),
                (audioFile.bitRate / 1000).toString()
            )
            // The label sent depends only on whether the format code equals 3.
            AnalyticsEvents.logEvent(
                AnalyticsEvents.compressFormat,
                if (audioFile.format == 3) StringDecoder.decode("P1Az","m33VU0H9") else StringDecoder.decode("GjRB","BlKT2ENf")
            )
            // Each lower bound is a whole MiB count plus one, so a size of exactly 1,048,576 bytes
            // falls in the first bucket and 1,048,577 in the second. A negative size matches no
            // range and reaches else.
            when (result.compressedSize) {
                in 0..<1048577 -> LogHelper.log(LogHelper.sizeUnder1M)
                in 1048577..<5242881 -> LogHelper.log(LogHelper.size1To5M)
                in 5242881..<10485761 -> LogHelper.log(LogHelper.size5To10M)
                in 10485761..<20971521 -> LogHelper.log(LogHelper.size10To20M)
                in 20971521..<31457281 -> LogHelper.log(LogHelper.size20To30M)
                in 31457281..<52428801 -> LogHelper.log(LogHelper.size30To50M)
                in 52428801..<73400321 -> LogHelper.log(LogHelper.size50To70M)
                in 73400321..<104857601 -> LogHelper.log(LogHelper.size70To100M)
                in 104857601..<157286401 -> LogHelper.log(LogHelper.size100To150M)
                in 157286401..<209715201 -> LogHelper.log(LogHelper.size150To200M)
                in 209715201..<314572801 -> LogHelper.log(LogHelper.size200To300M)
                in 314572801..<524288001 -> LogHelper.log(LogHelper.size300To500M)
                in 524288001..<734003201 -> LogHelper.log(LogHelper.size500To700M)
                in 734003201..<1073741825 -> LogHelper.log(LogHelper.size700MTo1G)
                in 1073741825..<2147483649 -> LogHelper.log(LogHelper.size1To2G)
                in 2147483649..<4294967297 -> LogHelper.log(LogHelper.size2To4G)
                in 4294967297..<6442450945 -> LogHelper.log(LogHelper.size4To6G)
                else -> LogHelper.log(LogHelper.sizeOver6G)
            }
            // reduce is negative when the compressed file is larger than the original, and that
            // case has its own bucket.
            val reduce = result.originalSize - result.compressedSize
            when (reduce) {
                in Long.MIN_VALUE..<0 -> LogHelper.log(LogHelper.reducedNegative)
                in 0..<204801 -> LogHelper.log(LogHelper.reducedUnder200K)
                in 204801..<1048577 -> LogHelper.log(LogHelper.reduced200KTo1M)
                in 1048577..<3145729 -> LogHelper.log(LogHelper.reduced1To3M)
                in 3145729..<5242881 -> LogHelper.log(LogHelper.reduced3To5M)
                in 5242881..<10485761 -> LogHelper.log(LogHelper.reduced5To10M)
                in 10485761..<20971521 -> LogHelper.log(LogHelper.reduced10To20M)
                in 20971521..<31457281 -> LogHelper.log(LogHelper.reduced20To30M)
                in 31457281..<52428801 -> LogHelper.log(LogHelper.reduced30To50M)
                in 52428801..<73400321 -> LogHelper.log(LogHelper.reduced50To70M)
                in 73400321..<104857601 -> LogHelper.log(LogHelper.reduced70To100M)
                in 104857601..<157286401 -> LogHelper.log(LogHelper.reduced100To150M)
                in 157286401..<209715201 -> LogHelper.log(LogHelper.reduced150To200M)
                in 209715201..<262144001 -> LogHelper.log(LogHelper.reduced200To250M)
                in 262144001..<314572801 -> LogHelper.log(LogHelper.reduced250To300M)
                in 314572801..<419430401 -> LogHelper.log(LogHelper.reduced300To400M)
                in 419430401..<524288001 -> LogHelper.log(LogHelper.reduced400To500M)
                in 524288001..<734003201 -> LogHelper.log(LogHelper.reduced500To700M)
                in 734003201..<1073741825 -> LogHelper.log(LogHelper.reduced700MTo1G)
                in 1073741825..<2147483649 -> LogHelper.log(LogHelper.reduced1To2G)
                in 2147483649..<3221225473 -> LogHelper.log(LogHelper.reduced2To3G)
                in 3221225473..<4294967297 -> LogHelper.log(LogHelper.reduced3To4G)
                in 4294967297..<5368709121 -> LogHelper.log(LogHelper.reduced4To5G)
                else -> LogHelper.log(LogHelper.reducedOver5G)
            }
            // startTime was set when compression began, so this span covers both the encoding and
            // the save.
            val processingTime = System.currentTimeMillis() - AudioCompressManager.startTime
            // These ranges are inclusive and share their end points. Kotlin takes the first
            // matching branch, so exactly 5000 ms counts as under 5 s.
            when (processingTime) {
                in 0..5000 -> FormattedLogD.log(FormattedLogD.timeUnder5s)
                in 5000..10000 -> FormattedLogD.log(FormattedLogD.time5To10s)
                in 10000..30000 -> FormattedLogD.log(FormattedLogD.time10To30s)
                in 30000..60000 -> FormattedLogD.log(FormattedLogD.time30To60s)
                in 60000..120000 -> FormattedLogD.log(FormattedLogD.time1To2Min)
                in 120000..300000 -> FormattedLogD.log(FormattedLogD.time2To5Min)
                in 300000..600000 -> FormattedLogD.log(FormattedLogD.time5To10Min)
                in 600000..1800000 -> FormattedLogD.log(FormattedLogD.time10To30Min)
                in 1800000..3600000 -> FormattedLogD.log(FormattedLogD.time30To60Min)
                in 3600000..7200000 -> FormattedLogD.log(FormattedLogD.time1To2H)
                in 7200000..10800000 -> FormattedLogD.log(FormattedLogD.time2To3H)
                else -> FormattedLogD.log(FormattedLogD.timeOver3H)
            }
            DriveWorker.Uploader.upload(audioFile)
            TagStateManager.resetCurrentTag()
            // Scanning the saved path registers the new file with the media store; the listener
            // receives the entity.
            MediaScannerConnection.scanFile(App.InstanceHolder.getInstance(),arrayOf(audioFile.getFullPath()), null, ScanCompletedListener(audioFile,1))
        } else {
            // On failure isSaved is left untouched and nothing is uploaded or scanned.
            AudioCompressManager.isSaving = false
            AudioCompressManager.saveState.updateState(null,AudioCompressManager.SaveState.Failed())
            AnalyticsEvents.logEvent(AnalyticsEvents.compressSaveFailed)
        }
    }
}
