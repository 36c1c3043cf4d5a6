/*
 * Models one recording and the per-recording state the app keeps for it. The file's location is
 * built from `path`, `name` and `extension`. Extra state lives in fields inherited from
 * ConfigState, and many of them are exposed again through delegated alias properties, so several
 * names read and write the same field. File access branches on whether `path` is a content URI:
 * DocumentFile for content URIs, java.io.File otherwise. The mark list is kept as a JSON string in
 * `message`: serializeChunks writes it, parseChunks reads it, and saveChunks stores it and
 * persists the entity. The parcel format is positional, so writeToParcel and CREATOR must keep the
 * same field order.
 */
package app.audio.chunk

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import app.base.ConfigState
import app.bridge.FileExporter
import app.subscribe.BillingFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import limits.LimitConfig
import org.json.JSONArray
import org.json.JSONObject
import StringLookup.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.encodeUri
import java.io.File
import java.util.ArrayList

/**
 * Constructor parameters are the recording's own columns and are the only fields copy() and
 * CREATOR pass to the constructor; everything else is assigned afterwards.
 */
class AudioEntity(
    @JvmField var id: Long = 0,
    @JvmField var name: String = "",
    val createTime: Long = 0L,
    @JvmField val size: Long = 0L,
    @JvmField var path: String = "",
    @JvmField val duration: Int = 0,
    @JvmField var tag: String = "",
    @JvmField val format: Int = 2,
    @JvmField val extension:String = StringDecoder.decode("",""),
    var channel:Int = 1,
    @JvmField var bitRate:Int = 128000, // 比特率 (bitRate)
    var sampleRate:Int = 44100, // 采样率 (sampleRate)
    @JvmField val recordModel: Int = 2,
    var microphone: Int = 1
) : ConfigState(), Parcelable {

    var isFavorite: Boolean = false
    var sortOrder: Int = 0
    var isDeleted: Boolean = false
    var isUploaded: Boolean = false
    var remainDays: Int = 0
    val tags get() = tag
    /**
     * Writes the inherited enabledE flag, which inTrash and isPinned also read.
     */
    fun markTrashed(trashed: Boolean) {
        inTrash = trashed
    }
    // Trash: the day it was moved there (TimeFormatUtils.dateFormat), backed up flag, removal after 60 days
    var date by ::labelB
    @set:JvmName("setMarkedAlias")
    var marked by ::isMarked
    /**
     * Passing false does nothing; passing true deletes the file and, only if the file is really
     * gone, the database rows too.
     */
    fun setRemoved(removed: Boolean) { if (removed) delete2(true) }

    // The recording under the names RecorderService (model.AudioFile) reads
    val suffix get() = extension
    val quality get() = format
    val recordType get() = recordModel
    val audioSource get() = microphone
    var inputDevice = 0
    var bufferType = 0
    var language = ""
    var transcribeIndex = 0
    fun isAppendable() = isEditable()
    fun document() = getDocumentFile()
    fun filePath() = getFullPath()
    fun canEdit() = isEditable()
    val fileSize get() = size
    fun estimatedSize() = size
    fun hasBackup() = uploaded
    fun displayName() = getFileName()
    // The files kind 8 of app.dispatch.TaskDispatcher rebuilds the wave chunks from
    val chunkFilePath get() = path
    fun waveFilePath() = getFullPath()
    val mimeType: String get() = voicerecorder.audiorecorder.voice.util.RecorderUtils.getMimeType(getFileName())

    // Backed up on Google Drive: the flag Drive sync reads from the database (RecordingDao.setMarked
    // writes it), under the names its callers use.
    @set:JvmName("setUploadedAlias")
    var uploaded by ::enabledC
    /**
     * isMarked, enabled, synced, and further down isEnabled and isBackedUp, share the same
     * inherited enabledC flag with uploaded, so setting any one of them changes all of them.
     * addTag also returns early while this flag is false.
     */
    var isMarked by ::enabledC
    var enabled by ::enabledC
    var synced by ::enabledC
    val isSynced get() = synced
    var folder by ::path
    var customTag by ::tag
    var audioName by ::name
    fun isInvalid() = isDeleted
    val rawInfo get() = datetime.DateFormatter.format(datetime.DateFormatter.parse(createTime), voicerecorder.audiorecorder.voice.App.context())
    /**
     * Goes through addTag, so nothing is recorded unless enabledC is set.
     */
    fun savePreviousName(name: String) = addTag(name)
    fun uploadedNames() = getTags()
    @set:JvmName("setEnabledAlias")
    var isEnabled by ::enabledC
    /**
     * Same string that parseChunks reads and saveChunks overwrites.
     */
    var chunksJson by ::message
    @JvmField var editFlag = 0
    var type by ::editFlag
    @JvmField var isTrimmed = false
    var extraPath by ::placeholder
    /**
     * state and actor both alias statusCode; copy() keeps only whether it equals 1.
     */
    var state by ::statusCode
    var actor by ::statusCode
    var isBackedUp by ::enabledC
    /**
     * cancelText is copied from the source recording by copyFrom; confirmText, below under two
     * names, is rebuilt there by buildTranscriptFileName.
     */
    var originId by ::cancelText
    var extraZ by ::confirmText
    var transcriptFileName by ::confirmText
    val extraY get() = microphone
    var isLocked = false
    var isHidden = false
    // In the trash: a column of the row (isDeleted only marks the list's downloading placeholder)
    var inTrash by ::enabledE
    var needsUpdate = false
    val isPinned get() = inTrash
    var isExported = false
    var isChecked = false
    var duplicated = false
    var repeatSections = ""
    var isProcessing = false
    fun isWithinLimit() = isDurationOverLimit()
    val isHeader get() = isDeleted

    companion object {
        // 序列化方法

        @JvmStatic
        fun serializeChunks(chunks: ArrayList<MarkBean>): String {
            val jsonArray = JSONArray()
            for (chunk in chunks) {
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("",""), chunk.time)
                jsonObject.put(StringDecoder.decode("",""), chunk.desc)
                jsonArray.put(jsonObject)
            }
            return jsonArray.toString()
        }

        @JvmStatic
        fun encodeChunks(chunks: ArrayList<MarkBean>) = serializeChunks(chunks)

        /**
         * Reads exactly the sequence writeToParcel writes. That is 14 constructor fields, then
         * five strings, seven flags, isFavorite, sortOrder, statusCode, retryCount and finally
         * enabledF. A null string read back becomes "".
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AudioEntity> = object : Parcelable.Creator<AudioEntity> {
            override fun createFromParcel(parcel: Parcel): AudioEntity {
                val id = parcel.readLong()
                val name = parcel.readString() ?: ""
                val createTime = parcel.readLong()
                val size = parcel.readLong()
                val path = parcel.readString() ?: ""
                val duration = parcel.readInt()
                val tag = parcel.readString() ?: ""
                val format = parcel.readInt()
                val extension =
                    parcel.readString() ?: ""
                val channel = parcel.readInt()
                val bitRate = parcel.readInt()
                val sampleRate = parcel.readInt()
                val recordModel = parcel.readInt()
                val microphone = parcel.readInt()

                val audioEntity = AudioEntity(
                    id = id,
                    name = name,
                    createTime = createTime,
                    size = size,
                    path = path,
                    duration = duration,
                    tag = tag,
                    format = format,
                    extension = extension,
                    channel = channel,
                    bitRate = bitRate,
                    sampleRate = sampleRate,
                    recordModel = recordModel,
                    microphone = microphone,
                )

                // Fields outside the constructor are assigned after construction; each flag was
                // written as one byte, and any nonzero byte reads as true.
                audioEntity.message = parcel.readString() ?: ""
                audioEntity.cancelText = parcel.readString() ?: ""
                audioEntity.confirmText = parcel.readString() ?: ""
                audioEntity.hintText = parcel.readString() ?: ""
                audioEntity.placeholder = parcel.readString() ?: ""
                audioEntity.enabledC = parcel.readByte() != 0.toByte()
                audioEntity.enabledD = parcel.readByte() != 0.toByte()
                audioEntity.enabledE = parcel.readByte() != 0.toByte()
                audioEntity.enabledG = parcel.readByte() != 0.toByte()
                audioEntity.enabledH = parcel.readByte() != 0.toByte()
                audioEntity.enabledI = parcel.readByte() != 0.toByte()
                audioEntity.enabledJ = parcel.readByte() != 0.toByte()
                audioEntity.isFavorite = parcel.readByte() != 0.toByte()
                audioEntity.sortOrder = parcel.readInt()
                audioEntity.statusCode = parcel.readInt()
                audioEntity.retryCount = parcel.readInt()
                // Read last because writeToParcel writes it last; moving it on one side without
                // the other shifts every later read.
                audioEntity.enabledF = parcel.readByte() != 0.toByte()
                return audioEntity
            }

            override fun newArray(size: Int): Array<AudioEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns null when message is null or empty, otherwise one MarkBean per array element. optInt
     * falls back to 0 and optString to "" when a key is absent. A message that is not a JSON array
     * makes the JSONArray constructor throw JSONException.
     */
    fun parseChunks(): ArrayList<MarkBean>? {
        if ((message ?: "").isNotEmpty()) {
            val jsonArray = JSONArray(message)
            val chunks = ArrayList<MarkBean>()
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val value = jsonObject.optInt(StringDecoder.decode("",""))
                val text = jsonObject.optString(StringDecoder.decode("",""))
                chunks.add(MarkBean(value, text))
            }
            return chunks
        }
        return null
    }

    /**
     * Replaces the whole stored list and persists the entire entity, not just the mark field.
     */
    fun saveChunks(chunks: ArrayList<MarkBean>) {
        message = serializeChunks(chunks)
        AudioEntityManagerService.instance.updateAudio(this)
    }

    // The play screen's marks, saved as the chunk list
    fun setMarks(marks: List<MarkBean>) = saveChunks(ArrayList(marks))
    /**
     * Measures the file as it is now rather than returning the recorded size field; for a plain
     * path that does not exist, File.length() gives 0.
     */
    fun getSize() : Long{
        val s = if (AudioFormatUtil.isContentUri(path)) {
            getDocumentFile().length()
        } else {
            File(getFullPath()).length()
        }
        return s
    }
    /**
     * True only when enabledD is set, the device runs Android 11 or later, and the recording is a
     * plain file path rather than a content URI.
     */
    fun isEditable(): Boolean {
        return enabledD && DeviceInfo.isAndroid11OrLater() && if (AudioFormatUtil.isContentUri(path)) {
            false
        } else {
            true
        }
    }

    // format 为 1 时按声道数和采样率算出时长上限（毫秒），再与全局时长上限取较小值
    fun isDurationOverLimit(): Boolean {
        // A microphone value of -102 forces two channels into the calculation whatever `channel`
        // holds. For example, two channels at 44100 Hz give 2147483647 / 2 / 44100 = 24347, minus
        // 60 is 24287, times 1000 is a 24,287,000 ms cap. The result is true once duration reaches
        // the smaller of that cap and the global maximum less one second.
        val channels = if (microphone == -102) 2 else channel
        var limit = Int.MAX_VALUE
        if (format == 1) {
            limit = (Int.MAX_VALUE / channels / sampleRate - 60).coerceAtLeast(0) * 1000
        }
        val maxDuration = LimitConfig.maxDurationMs() - 1000
        return duration >= minOf(maxDuration, limit)
    }

    /**
     * statusCode 1 marks a copy; copy() carries this forward as 1 and turns every other value into
     * 0.
     */
    fun isCopy():Boolean{
        return statusCode == 1
    }
    /**
     * Stores "tag.extension" in hintText, joined to earlier entries and skipped when getTags()
     * already holds it. Example: with extension "m4a", hintText "a.m4a" and addTag("b"), the
     * result is "a.m4a|b.m4a". Nothing is stored while enabledC is false.
     */
    fun addTag(tag: String) {
        if(!enabledC){return}
        val newTag = "$tag.$extension"
        if(hintText.isEmpty()){
            hintText = newTag
        }else if(!getTags().contains(newTag)){
            hintText +="|$newTag"
        }
    }
    /**
     * Same joining as addTag but with no duplicate check, so appending the same path twice stores
     * it twice.
     */
    fun appendExtraPath(extraPath:String){
        if(placeholder.isEmpty()){
            placeholder = extraPath
        }else{
            placeholder +="|${extraPath}"
        }
    }

    /**
     * True for recordModel 5, or when placeholder contains the marker string (case-sensitive,
     * since ignoreCase is false).
     */
    fun isValidRecord(): Boolean {
        return recordModel == 5 ||
                placeholder.contains(StringDecoder.decode("",""), false)
    }
    // Backed up only while the local file is whole (the Drive queue is filtered the same way).
    fun isBackupEnabled() = isIntact()
    /**
     * Requires the file to exist and its length to equal the size recorded at creation, so a file
     * changed on disk afterwards stops counting as intact.
     */
    fun isIntact(): Boolean {
        return if (AudioFormatUtil.isContentUri(path)) {
          val df = getDocumentFile()
            if (!df.exists()) return false
            df.length() == size
        } else {
            val f = File(getFullPath())
            f.exists() && f.length() == size
        }
    }
    /**
     * Only recordModel 5 is restricted. Premium users may always delete, a locked state forbids
     * it, and otherwise deletion needs the quota enabled and usedQuota below the quota limit.
     */
    fun canDelete():Boolean{
        if (this.recordModel != 5) return true
        if (BillingFlags.isPremium()) return true
        val settings = Settings2
        if(settings.isLocked())return false
        val allowed = settings.isQuotaEnabled() &&
                settings.usedQuota() < LimitConfig.quotaLimit()
        return allowed
    }
    /**
     * Does nothing unless the source passes isValidRecord. buildTranscriptFileName receives this
     * entity after the placeholder append and the cancelText copy, so it sees both values.
     */
    fun copyFrom(originAudio: AudioEntity) {
        if(!originAudio.isValidRecord()){return}
        this.appendExtraPath(StringDecoder.decode("",""))
        this.cancelText = originAudio.cancelText
        val toAudio = this
        val confirmText = FileExporter.buildTranscriptFileName(toAudio)
        this.confirmText = confirmText
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Three branches, all ending in a success flag. Paths equal to the primary or secondary
     * directory use File.delete. Content URIs use DocumentFile.delete. Other paths use File.delete
     * before Android 10 and FileUtil.deleteMediaFile from Android 10 on.
     */
    fun delete2(deleteList:Boolean) {
         val deleteStatus = if (
            this.path == RecorderConfig.primaryDir()  ||
            this.path == RecorderConfig.secondaryDir()
        ) {
            // takeIf turns a missing file into null, and the elvis then yields false instead of
            // calling delete.
            val filePath = File(getFullPath()).takeIf { it.exists() }
            filePath?.let {
                LogUtils2.log("delete file4 ${filePath.absolutePath}")
                filePath.delete()
            }?:false
        }else {
            if (AudioFormatUtil.isContentUri(path)) {
                val df = getDocumentFile()
                LogUtils2.log("delete uri5 ${df.uri}")
                df.delete()
            }else {
                if (!DeviceInfo.isAndroid10OrLater()) {
                    val filePath = File(getFullPath()).takeIf { it.exists() }
                    filePath?.let {
                        LogUtils2.log("delete file6 ${filePath.absolutePath}")
                        filePath.delete()
                    }?:false
                }else{
                    LogUtils2.log("delete file5 ${getFullPath()}")
                    FileUtil.deleteMediaFile(App.instance, getFullPath())
                }
            }
        }
        //没成功删除文件，保留file、audio两个记录
       LogUtils2.log("delete file ${getFullPath()},${deleteStatus}")

        // Counts the file as removed if the delete call reported success or the file no longer
        // exists. Example: a file already missing gives deleteStatus false, but exists() is false,
        // so resultDeleted is true and cleanup continues.
        val resultDeleted =  deleteStatus ||
                if(AudioFormatUtil.isContentUri(path)) {
                   !this.getDocumentFile().exists()
                }else{
                    !File(getFullPath()).exists()
                }
        // 文件确实从磁盘移除后，一并删除 MediaStore 索引
        if (resultDeleted) {
            val rawPath = getFullPath()
            // The MediaStore delete is wrapped so that a resolver exception is only logged and
            // does not stop the database cleanup below.
            try {
                val removed = App.instance.contentResolver.delete(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    StringDecoder.decode("",""),
                    arrayOf(rawPath)
                )
                if (removed > 0) {
                    LogUtils2.log("purgeMediaStoreIndexByPath removed $removed rows for $rawPath")
                }
            } catch (e: Exception) {
                LogUtils2.log("purgeMediaStoreIndexByPath failed for $rawPath: $e")
            }
        }
        // Database rows go only when asked for and the file is really gone. The entity itself is
        // removed first, then the rows keyed by this id in the second and fourth DAOs; when the
        // file survives, every row is kept so the record still points at it.
        if (deleteList && resultDeleted) {
            AudioEntityManagerService.instance.deleteAudio(this)
            LogUtils2.log("delete audio ${this}")
            AppDataBase.instance.getSecondDao().deleteByAudioId(this.id)
            LogUtils2.log("delete chunkEntities where audioId = ${this.id}")
            AppDataBase.instance.getFourthDao().deleteByAudioId(this.id)
            LogUtils2.log("delete recognizeList where audioId = ${this.id}")
        } else if (deleteList && !resultDeleted) {
            LogUtils2.log("delete file failed and still exists, keep db row: ${getFullPath()}")
        }
    }
    /**
     * Copies the constructor fields plus the inherited flags and strings listed below. retryCount,
     * enabledF, the date field and the plain body properties such as editFlag or inputDevice are
     * left as a new instance has them.
     */
    fun copy(): AudioEntity {
        return AudioEntity(
            id = this.id,
            name = this.name,
            createTime = this.createTime,
            size = this.size,
            path = this.path,
            duration = this.duration,
            tag = this.tag,
            format = this.format,
            extension = this.extension,
            channel = this.channel,
            bitRate = this.bitRate,
            sampleRate = this.sampleRate,
            recordModel = this.recordModel,
            microphone = this.microphone
        ).apply {
            enabledC = this@AudioEntity.enabledC
            enabledD = this@AudioEntity.enabledD
            enabledE = this@AudioEntity.enabledE
            enabledG = this@AudioEntity.enabledG
            enabledH = this@AudioEntity.enabledH
            enabledI = this@AudioEntity.enabledI
            enabledJ = this@AudioEntity.enabledJ
            message = this@AudioEntity.message
            cancelText = this@AudioEntity.cancelText
            confirmText = this@AudioEntity.confirmText
            hintText = this@AudioEntity.hintText
            placeholder = this@AudioEntity.placeholder
            isFavorite = this@AudioEntity.isFavorite
            sortOrder = this@AudioEntity.sortOrder
            statusCode = if(this@AudioEntity.isCopy())1 else 0
        }
    }


    fun getFileName(): String {
        return "$name.$extension"
    }

    val fileName: String @JvmName("fileNameValue") get() = getFileName()

    val fullPath: String @JvmName("fullPathValue") get() = getFullPath()

    /**
     * Builds a single-document URI from the folder prefix for path plus the URI-encoded file name;
     * the !! throws if fromSingleUri returns null.
     */
    fun getDocumentFile(): DocumentFile {
        return DocumentFile.fromSingleUri(
            App.instance, Uri.parse(AudioFormatUtil.toDocumentUriPrefix(path) + getFileName().encodeUri())
        )!!
    }

    /**
     * Concatenates without adding a separator, so path must already end in one. For example,
     * "/x/Recordings/" + "a" + "." + "m4a" gives "/x/Recordings/a.m4a".
     */
    fun getFullPath(): String {
        return "$path$name.$extension"
    }


    /**
     * Prints the inherited flags under the extBool names instead of their field names.
     */
    override fun toString(): String {
        return "AudioEntity(id=$id, name='$name', createTime=$createTime, size=$size, path='$path', duration=$duration, tag='$tag', format=$format, extension='$extension', channel=$channel, bitRate=$bitRate, sampleRate=$sampleRate, recordModel=$recordModel, microphone=$microphone, extBool2=${this.enabledC}, extBool3=${this.enabledD}, extBool4=${this.enabledE}, extBool6=${this.enabledG}, extBool7=${this.enabledH}, extBool8=${this.enabledI}, extBool9=${this.enabledJ})"
    }
    
    /**
     * Splits the joined hintText that addTag builds back into its entries.
     */
    fun getTags(): List<String> {
        return this.hintText.split(StringDecoder.decode("",""))
    }

    /**
     * False unless the record is valid, the user is subscribed and settings are not locked. Then
     * the stored id list is split and each entry parsed as a Long, so a non-numeric entry throws
     * NumberFormatException.
     */
    fun isSelectedForExport(): Boolean {
        if (!(isValidRecord() && BillingFlags.isSubscribed() && !Settings2.isLocked())) return false
        val selectedIds = Settings2.selectedAudioIds
        return selectedIds.isNotEmpty()
                && (selectedIds.split(StringDecoder.decode("",""))
                .map { it.toLong() }
                .contains(this.id))
    }

    /**
     * Equality depends on id alone, so two entities with the same id are equal even if every other
     * field differs.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AudioEntity) {
            this.id == other.id
        } else {
            false
        }
    }

    /**
     * Order here is the contract CREATOR reads by: constructor fields first, then strings, then
     * flags as single bytes, then the ints, with enabledF last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeLong(createTime)
        parcel.writeLong(size)
        parcel.writeString(path)
        parcel.writeInt(duration)
        parcel.writeString(tag)
        parcel.writeInt(format)
        parcel.writeString(extension)
        parcel.writeInt(channel)
        parcel.writeInt(bitRate)
        parcel.writeInt(sampleRate)
        parcel.writeInt(recordModel)
        parcel.writeInt(microphone)
        parcel.writeString(message)
        parcel.writeString(cancelText)
        parcel.writeString(confirmText)
        parcel.writeString(hintText)
        parcel.writeString(placeholder)
        parcel.writeByte(if (enabledC) 1.toByte() else 0.toByte())
        parcel.writeByte(if (enabledD) 1.toByte() else 0.toByte())
        parcel.writeByte(if (enabledE) 1.toByte() else 0.toByte())
        parcel.writeByte(if (enabledG) 1.toByte() else 0.toByte())
        parcel.writeByte(if (enabledH) 1.toByte() else 0.toByte())
        parcel.writeByte(if (enabledI) 1.toByte() else 0.toByte())
        parcel.writeByte(if (enabledJ) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isFavorite) 1.toByte() else 0.toByte())
        parcel.writeInt(sortOrder)
        parcel.writeInt(statusCode)
        parcel.writeInt(retryCount)
        parcel.writeByte(if (enabledF) 1.toByte() else 0.toByte())
    }

    /**
     * For valid records, runs HasTranscriptionCoroutine on the IO dispatcher and returns whatever
     * it produces; otherwise returns false. It is cast to the suspend block type withContext
     * expects, and callers receive Any and must check the type.
     */
    suspend fun computeChunks(): Any {
        return if(this.isValidRecord()){
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, HasTranscriptionCoroutine(this@AudioEntity, null) as suspend CoroutineScope.() -> Any)
        }else{
            false
        }
    }
}
