/*
 * Rebuilds the recordings list from the system media store. run queries audio entries under the
 * recording folder and keeps those that pass the checks in queryRecordings. It inserts them
 * through AudioEntityManagerService and logs a count bucket. It then clears
 * RestoreAudioUtil.restoreRunning, schedules both Drive workers if anything was found, and moves
 * StateHolder.state from Loaded to Enabled, carrying whether files were found.
 */
package voicerecorder.audiorecorder.voice.util

import android.provider.MediaStore
import app.base.ConfigState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.media2.AppUtils
import app.audio.chunk.AudioEntity
import app.tasks.StateHolder
import voicerecorder.audiorecorder.voice.util.StringDecryptor
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import java.io.File
import java.util.Locale

class RecordingRestoreTask : Runnable {
    override fun run() {
        val startTime = System.currentTimeMillis()
        LogUtils.log(StringDecryptor.decrypt("", ""))
        StateHolder.state.value = StateHolder.Loaded.INSTANCE
        val queryRecordings = queryRecordings()
        Settings2.isSyncPending = true
        if (queryRecordings.isNotEmpty()) {
            AudioEntityManagerService.getInstance().insertAudios(queryRecordings)
        }
        val size = queryRecordings.size
        // Counts are logged by bucket, not exactly: 7 files logs msg6to10, 150 logs msgOver100,
        // and 0 logs nothing.
        if (size != 0) {
            when {
                size == 1 -> FormattedLogE.log(FormattedLogE.msg1)
                size == 2 -> FormattedLogE.log(FormattedLogE.msg2)
                size == 3 -> FormattedLogE.log(FormattedLogE.msg3)
                size == 4 -> FormattedLogE.log(FormattedLogE.msg4)
                size == 5 -> FormattedLogE.log(FormattedLogE.msg5)
                size in 6..10 -> FormattedLogE.log(FormattedLogE.msg6to10)
                size in 11..20 -> FormattedLogE.log(FormattedLogE.msg11to20)
                size in 21..30 -> FormattedLogE.log(FormattedLogE.msg21to30)
                size in 31..40 -> FormattedLogE.log(FormattedLogE.msg31to40)
                size in 41..50 -> FormattedLogE.log(FormattedLogE.msg41to50)
                size in 51..60 -> FormattedLogE.log(FormattedLogE.msg51to60)
                size in 61..70 -> FormattedLogE.log(FormattedLogE.msg61to70)
                size in 71..80 -> FormattedLogE.log(FormattedLogE.msg71to80)
                size in 81..90 -> FormattedLogE.log(FormattedLogE.msg81to90)
                size in 91..100 -> FormattedLogE.log(FormattedLogE.msg91to100)
                else -> FormattedLogE.log(FormattedLogE.msgOver100)
            }
        }
        val isEmpty = queryRecordings.isEmpty()
        val valueOf = !isEmpty
        // Cleared after insertion was requested and before the final state is published.
        RestoreAudioUtil.restoreRunning.set(false)
        Settings2.isSyncPending = true
        if (!isEmpty) {
            DriveWorker.scheduleSync()
            DriveDownloadWorker.scheduleSync()
        }
        StateHolder.state.value = StateHolder.Enabled(valueOf)
        LogUtils.log("restore: ${queryRecordings.size} files added, cost ${System.currentTimeMillis() - startTime}${""}")
    }

    private fun queryRecordings(): ArrayList<AudioEntity> {
        val fileList = ArrayList<AudioEntity>()
        val projection = arrayOf(
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", ""),
        )
        val selection =
            StringDecryptor.decrypt("", "")
        // The single argument is the recording folder followed by a % wildcard.
        val selectionArgs = arrayOf<String?>("${RecorderConfig.recordingDir}%")
        try {
            // A null cursor returns the empty list at once; use closes the cursor on every exit,
            // including the return inside the loop.
            val query =
                App.getInstance().contentResolver
                    .query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        null
                    )
                    ?: return fileList
            query.use { cursor ->
                val nameIdx = cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", ""))
                // A missing column throws, and the catch below then returns an empty list.
                val durationIdx = cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", ""))
                val sizeIdx = cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", ""))
                val dateIdx = cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", ""))
                val dataIdx = cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("", ""))
                // Each pass yields one candidate row; the loop ends only when the cursor runs out,
                // which returns the list from inside.
                while (true) {
                    var name = ""
                    var duration = 0L
                    var size = 0L
                    var path = ""
                    // Advances to the next file lying directly in the recording folder
                    while (true) {
                        if (cursor.moveToNext()) {
                            // A null path skips the row: continue restarts the inner loop on the
                            // next row.
                            path = cursor.getString(dataIdx) ?: continue
                            if (path.startsWith(RecorderConfig.recordingDir, false)) {
                                val substring = path.substring(RecorderConfig.recordingDir.length)
                                // A slash in the remainder means a subfolder, so dir + "a/b.m4a"
                                // is skipped and dir + "b.m4a" is kept.
                                if (!substring.contains('/')) {
                                    name = cursor.getString(nameIdx) ?: continue
                                    // Names starting with a dot are skipped, and so are names that
                                    // fail RestoreAudioUtil.matchesKnownPattern.
                                    if (name.startsWith('.')) {
                                        continue
                                    }
                                    if (RestoreAudioUtil.matchesKnownPattern(name)) {
                                        duration = cursor.getLong(durationIdx)
                                        // Keeps durations from 1,000 ms to 36,060,000 ms, which is
                                        // 1 second up to 10 hours and 1 minute.
                                        if (duration < 1000L || duration > 36060000L) {
                                            continue
                                        }
                                        size = cursor.getLong(sizeIdx)
                                        break
                                    }
                                    continue
                                }
                            }
                        } else return fileList
                    }
                    if (size <= 0L) continue
                    // Requires at least 1000 bytes per whole second: 2,500 ms gives 2,000, so a
                    // 1,500-byte file is skipped.
                    if (size < duration / 1000L * 1000L) continue
                    val file = File(path)
                    // The file must still exist on disk and match the media store size exactly;
                    // otherwise the row is logged and skipped.
                    if (!file.exists()) {
                        LogUtils.log("queryUrecorderFiles skip stale MediaStore entry, file missing: $path")
                    } else if (file.length() != size) {
                        LogUtils.log("queryUrecorderFiles skip size mismatch, ms=${size} disk=${file.length()}: $path")
                    } else {
                        val formatName = RecorderUtils.stripPathPrefix(name).lowercase(Locale.ROOT)
                        // The date column is multiplied by 1000 for milliseconds, and path holds
                        // the folder, not the full file path. The duration fits in an Int because
                        // it is capped at 36,060,000 above.
                        val entity = AudioEntity(
                            name = RecorderUtils.getFileBaseName(name),
                            createTime = cursor.getLong(dateIdx) * 1000L,
                            size = size,
                            path = RecorderConfig.recordingDir,
                            duration = duration.toInt(),
                            format = AppUtils.extensionToFormat(formatName),
                            extension = formatName,
                            channel = 0,
                            bitRate = 0,
                            sampleRate = 0,
                            recordModel = 1
                        )
                        entity.enabled = true
                        entity.statusCode = 1
                        fileList.add(entity)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are printed, logged and reported to Crashlytics, and then the rows gathered
            // so far are returned.
            e.printStackTrace()
            LogUtils.log("queryUrecorderFiles error: $e")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return fileList
    }
}
