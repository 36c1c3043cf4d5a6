/*
 * Cuts a recording with the supplied cutter, either keeping the range from startOffset to
 * positionRef (trim) or removing it, then stores the resulting file in the configured storage
 * location. The output is written through a document tree, a MediaStore insert or a plain file
 * copy, chosen by the storage path and the OS level. A new AudioEntity is built from the source
 * record, and its marks, amplitude chunks and recognized words are moved onto the new timeline
 * before they are saved. Between the main steps, TrimService.saving and storage permission are
 * checked again, and a failed check stops the task; once the entity exists, this also deletes what
 * was already written. The last call hands the entity to TrimService.onSaveFinished.
 */
package app.service

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import app.adapter.ComponentFactory
import app.helpers.LogHelper
import app.audio.chunk.AudioEntity
import app.audio.chunk.ChunkEntity2
import app.audio.chunk.MarkBean
import app.audio.chunk.RecognizeEntity
import app.audio.chunk.SimpleChunkEntity
import app.blocks.BlockUtils
import app.bridge.FileExporter
import app.common.FileHelper
import files.FileUtils
import app.lookup.StringDecoder
import app.media2.AppUtils
import app.tasks.DispatchRunnable as ContextAction
import app.tasks.ListAction
import app.util.MiscUtils
import audio.cut.BaseCutter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.service.TrimService
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.PathUtils
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils

/**
 * Offsets, durations and mark times share one time unit, and chunk positions are index * 80 on the
 * same scale. positionRef is owned by the caller and may be rewritten here before it is read as
 * the end of the cut range. tempPath is the cutter's input and filePath its output, and both are
 * deleted at the end of a successful run.
 */
