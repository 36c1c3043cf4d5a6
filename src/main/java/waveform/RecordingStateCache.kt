/*
 * Keeps recording-recovery state in the default MMKV store and turns stored recordings into
 * normalized amplitudes. currentState holds a ForciblyPauseBean. saveState hands its JSON to kv
 * with recordKey, restoreState rebuilds it from the string read under recordKey, and clearState
 * nulls it, hands an empty string under recordKey and removes tempDataKey. wasForcedPause compares
 * the stored JSON with a one-time listing of the temp directory to decide whether an interrupted
 * recording exists. saveParagraphs serializes recognition results into a JSON array for
 * recognizeListKey, and extractAmplitudes wraps AmplitudeExtractor for callers that need doubles.
 */
package waveform

import StringLookup.StringDecoder
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.audio.chunk.RecognizeEntity
import app.dispatch.DispatchFunction13
import app.recording.model.ForciblyPauseBean
import com.tencent.mmkv.MMKV
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

object RecordingStateCache {

    /**
     * The store is fetched while this object initializes, so MMKV must already be initialized
     * before the object is first accessed.
     */
    @JvmField val kv: MMKV = MMKV.defaultMMKV()

    /**
     * Snapshot of a temp-directory entry taken at listing time; length is not refreshed
     * afterwards.
     */
    data class FileStateInfo(
        val file: File,
        val absolutePath: String,
        val length: Long,
    )

    /**
     * Clears the in-memory bean first and then the stored entries; the temp-file listing cached by
     * loadLocalFiles is left unchanged.
     */
    fun clearState() {
        currentState = null
        kv.l(recordKey, "")
        kv.removeValueForKey(tempDataKey)
    }

    /**
     * Volatile so that a listing made on one thread is seen by others. Once filesLoaded is true,
     * the directory is not listed again in this process.
     */
    @Volatile
    private var filesLoaded = false
    @Volatile
    private var fileList: Any = emptyList<FileStateInfo>()

    private fun loadLocalFiles() {
        if (!filesLoaded) {
            val path = RecorderConfig.getTempDirPath()
            // listFiles returns null when the path is not a readable directory, and that case
            // becomes an empty list.
            fileList =
                File(path).listFiles()?.map { FileStateInfo(it, it.absolutePath, it.length()) }
                    ?: emptyList<FileStateInfo>()

            filesLoaded = true
        }
    }

    fun extractAmplitudes(
        path: String,
        name: String,
        sampleRate: Int,
        duration: Long,
        progressCallback: DispatchFunction13?
    ): DoubleArray? {
        // A tree URI is resolved to a child document by name, and a missing child gives a null
        // source and a null result. A plain path becomes a File source without checking whether
        // the file exists.
        val source = if (AudioFormatUtil.isTreeUri(path)) {
            val outputTreeDocument = DocumentFile.fromTreeUri(App.getAppContext(), Uri.parse(path))!!
            val documentFile = outputTreeDocument.findFile(name)
            if (documentFile != null)
                UriAudioSource(documentFile)
            else null
        } else {
            FileAudioSource(File(path, name))
        }
        val result = if (source != null)
            // Any exception thrown during extraction is swallowed and yields null.
            runCatching {
                AmplitudeExtractor(source, duration).extractAmplitudes(
                    sampleRate, progressCallback
                )
            }.getOrNull()
        else null

        return if (result != null) {
            // Each sample is divided by Short.MAX_VALUE: 16384 becomes about 0.50002 and -32768
            // becomes about -1.00003, so the lowest sample lands slightly below -1.
            DoubleArray(result.map { (it / Short.MAX_VALUE.toDouble()) }.size).also { array ->
                result.forEachIndexed { index, d ->
                    array[index] = d / Short.MAX_VALUE.toDouble()
                }
            }
        } else {
            null
        }
    }

