/*
 * Renders the voice-change service's current effect and speed settings into a new audio file and
 * registers it as a new AudioEntity. execute empties the folder held in service.lock and writes
 * the output there, showing a notification while the effect is rendered. On success it copies the
 * source's metadata, rescales its marks by the speed ratio and saves through RecorderUtils. It
 * then queues a drive upload, logs analytics via trackVoiceChange and posts the item on
 * LiveEventBus. Both the failure return and the normal end reset VoiceChangeService.isBusy to
 * false.
 */
package voicerecorder.audiorecorder.voice.service

import StringLookup.StringDecoder
import engine.VoiceEngine as Callback
import support.EventHelper
import app.adapter.LibraryRegistrar as FormatStringDecoder
import app.media2.AppUtils
import app.audio.chunk.AudioEntity
import app.audio.chunk.MarkBean
import text.StringFormatter
import time.TimeUtils
import java.io.File
import java.util.ArrayList
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.TrackerHolder

class SaveEffectCoroutine(
    private val service: VoiceChangeService,
    private val outputFormat: Callback.OutputFormat,
    private val sourceItem: AudioEntity,
    private val extension: String
) {

    fun execute(): AudioEntity? {
        // lock.value is asserted non-null and throws otherwise. Files already in the folder are
        // deleted before mkdirs so the render starts clean; a missing folder makes listFiles
        // return null and is skipped.
        val dir = File(service.lock.value!!)
        dir.listFiles()?.forEach { it.delete() }
        dir.mkdirs()
        service.notificationShown = true
        service.showNotification(true)
        // Start time for the processing cost passed to trackVoiceChange.
        val startTime = System.currentTimeMillis()

        // WAV output uses a fixed extension; any other format keeps the source's extension.
        val ext = if (outputFormat == Callback.OutputFormat.WAV) StringDecoder.decode("", "") else sourceItem.extension
        // The candidate name joins the source name, "_" and the extension constructor argument. It
        // is made unique against the storage location, while the file itself goes into the lock
        // folder.
        val baseName = RecorderUtils.generateUniqueName(
            FormatStringDecoder.concatThree(sourceItem.name, "_", extension),
            ext, Settings2.getStorageLocation(), true
        )
        val file = File(service.lock.value!!, FormatStringDecoder.concatThree(baseName, ".", ext))
        val src = service.audioSource
        // A null audioSource makes result null, which the check below treats as failure.
        val result = src?.saveEffect(
            service.currentEffect ?: Callback.ModelEffectPresets.Normal,
            service.speedSettings,
            file.absolutePath,
            outputFormat
        )
        service.clearNotification(true)
        // Both null and false fail: the notification is already cleared, isBusy is reset, an event
        // is posted, and null is returned.
        if (result != true) {
            VoiceChangeService.isBusy = false
            EventHelper.post("", "", LiveEventBus.Holder.instance, null)
            return null
        }
        // The setting is a percentage added to 1, taken from speedSettings and otherwise from the
        // effect's data, defaulting to 0. For example, 50 gives 50/100+1 = 1.5, and a mark at 3000
        // becomes 3000/1.5 = 2000.
        val speedRatio = (service.speedSettings?.speedRatio?.toFloat()
            ?: service.currentEffect?.data?.speedRatio?.toFloat() ?: 0f).div(100) + 1
        val now = System.currentTimeMillis()
        val newItem = AudioEntity(
            name = baseName,
            createTime = now,
            size = file.length(),
            path = Settings2.getStorageLocation(),
            duration = RecorderUtils.getAudioDuration(file.absolutePath),
            tag = "",
            format = AppUtils.extensionToFormat(ext),
            extension = ext,
            channel = sourceItem.channel,
            bitRate = sourceItem.bitRate,
            sampleRate = sourceItem.sampleRate,
            recordModel = sourceItem.recordModel
        ).also {
            // isTrimmed is set after copyFrom, so nothing copied from the source replaces it.
            it.editFlag = 1
            it.copyFrom(sourceItem)
            it.isTrimmed = true
            // The exact float comparison is true only when the setting is 0 or absent. Otherwise
            // each parsed mark's time is divided by the ratio and re-encoded, and a missing chunk
            // list becomes an empty one.
            if (speedRatio == 1f) {
                it.chunksJson = sourceItem.chunksJson
            } else {
                (sourceItem.parseChunks() ?: ArrayList())
                    .let { chunks -> chunks.mapTo(ArrayList()) { chunk -> MarkBean((chunk.time / speedRatio).toInt(), chunk.desc) } }
                    .let { chunks -> AudioEntity.encodeChunks(chunks) }
                    .let { json -> it.chunksJson = json }
            }
        }
        // The file path and speed ratio go along with both entities; the trailing lambda does
        // nothing.
        val savedSuccessfully = RecorderUtils.saveEditedAudio(
            newItem,
            sourceItem,
            file.absolutePath,
            speedRatio
        ) { }
        // A null result counts as failure, like false.
        if (savedSuccessfully != true) {
            EventHelper.post("", "", LiveEventBus.Holder.instance, null)
        } else {
            // On success only: queue the upload, log analytics with the elapsed time, then post
            // the new item.
            DriveWorker.enqueueUpload(newItem)
            trackVoiceChange(service, newItem, System.currentTimeMillis() - startTime)
            LiveEventBus.Holder.instance.get(StringDecoder.decode("", "")).postValue(newItem)
        }
        VoiceChangeService.isBusy = false
        return if (savedSuccessfully == true) {
            newItem
        } else {
            null
        }
    }

    /**
     * Logs one base event. When an effect is set, it logs an effect event plus one of three
     * variants, chosen by whether speedSettings' pitch and then speedRatio match the effect's
     * data. Normal and the other presets use separate variant sets. Two bucketed events follow.
     */
    private fun trackVoiceChange(service: VoiceChangeService, item: AudioEntity, costMillis: Long) {
        val duration = item.duration
        val tracker = TrackerHolder.tracker
        tracker.logEvent(StringDecoder.decode("", ""))
        val effect = service.currentEffect
        if (effect != null) {
            tracker.logEvent(StringFormatter.formatWith(arrayOf<Any?>(), 1, StringDecoder.decode("", ""), "", ""))
            if (effect == Callback.ModelEffectPresets.Normal) {
                if (service.speedSettings?.pitch == service.currentEffect?.data?.pitch) {
                    if (service.speedSettings?.speedRatio == service.currentEffect?.data?.speedRatio) {
                        tracker.logEvent(StringFormatter.formatWith(arrayOf<Any?>(), 1, StringDecoder.decode("", ""), "", ""))
                    } else {
                        tracker.logEvent(StringFormatter.formatWith(arrayOf<Any?>(), 1, StringDecoder.decode("", ""), "", ""))
                    }
                } else {
                    tracker.logEvent(StringFormatter.formatWith(arrayOf<Any?>(), 1, StringDecoder.decode("", ""), "", ""))
                }
            } else {
                if (service.speedSettings?.pitch == service.currentEffect?.data?.pitch) {
                    if (service.speedSettings?.speedRatio == service.currentEffect?.data?.speedRatio) {
                        tracker.logEvent(StringFormatter.formatWith(arrayOf<Any?>(), 1, StringDecoder.decode("", ""), "", ""))
                    } else {
                        tracker.logEvent(StringFormatter.formatWith(arrayOf<Any?>(), 1, StringDecoder.decode("", ""), "", ""))
                    }
                } else {
                    tracker.logEvent(StringFormatter.formatWith(arrayOf<Any?>(), 1, StringDecoder.decode("", ""), "", ""))
                }
            }
        }
        LogUtils2.log("Voice change process cost time: $costMillis")
        // Bucketed processing-time event
        val costSeconds = TimeUtils.toSeconds(costMillis)
        // The first matching branch wins, so the overlapping bounds yield buckets of 0–2, 3–4,
        // 5–10, 11–20, 21–40, 41–60, 61–120, 121–240, 241–480, 481–720 and 721–1500 seconds. For
        // example, 4 fails the first test and lands in the second; negative or larger values fall
        // to else.
        when {
            0L <= costSeconds && costSeconds < 3L -> tracker.logEvent(StringDecoder.decode("", ""))
            2L <= costSeconds && costSeconds < 5L -> tracker.logEvent(StringDecoder.decode("", ""))
            4L <= costSeconds && costSeconds < 11L -> tracker.logEvent(StringDecoder.decode("", ""))
            10L <= costSeconds && costSeconds < 21L -> tracker.logEvent(StringDecoder.decode("", ""))
            20L <= costSeconds && costSeconds < 41L -> tracker.logEvent(StringDecoder.decode("", ""))
            40L <= costSeconds && costSeconds < 61L -> tracker.logEvent(StringDecoder.decode("", ""))
            60L <= costSeconds && costSeconds < 121L -> tracker.logEvent(StringDecoder.decode("", ""))
            120L <= costSeconds && costSeconds < 241L -> tracker.logEvent(StringDecoder.decode("", ""))
            240L <= costSeconds && costSeconds < 481L -> tracker.logEvent(StringDecoder.decode("", ""))
            480L <= costSeconds && costSeconds < 721L -> tracker.logEvent(StringDecoder.decode("", ""))
            720L <= costSeconds && costSeconds < 1501L -> tracker.logEvent(StringDecoder.decode("", ""))
            else -> tracker.logEvent(StringDecoder.decode("", ""))
        }
        LogUtils2.log("Voice change record duration: $duration")
        // Bucketed recording-duration event
        val durationSeconds = TimeUtils.toSeconds(duration.toLong())
        // Same first-match rule, so 300 falls in the first bucket and 301 in the second. The
        // effective ranges are 0–300, 301–600, 601–1800 and so on up to 18001–36000, with
        // everything else going to else.
        when {
            0L <= durationSeconds && durationSeconds < 301L -> tracker.logEvent(StringDecoder.decode("", ""))
            300L <= durationSeconds && durationSeconds < 601L -> tracker.logEvent(StringDecoder.decode("", ""))
            600L <= durationSeconds && durationSeconds < 1801L -> tracker.logEvent(StringDecoder.decode("", ""))
            1800L <= durationSeconds && durationSeconds < 3601L -> tracker.logEvent(StringDecoder.decode("", ""))
            3600L <= durationSeconds && durationSeconds < 7201L -> tracker.logEvent(StringDecoder.decode("", ""))
            7200L <= durationSeconds && durationSeconds < 10801L -> tracker.logEvent(StringDecoder.decode("", ""))
            10800L <= durationSeconds && durationSeconds < 14401L -> tracker.logEvent(StringDecoder.decode("", ""))
            14400L <= durationSeconds && durationSeconds < 18001L -> tracker.logEvent(StringDecoder.decode("", ""))
            18000L <= durationSeconds && durationSeconds < 36001L -> tracker.logEvent(StringDecoder.decode("", ""))
            else -> tracker.logEvent(StringDecoder.decode("", ""))
        }
    }
}