class TrimSaveTask(
    val totalDuration: Int,
    val positionRef: Ref.IntRef,
    val isTrim: Boolean,
    val listener: BaseCutter,
    val tempPath: String,
    val filePath: String,
    val startOffset: Int,
    val service: TrimService,
    val recordEntity: AudioEntity,
    val toDrive: Boolean,
    val fileTitle: String,
    val displayName: String
) : Runnable {
    override fun run() {
        val s = Settings2.getStoragePath()
        // An end point within 100 of the recording's end is snapped to the end so no short tail is
        // left behind; for example, total 60000 and position 59950 becomes 60000.
        if (totalDuration - positionRef.element < 100) {
            positionRef.element = totalDuration
        }
        // Later chunk, mark and word filtering assumes trim keeps the selected range and
        // removeRange drops it; both write to filePath.
        if (isTrim) {
            listener.trim(startOffset, positionRef.element, tempPath, filePath)
        } else {
            listener.removeRange(startOffset, positionRef.element, tempPath, filePath)
        }
        FileUtil.cleanUpTempFiles()
        // Cancellation and permission guard, repeated four times below. Saving must be exactly
        // true, so null or false both stop the task. At this point no entity exists yet, so only
        // the flag reset, toast, notification and event post are needed.
        if (TrimService.saving != true || (PathUtils.needsPermission(s) && !AppUtils.hasStoragePermission())) {
            TrimService.saving = null
            RecorderUtils.showToastRes(2131887379, 26)
            LogHelper.log("", "", LogUtils2)
            RecorderUtils.updateNotification(service, 1, "")
            LiveEventBus.SingletonHolder.instance.channelFor(StringDecoder.decode("", "")).postValue(0)
            return
        }
        // When the cut output is not valid, action 6 is posted to the main handler and the task
        // stops here, without the flag reset done by the guards.
        if (!FileHelper.isFileValid(filePath)) {
            App.mainHandler.post(ContextAction(service, 6))
            return
        }
        // This is evaluated before the source record may be moved by moveToTrash below, and the
        // result is passed to handleTrimmed at the very end.
        val shouldBackUp = DriveWorker.shouldBackUp(recordEntity, toDrive)
        if (toDrive) {
            // When toDrive is set, the source record is moved to trash with a time label;
            // otherwise the current tag is reset and the trim save counter goes up by one.
            FileUtil.moveToTrash(
                service,
                recordEntity,
                TimeFormatUtils.formatLogTime(System.currentTimeMillis()),
                true
            )
        } else {
            TagStateManager.resetCurrentTag()
            val i = Settings2.trimSaveCount + 1
            Settings2.trimSaveCount = i
        }
        FileUtil.cleanUpTempFiles()
        if (TrimService.saving != true || (PathUtils.needsPermission(s) && !AppUtils.hasStoragePermission())) {
            TrimService.saving = null
            RecorderUtils.showToastRes(2131887379, 26)
            LogHelper.log("", "", LogUtils2)
            RecorderUtils.updateNotification(service, 1, "")
            LiveEventBus.SingletonHolder.instance.channelFor(StringDecoder.decode("", "")).postValue(0)
            return
        }
        // A floor of 1000 is applied, so an output measured at 640 counts as 1000. This value
        // drives the block count, the chunk filter and the shifting of marks and words.
        var duration = RecorderUtils.getDuration(filePath)
        if (duration < 1000) {
            duration = 1000
        }
        val length = File(filePath).length()
        val currentTimeMillis = System.currentTimeMillis()
        // The id is 0 so that insertAudio assigns the real id later, and the storage path s is
        // recorded as the location. Format, extension, channel, bit rate, sample rate and model
        // come from the source record.
        val entity = AudioEntity(
            0L,
            fileTitle,
            currentTimeMillis,
            length,
            s,
            duration,
            displayName,
            recordEntity.format,
            recordEntity.extension,
            recordEntity.channel,
            recordEntity.bitRate,
            recordEntity.sampleRate,
            recordEntity.recordModel,
            0
        )
        entity.duplicated = recordEntity.duplicated
        entity.actor = if (recordEntity.isCopy()) 1 else 0
        entity.isTrimmed = recordEntity.isTrimmed
        entity.isBackedUp = recordEntity.isBackedUp
        entity.extraPath = recordEntity.extraPath
        entity.copyFrom(recordEntity)
        entity.repeatSections = recordEntity.repeatSections
        FileUtil.cleanUpTempFiles()
        // From here the entity exists, so the guard also removes it through deleteAudio.
        if (TrimService.saving != true || (PathUtils.needsPermission(s) && !AppUtils.hasStoragePermission())) {
            TrimService.saving = null
            RecorderUtils.showToastRes(2131887379, 26)
            LogHelper.log("", "", LogUtils2)
            RecorderUtils.updateNotification(service, 1, "")
            AudioEntityManagerService.InstanceHolder.getInstance().deleteAudio(entity)
            LiveEventBus.SingletonHolder.instance.channelFor(StringDecoder.decode("", "")).postValue(0)
            return
        }
        val isMediaStore: Boolean
        // There are three write paths. A content URI storage path gets a document in the tree, Q
        // and later get a MediaStore insert, and older systems get a direct file copy.
        // isMediaStore is true only for the MediaStore path.
        if (PathUtils.isContentUri(s)) {
            val documentFile = DocumentFile.fromTreeUri(service, Uri.parse(s))!!
            val fileName = entity.getFileName()
            // When the tree cannot create the document, the task stops here.
            val createFileResult = documentFile.createFile(RecorderUtils.getMimeType(fileName), fileName) ?: return
            var fileOutputStream: OutputStream? = null
            var fileInputStream: InputStream? = null
            try {
                fileInputStream = service.contentResolver.openInputStream(Uri.fromFile(File(filePath)))
                if (fileInputStream == null) return
                fileOutputStream = service.contentResolver.openOutputStream(createFileResult.uri)
                if (fileOutputStream != null) {
                    MiscUtils.copyStream(fileInputStream, fileOutputStream)
                    // Flushing, and syncing the descriptor when the stream is a FileOutputStream,
                    // pushes the copied bytes to storage before the stream is closed below.
                    fileOutputStream.flush()
                    (fileOutputStream as? FileOutputStream)?.fd?.sync()
                }
            } catch (e3: Exception) {
                // For an ordinary exception, the finally block closes both streams even if the
                // toast itself throws, and then the task stops. Other throwables close both
                // streams and are rethrown.
                try {
                    RecorderUtils.showToastRes(2131887379, 26)
                } finally {
                    fileOutputStream?.close()
                    fileInputStream?.close()
                }
                return
            } catch (e3: Throwable) {
                fileOutputStream?.close()
                fileInputStream?.close()
                throw e3
            }
            // A null output stream means nothing was copied, so only the input is closed and the
            // task stops.
            if (fileOutputStream == null) {
                fileInputStream?.close()
                return
            }
            fileOutputStream.close()
            fileInputStream?.close()
            isMediaStore = false
        } else if (DeviceInfo.isAtLeastQ()) {
            // targetPath is used only to check for a file on disk, before the insert and again
            // after the copy.
            val fileName2 = entity.getFileName()
            val customFolderUri = Settings2.getStoragePath()
            val targetPath = ComponentFactory.concat(customFolderUri, fileName2)
            val targetFile = File(targetPath)
            // Drop a stale media entry for a file that no longer exists
            if (!targetFile.exists()) {
                FileUtil.deleteMediaFile(service, targetPath)
            }
            val contentValues = ContentValues()
            contentValues.put(StringDecoder.decode("", ""), fileName2)
            contentValues.put(StringDecoder.decode("", ""), fileName2)
            contentValues.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            contentValues.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            contentValues.put(StringDecoder.decode("", ""), RecorderUtils.getMimeType(fileName2))
            // The relative location is the storage path with the root prefix and its slash
            // removed; for example, root /storage/emulated/0 and path /storage/emulated/0/Rec/
            // give Rec/.
            contentValues.put(
                StringDecoder.decode("", ""),
                Settings2.getStoragePath().replace(RecorderConfig.getStorageRoot() + "/", "")
            )
            // The row is inserted with this integer value set to 1; after the copy, the update
            // below writes 0 to a column on the same row.
            contentValues.put(StringDecoder.decode("", ""), 1)
            // When the insert fails, the task shows a toast, posts action 6 and stops before
            // copying anything.
            val insertedUri = service.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (insertedUri == null) {
                RecorderUtils.showToastRes(2131887223, 26)
                App.mainHandler.post(ContextAction(service, 6))
                return
            } else {
                try {
                    // When no output stream opens, the copy is skipped but the update after it
                    // still runs.
                    val outputStream = service.contentResolver.openOutputStream(insertedUri)
                    if (outputStream != null) {
                        val file2 = File(filePath)
                        val fis = FileInputStream(file2)
                        MiscUtils.copyStream(fis, outputStream)
                        outputStream.flush()
                        (outputStream as? FileOutputStream)?.fd?.sync()
                        outputStream.close()
                        fis.close()
                    }
                    contentValues.clear()
                    contentValues.put(StringDecoder.decode("", ""), 0)
                    service.contentResolver.update(insertedUri, contentValues, null, null)
                    // A file that is missing at targetPath after the copy is only logged and shown
                    // in a toast; the record is still saved.
                    if (File(targetPath).exists()) {
                        LogUtils2.log(StringDecoder.decode("", ""))
                    } else {
                        LogUtils2.log("MediaStore add media fail, path = $customFolderUri, fileName = $fileName2")
                        RecorderUtils.showToast(service.getString(2131887223), 0, 0, 30, false, false)
                    }
                } catch (e2: Exception) {
                    // Any exception during the copy or update is sent to Crashlytics, logged, and
                    // followed by action 6, and the task stops.
                    FirebaseCrashlytics.getInstance().recordException(e2)
                    FileHelper.logError("MediaStore add media failure:", e2, LogUtils2)
                    App.mainHandler.post(ContextAction(service, 6))
                    return
                }
            }
            isMediaStore = true
        } else {
            val sourceFile = File(filePath)
            val customFolderPath = Settings2.getStoragePath()
            // The name and extension are appended straight to the storage path, so the path must
            // already end with a separator. Any existing file at that spot is deleted before the
            // copy.
            val fileFullPath = customFolderPath + entity.name + "." + entity.extension
            FileUtil.deleteFiles(fileFullPath)
            val destFile = File(fileFullPath)
            destFile.parentFile?.mkdirs()
            FileUtils.copyFile(sourceFile, destFile)
            isMediaStore = false
        }
        FileUtil.cleanUpTempFiles()
        // The final guard also removes the written output, using the same backend that wrote it:
        // the document, the plain file or the media entry.
        if (TrimService.saving != true || (PathUtils.needsPermission(s) && !AppUtils.hasStoragePermission())) {
            TrimService.saving = null
            RecorderUtils.showToastRes(2131887379, 26)
            LogHelper.log("", "", LogUtils2)
            RecorderUtils.updateNotification(service, 1, "")
            AudioEntityManagerService.InstanceHolder.getInstance().deleteAudio(entity)
            if (PathUtils.isContentUri(s)) {
                LogUtils2.log("delete uri16 " + entity.getDocumentFile().uri)
                entity.getDocumentFile().delete()
            } else {
                if (!DeviceInfo.isAtLeastQ()) {
                    FileUtil.deleteFiles(entity.getFullPath())
                } else {
                    FileUtil.deleteMediaFile(service, entity.getFullPath())
                }
            }
            LiveEventBus.SingletonHolder.instance.channelFor(StringDecoder.decode("", "")).postValue(0)
            return
        }
        // Chunk positions are index * 80
        val arrayList = ArrayList<SimpleChunkEntity>()
        // In trim mode, a chunk is kept when its position falls in the range from startOffset to
        // startOffset + duration, and kept chunks are renumbered from 0. For example, startOffset
        // 1600 and duration 800 keep indices 20 to 30, which become 0 to 10.
        if (isTrim) {
            TrimActivity.recentList.forEachIndexed { index, item ->
                item as SimpleChunkEntity
                val currentSeconds = index * 80
                val startMs = startOffset
                val endMs = startOffset + duration
                if (currentSeconds in startMs..endMs) {
                    item.index = arrayList.size
                    arrayList.add(item)
                }
            }
        } else {
            // endOffset is the end of the removed range: total 10000, startOffset 2000 and new
            // duration 6000 give 6000. Chunks at positions below 2000 or above 6000 are kept and
            // renumbered.
            TrimActivity.recentList.forEachIndexed { index, item ->
                item as SimpleChunkEntity
                val endOffset = totalDuration - (duration - startOffset)
                val currentSeconds = index * 80
                if (currentSeconds < startOffset || currentSeconds > endOffset) {
                    item.index = arrayList.size
                    arrayList.add(item)
                }
            }
        }
        // addCount compares the number of blocks the new duration needs with the number of chunks
        // kept. When one chunk is missing, the last chunk is duplicated at the next index, and
        // only the copy keeps the highlight. When one chunk too many remains in remove mode, the
        // last chunk is dropped and its highlight moves to the new last chunk. A gap greater than
        // one is only logged.
        val addCount = BlockUtils.countBlocks(duration) - arrayList.size
        LogUtils2.log("TrimService expected addCount=$addCount isTrim=$isTrim list.size=${arrayList.size} duration=$duration startTime=$startOffset totalDuration = $totalDuration")
        if (addCount == 1 && arrayList.isNotEmpty()) {
            LogUtils2.log(StringDecoder.decode("", ""))
            val lastItem = arrayList.last()
            val lastCopy = lastItem.copy()
            lastItem.highlight = false
            lastCopy.index += 1
            arrayList.add(lastCopy)
        } else if (addCount > 1) {
            LogUtils2.log("TrimService maybe some chunk lost,addCount=$addCount")
        } else if (addCount == -1 && !isTrim && arrayList.isNotEmpty()) {
            LogUtils2.log(StringDecoder.decode("", ""))
            // The snapshot is taken before removal so that the dropped chunk's highlight can still
            // be read afterwards.
            val removedCopy = arrayList.last().copy().copy()
            arrayList.removeAt(arrayList.size - 1)
            val previous = arrayList.lastOrNull()
            previous?.highlight = removedCopy.highlight
        }
        LogUtils2.log("filter ChunkEntities,size=${arrayList.size},duration=$duration")
        val markArray = JSONArray()
        val markList = recordEntity.parseChunks()
        // Marks are rebuilt from highlighted chunks when the source stored no mark JSON, using the
        // chunk's new position index * 80 as the time. When JSON exists but parses to null,
        // markArray stays empty.
        if (recordEntity.chunksJson.length == 0) {
            LogUtils2.log("extString2 is empty, size=${arrayList.size}")
            try {
                for (chunkIndex in 0 until arrayList.size) {
                    if (arrayList[chunkIndex].highlight) {
                        val markItem = JSONObject()
                        markItem.put(StringDecoder.decode("", ""), chunkIndex * 80)
                        markItem.put(StringDecoder.decode("", ""), arrayList[chunkIndex].desc)
                        markArray.put(markItem)
                    }
                }
            } catch (e2: JSONException) {
                LogHelper.log("", "", LogUtils2)
            }
        } else if (markList != null) {
            LogUtils2.log("existMarkList is not null, size=${markList.size}")
            try {
                val filteredMarkList: ArrayList<MarkBean>
                // A mark is kept if its time, or its time rounded down to a multiple of 80, lies
                // in the range. Kept times outside the range are then rounded down, and all kept
                // times are shifted by -startOffset. For example, with startOffset 1600 and
                // duration 800, a mark at 2430 becomes 2400 and then 800. A mark at 1590 rounds to
                // 1520 and is dropped.
                if (isTrim) {
                    val insideList = ArrayList<MarkBean>()
                    for (mark in markList.sortedBy { it.time }) {
                        val markTime = mark.time
                        if ((markTime in startOffset..(duration + startOffset)) ||
                            ((markTime - (markTime % 80)) in startOffset..(duration + startOffset))
                        ) {
                            insideList.add(mark)
                        }
                    }
                    filteredMarkList = ArrayList(insideList.size)
                    for (mark in insideList) {
                        var markTime = mark.time
                        if (markTime < startOffset || markTime > startOffset + duration) {
                            markTime -= markTime % 80
                        }
                        filteredMarkList.add(mark.copy(time = markTime - startOffset))
                    }
                } else {
                    val outsideList = ArrayList<MarkBean>()
                    // Marks inside the removed range are dropped, and marks after it move back by
                    // the removed length. For example, with startOffset 2000 and rangeEnd 6000, a
                    // mark at 7000 becomes 3000, while a mark at 1000 stays where it is.
                    val rangeEnd = totalDuration - (duration - startOffset)
                    for (mark in markList.sortedBy { it.time }) {
                        val markTime = mark.time
                        if (markTime < startOffset || markTime > rangeEnd) {
                            outsideList.add(mark)
                        }
                    }
                    filteredMarkList = ArrayList(outsideList.size)
                    for (mark in outsideList) {
                        var targetMark = mark
                        val markTime = mark.time
                        if (markTime > startOffset) {
                            targetMark = mark.copy(time = markTime - rangeEnd + startOffset)
                        }
                        filteredMarkList.add(targetMark)
                    }
                }
                for (mark in filteredMarkList) {
                    val markItem = JSONObject()
                    markItem.put(StringDecoder.decode("", ""), mark.time)
                    markItem.put(StringDecoder.decode("", ""), mark.desc)
                    markArray.put(markItem)
                }
            } catch (e2: JSONException) {
                LogHelper.log("", "", LogUtils2)
            }
        }
        // This is always assigned, so a record with no surviving marks gets an empty JSON array.
        entity.chunksJson = markArray.toString()
        if (entity.recordModel == 5) {
            entity.originId = recordEntity.originId
            entity.transcriptFileName = (FileExporter.buildTranscriptFileName(entity))
        }
        // The id returned by insertAudio becomes the owner id for the copied recognition records
        // and the chunks below.
        val inserted = AudioEntityManagerService.InstanceHolder.getInstance().insertAudio(entity)
        entity.id = inserted
        LogUtils2.log("save audio to database:$entity")
        if (entity.isValidRecord()) {
            val recordId = recordEntity.id
            val recList = ArrayList<RecognizeEntity>()
            // Recognition records are read by the source record's id and copied under the new id.
            // Their word objects are changed in place while being filtered.
            val recognizeList = AppDataBase.instance.getFourthDao().getByAudioId(recordId)
            if (isTrim) {
                for (recognizeRecord in recognizeList) {
                    recognizeRecord.loadWords()
                    val newRecord = recognizeRecord.copyWithAudioId(inserted)
                    val wordList = newRecord.words
                    wordList.clear()
                    var searchIndex = 0
                    // Each word's start is found by a case-insensitive search from the end of the
                    // previous match, and segmentIndex is set to the end of that match. For
                    // example, in "Hi there", "hi" gives 0 to 2 and "there" gives 3 to 8. A word
                    // that is not found gets -1 and is skipped in trim mode.
                    for (word in recognizeRecord.words) {
                        word.wordIndex = recognizeRecord.text.indexOf(word.word, searchIndex, true)
                        searchIndex = word.word.length + word.wordIndex
                        word.segmentIndex = searchIndex
                        // In trim mode, only words lying wholly inside the kept range are kept,
                        // and their times are shifted by -startOffset.
                        if (word.wordIndex >= 0 && word.startTime >= startOffset && word.endTime <= startOffset + duration) {
                            word.startTime = word.startTime - startOffset
                            word.endTime = word.endTime - startOffset
                            wordList.add(word)
                        }
                    }
                    // The text is cut from the first kept word's start to the last kept word's
                    // end. A record with no kept words, or with an empty span, is not carried
                    // over.
                    if (wordList.isNotEmpty() && wordList.first().wordIndex >= 0 &&
                        wordList.last().segmentIndex >= 0 &&
                        wordList.last().segmentIndex > wordList.first().wordIndex
                    ) {
                        newRecord.text = newRecord.text.substring(
                            wordList.first().wordIndex,
                            wordList.last().segmentIndex
                        )
                        newRecord.startTime = wordList[0].startTime
                        newRecord.saveWords()
                        recList.add(newRecord)
                    }
                }
            } else {
                for (recognizeRecord in recognizeList) {
                    recognizeRecord.loadWords()
                    val newRecord = recognizeRecord.copyWithAudioId(inserted)
                    val wordList = newRecord.words
                    wordList.clear()
                    var searchIndex = 0
                    for (word in recognizeRecord.words) {
                        word.wordIndex = recognizeRecord.text.indexOf(word.word, searchIndex, true)
                        searchIndex = word.word.length + word.wordIndex
                        word.segmentIndex = searchIndex
                        // With total 10000, duration 6000 and startOffset 2000, the removed length
                        // is 4000. Words ending by 2000 stay as they are, a word at 6500 to 7000
                        // becomes 2500 to 3000, and words that overlap the removed range are
                        // dropped.
                        if (word.endTime <= startOffset) {
                            wordList.add(word)
                        } else if (word.startTime >= startOffset + totalDuration - duration) {
                            val endOffset = totalDuration - duration
                            word.startTime = word.startTime - endOffset
                            word.endTime = word.endTime - endOffset
                            wordList.add(word)
                        }
                    }
                    if (wordList.isNotEmpty() && wordList.first().wordIndex >= 0 &&
                        wordList.last().segmentIndex >= 0 &&
                        wordList.last().segmentIndex > wordList.first().wordIndex
                    ) {
                        newRecord.text = newRecord.text.substring(
                            wordList.first().wordIndex,
                            wordList.last().segmentIndex
                        )
                        newRecord.startTime = wordList[0].startTime
                        newRecord.saveWords()
                        recList.add(newRecord)
                    }
                }
            }
            // Only records that survived filtering are inserted and written as a transcript to
            // entity.transcriptFileName.
            if (recList.isNotEmpty()) {
                AppDataBase.instance.getFourthDao().insertAll(recList)
                val transcript = FileExporter.formatTranscript(recList)
                FileExporter.writeTextFile(entity.transcriptFileName, transcript)
            }
            LogUtils2.log(StringDecoder.decode("", ""))
        }
        // Copied entities store their chunks as ChunkEntity2 rows in the second chunk database;
        // other entities save the chunk list through ListAction 9 inside a transaction.
        for (chunk in arrayList) chunk.audioId = inserted
        if (entity.isCopy()) {
            ChunkV2DataBase.instance.getChunkDao().updateAll(
                ArrayList(arrayList.map { ChunkEntity2(it.amplitude, it.index, it.audioId) })
            )
        } else {
            AppDataBase.instance.runInTransaction(ListAction(arrayList, 9))
        }
        LogHelper.log("", "", LogUtils2)
        // Both the cutter's input and its output are deleted only after the copy and all database
        // writes have finished.
        FileUtil.deleteFiles(filePath, tempPath)
        // The edit flag is changed only once, from 0 to 1.
        if (Settings2.getEditFlag() == 0) Settings2.setEditFlag(1)
        if (isTrim) {
            EventLogger2.logEvent(service, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            EventLogger2.logEvent(service, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (entity.isIntact()) {
            EventLogger2.logEvent(service, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        // shouldBackUp reflects the source record as it was before it may have been moved to trash
        // above.
        DriveWorker.handleTrimmed(shouldBackUp, recordEntity, entity, toDrive)
        // The toDrive save passes string resource 2131887254 to onSaveFinished, and the other path
        // passes 0.
        if (toDrive) {
            service.onSaveFinished(entity, isMediaStore, 2131887254)
        } else {
            service.onSaveFinished(entity, isMediaStore, 0)
        }
    }
}