    /**
     * Builds the JSON that restoreState reads back. If a put throws JSONException, the remaining
     * puts and the log are skipped and the partial object is still returned.
     */
    private fun stateToJson(state: ForciblyPauseBean): JSONObject {
        val jsonResult = JSONObject()
        try {
            jsonResult.put(bean_format, state.format)
            jsonResult.put(bean_recordModel, state.recordModel)
            jsonResult.put(bean_extensionText, state.extensionText)
            jsonResult.put(bean_outputFormat, state.outputFormat)
            jsonResult.put(bean_audioEncoder, state.audioEncoder)
            jsonResult.put(bean_sampleRate, state.sampleRate)
            jsonResult.put(bean_bitRate, state.bitRate)
            jsonResult.put(bean_audioChannel, state.audioChannel)
            jsonResult.put(bean_microphone, state.microphone)
            jsonResult.put(bean_tempFile2StartOffset, state.tempFile2StartOffset)
            jsonResult.put(bean_audioId, state.audioId)
            jsonResult.put(
                bean_preInsertAudioId,
                state.preInsertAudioId
            )
            LogUtils2.log("avoid forcibly pause，save temp data:$jsonResult")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonResult
    }

    /**
     * Returns true only when the stored JSON is non-empty and the cached temp listing contains a
     * file whose base name equals recordKey. In that case Settings2.hasForciblyPausedRecord is
     * set, and nothing here clears it.
     */
    fun wasForcedPause(): Boolean {
        val json = kv.decodeString(recordKey) ?: ""

        loadLocalFiles()
        LogUtils2.log("last record is forcibly pause? show back data:$json")
        LogUtils2.log("local files: ${(fileList as Iterable<FileStateInfo>).joinToString { it.absolutePath }}")
        if (!json.isNullOrEmpty() && (fileList as List<FileStateInfo>).isNotEmpty()) {

            var exists = false
            for (file in fileList as Iterable<FileStateInfo>) {
                if (RecorderUtils.getFileBaseName(file.absolutePath) == recordKey) {
                    exists = true
                    break
                }
            }

            if (exists) {
                if (!Settings2.hasForciblyPausedRecord) {
                    Settings2.hasForciblyPausedRecord = true
                }
                return true
            }
        }
        return false
    }

    /**
     * When no value is stored, currentState is left untouched. Text that is not valid JSON makes
     * the JSONObject constructor throw to the caller.
     */
    fun restoreState() {
        val json = kv.decodeString(recordKey)
        if (json != null) {
            val jsonResult = JSONObject(json)
            currentState = ForciblyPauseBean().apply {
                // Missing keys fall back to 0 or an empty string, except preInsertAudioId, which
                // falls back to -1.
                recordModel = jsonResult.optInt(bean_recordModel)
                format = jsonResult.optInt(bean_format)
                extensionText = jsonResult.optString(bean_extensionText)
                outputFormat = jsonResult.optInt(bean_outputFormat)
                audioEncoder = jsonResult.optInt(bean_audioEncoder)
                sampleRate = jsonResult.optInt(bean_sampleRate)
                bitRate = jsonResult.optInt(bean_bitRate)
                audioChannel = jsonResult.optInt(bean_audioChannel)
                microphone = jsonResult.optInt(bean_microphone)
                tempFile2StartOffset = jsonResult.optInt(bean_tempFile2StartOffset)
                audioId = jsonResult.optLong(bean_audioId)
                preInsertAudioId = jsonResult.optLong(bean_preInsertAudioId, -1)

            }
            LogUtils2.log("show back data result:${currentState?.toString()}")
        }
    }

    /**
     * Does nothing while currentState is null, so restoreState or a direct assignment must come
     * first.
     */
    fun saveState() {
        currentState?.let { state ->
            val json = stateToJson(state)
            kv.l(recordKey, json.toString())
        }
    }

    /**
     * Shared by saveState, restoreState and clearState without volatile or locking.
     */
    var currentState: ForciblyPauseBean? = null

    val recordKey = StringDecoder.decode("", "")
    val recognizeListKey = StringDecoder.decode("", "")
    @JvmField val tempDataKey = StringDecoder.decode("", "")

    /**
     * An empty list returns without touching kv, so a previously saved array stays in place. A
     * null element fails at the !! below.
     */
    @Throws(JSONException::class)
    fun saveParagraphs(list: List<RecognizeEntity?>) {
        if (!list.isEmpty()) {
            val recognizeArray = JSONArray()
            // Iterates over a copy, so the caller's list is read only once, before serialization
            // starts.
            val recognizeListTemp: MutableList<RecognizeEntity?> = ArrayList()
            recognizeListTemp.addAll(list)

            LogUtils2.log("start save recognizeList length = " + recognizeListTemp.size)
            for (item in recognizeListTemp) {
                LogUtils2.logMessage("save paragraph: " + item!!.text + ", " + item.json, false)
                val entityJSONObject = JSONObject()

                entityJSONObject.put(item_id, item.id)
                entityJSONObject.put(item_text, item.text)
                entityJSONObject.put(item_startTime, item.startTime)
                entityJSONObject.put(item_isFinal, item.isFinal)
                entityJSONObject.put(item_json, item.json)
                entityJSONObject.put(item_audioId, item.audioId)
                entityJSONObject.put(item_errorCode, item.errorCode)
                recognizeArray.put(entityJSONObject)
            }

            kv.l(recognizeListKey, recognizeArray.toString())
        }
    }

    /**
     * Field names written for each entry of the recognition array.
     */
    private val item_id = StringDecoder.decode("", "")
    private val item_text = StringDecoder.decode("", "")
    private val item_startTime = StringDecoder.decode("", "")
    private val item_isFinal = StringDecoder.decode("", "")
    private val item_json = StringDecoder.decode("", "")
    private val item_audioId = StringDecoder.decode("", "")
    private val item_errorCode = StringDecoder.decode("", "")

    /**
     * Field names shared by stateToJson and restoreState; a field round-trips only if both use the
     * same constant.
     */
    private val bean_recordModel = StringDecoder.decode("", "")
    private val bean_format = StringDecoder.decode("", "")
    private val bean_extensionText = StringDecoder.decode("", "")
    private val bean_outputFormat = StringDecoder.decode("", "")
    private val bean_audioEncoder = StringDecoder.decode("", "")
    private val bean_sampleRate = StringDecoder.decode("", "")
    private val bean_bitRate = StringDecoder.decode("", "")
    private val bean_audioChannel = StringDecoder.decode("", "")
    private val bean_microphone = StringDecoder.decode("", "")
    private val bean_tempFile2StartOffset = StringDecoder.decode("", "")
    private val bean_audioId = StringDecoder.decode("", "")
    private val bean_preInsertAudioId = StringDecoder.decode("", "")
}
