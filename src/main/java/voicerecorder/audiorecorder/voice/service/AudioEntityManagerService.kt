/*
 * Keeps the in-memory list of recordings in step with the Room DAO returned by getFirstDao. Each
 * mutating method first writes through the DAO, then rebuilds audioList under synchronized(this)
 * and publishes it with a new version number. A second flow, audioAndTags, pairs the rows with
 * per-tag counts; the id lookups and tag edits read it only after awaitLoaded sees loading turn
 * true. The single instance is made lazily by getInstance, which also starts SetUpCoroutine on the
 * IO scope.
 */
package voicerecorder.audiorecorder.voice.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.audio.chunk.AudioEntity
import app.media2.AppUtils.createPagedList
import app.recording.model.UploadInfo
import app.service.FilterExistFileListAction
import app.service.FilteredAudioEntityFlow
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.tag.TagOrderManager
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.EntityTagPair
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2

/**
 * The constructor is private, so instances come only from getInstance in the companion.
 */
class AudioEntityManagerService private constructor() {

    /**
     * Bundles a list of audios, their tag references and an optional UploadInfo that defaults to
     * null.
     */
    data class AudioSnapshot(
        val audios: List<AudioEntity>,
        val tags: List<TagOrderManager.AudioTagWithReference>,
        val uploadInfo: UploadInfo? = null,
    )

    private val scope = CoroutineScope(Dispatchers.IO)

    // Ids of the rows whose files were missing at the last full check; ready asks for a full check.
    @JvmField var empty: Any = emptyMap<Any, Any>()
    /**
     * Volatile, so a write from one thread is seen by readers on others; needReload is a delegate
     * over this same field.
     */
    @JvmField @Volatile var ready = true
    val pendingUpdate = MutableStateFlow<UploadInfo?>(null)

    /**
     * A single entity created already flagged as deleted and shared by every caller of this
     * instance.
     */
    val defaultAudio = AudioEntity().apply { isDeleted = true }

    @JvmField
    val loading = MutableStateFlow(false)
    /**
     * Returns the same flow object as loading, not a copy, so both names observe the same value.
     */
    val isLoaded get() = loading
    val audioList = MutableStateFlow(createPagedList(0, emptyList<AudioEntity>()))
    // The recordings of the Drive backup's pass: the list DriveWorker fills (allItems), read by the backup screen's status line.
    val uploadState = MutableStateFlow(createPagedList(0, DriveWorker.allItems))
    /**
     * Holds epoch milliseconds of the last bus event and stays 0 until one arrives.
     */
    val lastUpdated = MutableStateFlow(0L)

    /** Set when the storage changed under the list (sd card in/out): the next load checks every file again. */
    var needReload by this::ready

    // Holds all audios together with the tag list.
    val audioAndTags = MutableStateFlow(
        EntityTagPair(emptyList<AudioEntity>(), emptyList<TagStateManager.AudioCountByTag>())
    )
    /**
     * Bumped before each publish so every paged list carries a new number; starting from 0, three
     * edits emit 1, 2 and 3. It has no lock of its own and relies on callers holding
     * synchronized(this).
     */
    private var version = 0

    init {
        // Subscribes on the main dispatcher, and every event on the channel stamps lastUpdated
        // with the current time.
        scope.launch(Dispatchers.Main) {
            LiveEventBus.instance.channelFor(B6.A_2.p("", "")).observeForever {
                lastUpdated.value = System.currentTimeMillis()
            }
        }
    }

    /**
     * Returns at once if loading is already true; otherwise suspends until a true value is
     * emitted.
     */
    suspend fun awaitLoaded() {
        loading.first { it }
    }

    fun asFlow(): Flow<List<AudioEntity>> {
        return audioAndTags.asStateFlow().map { it.first }
    }

    fun audioCountByTagFlow() = audioAndTags.asStateFlow()

    /** The rows and tags once the first load is done. */
    fun filteredFlow(): Flow<EntityTagPair> = FilteredAudioEntityFlow(audioAndTags, this)

    /**
     * Reads the current value without waiting for the load, so before it finishes this is the
     * initial empty list.
     */
    fun getTags(): List<TagStateManager.AudioCountByTag> {
        return audioAndTags.value.second
    }

    /** The master list's entries whose files are still there (filterExistFileList). */
    suspend fun loadAllData(list: List<AudioEntity>): List<AudioEntity> = loadAllData(this, ArrayList(list))

    fun emitAudioList(list: List<AudioEntity>) {
        ++version
        audioList.value = createPagedList(version, list)
    }

    /**
     * A row is dropped only when id, name, extension and path all match; every such duplicate is
     * dropped, and the database delete happens first.
     */
    fun removeAudio(id: Long, name: String, extension: String, path: String) {
        synchronized(this) {
            AppDataBase.instance.getFirstDao().deleteByFileInfo(id, name, extension, path)

            val currentList = audioList.value.items
            val newList = ArrayList<AudioEntity>()
            for (i in currentList) {
                if (i.name == name && i.extension == extension
                    && i.path == path && i.id == id
                ) continue
                newList.add(i)
            }

            emitAudioList(newList)
        }
    }

    /**
     * Matches by id alone, so every list entry with that id is removed.
     */
    fun deleteAudio(audio: AudioEntity) {
        synchronized(this) {
            AppDataBase.instance.getFirstDao().delete(audio)

            val currentList = audioList.value.items
            val newList = ArrayList<AudioEntity>()
            for (i in currentList) {
                if (i.id != audio.id) {
                    newList.add(i)
                }
            }

            emitAudioList(newList)
        }
    }

    /**
     * The id generated by the DAO is written back into the passed object before it is appended at
     * the end and returned.
     */
    fun insertAudio(audio: AudioEntity): Long = synchronized(this) {
        val three = AppDataBase.instance.getFirstDao().insert(audio)
        audio.id = three
        LogUtils2.log("AudioEntity.Service insertAudio: $three")

        val currentList = ArrayList(audioList.value.items)
        currentList.add(audio)
        emitAudioList(currentList)
        three
    }

    /**
     * Generated ids are assigned by position, relying on the DAO returning them in list order; the
     * new rows go in front. For list [a,b] with ids [7,8] and a current list [c], the result is
     * [a,b,c] with a.id=7 and b.id=8.
     */
    fun insertAudios(list: ArrayList<AudioEntity>) = synchronized(this) {
        val two = AppDataBase.instance.getFirstDao().insertAll(list)

        var i = 0
        val itr = two.iterator()

        // Assigns the generated ids to the inserted audios in order.
        while (itr.hasNext()) {
            // Cast through Number so both Long and Int results convert to Long.
            val f = itr.next() as Number
            val l = f.toLong()
            val r = list[i++]
            r.id = l
        }

        val currentList = list + audioList.value.items
        ++version
        audioList.value = createPagedList(version, currentList)
    }

    /**
     * Returns the DAO's update count; the list entry with a matching id is replaced by the passed
     * object itself.
     */
    fun updateAudio(audio: AudioEntity): Int {
        return synchronized(this) {
            LogUtils2.logInfo("AudioEntity.Service updateAudio: $audio")
            val one = AppDataBase.instance.getFirstDao().update(audio)

            val currentList = audioList.value.items
            val newList = ArrayList<AudioEntity>(currentList.size)

            for (i in currentList) {
                newList.add(if (i.id == audio.id) audio else i)
            }

            emitAudioList(newList)
            one
        }
    }

    fun setAudioFlag(id: Long, flag: Boolean) {
        synchronized(this) {
            AppDataBase.instance.getFirstDao().setMarked(id, flag)

            val currentList = audioList.value.items
            val newList = ArrayList<AudioEntity>(currentList.size)

            for (i in currentList) {
                // Copies before setting isMarked, so the object held by the previous list stays
                // unchanged for its observers.
                newList.add(if (i.id == id) i.copy().apply { isMarked = flag } else i)
            }

            emitAudioList(newList)
        }
    }

    fun updateAudios(list: ArrayList<AudioEntity>) {
        synchronized(this) {
            AppDataBase.instance.getFirstDao().updateAll(list)

            // associateBy keeps the last entry per id, so if the input repeats an id, the later
            // object wins.
            val map = list.associateBy { it.id }

            val currentList = audioList.value.items
            val newList = ArrayList<AudioEntity>(currentList.size)

            for (i in currentList) {
                newList.add(map[i.id] ?: i)
            }

            emitAudioList(newList)
        }
    }

    // Returns null as soon as one of the ids has no matching audio.
    suspend fun getAudiosByIds(s: LongArray): List<AudioEntity>? {
        // Reads audioAndTags, whereas getCurrentAudiosByIds reads audioList. Repeated ids give
        // repeated entries, so [5,5] returns the same audio twice.
        awaitLoaded()
        val map = audioAndTags.value.first.associateBy { it.id }

        val result = ArrayList<AudioEntity>(s.size)

        for (i in s.indices) {
            val audio = map[s[i]] ?: return null
            result.add(audio)
        }

        return result
    }

    // Returns null as soon as one of the ids has no matching audio.
    suspend fun getCurrentAudiosByIds(s: LongArray): List<AudioEntity>? {
        awaitLoaded()
        val map = audioList.value.items.associateBy { it.id }

        val result = ArrayList<AudioEntity>(s.size)

        for (i in s.indices) {
            val audio = map[s[i]] ?: return null
            result.add(audio)
        }

        return result
    }

    suspend fun removeTagFromAudios(tag: String) {
        awaitLoaded()
        val audios = audioAndTags.value.first
        // Edited copies are written back through updateAudios, which patches both the database and
        // audioList.
        val tag = audios.filter { it.tag == tag }.map { it.copy().apply { this.tag = "" } }
        updateAudios(ArrayList(tag))
    }

    suspend fun renameTagForAudios(oldName: String, newName: String) {
        awaitLoaded()
        val audios = audioAndTags.value.first
        val tag = audios.filter { it.tag == oldName }.map { it.copy().apply { this.tag = newName } }
        updateAudios(ArrayList(tag))
    }

    /**
     * Exposes getInstance as a static method for Java callers.
     */
    object InstanceHolder {
        @JvmStatic
        fun getInstance(): AudioEntityManagerService = AudioEntityManagerService.getInstance()
    }

    companion object {
        private var current: AudioEntityManagerService? = null

        @get:JvmName("instanceValue")
        val instance: AudioEntityManagerService
            get() = getInstance()

        /**
         * Creates the instance as soon as the companion is initialised, rather than waiting for
         * the first explicit call.
         */
        init {
            getInstance()
        }

        /**
         * The first call builds the service and launches SetUpCoroutine on its IO scope before
         * storing it; later calls return the stored instance.
         */
        fun getInstance(): AudioEntityManagerService {
            var instance = current
            if (instance == null) {
                val created = AudioEntityManagerService()
                created.scope.launch {
                    SetUpCoroutine(created).run(this)
                }
                current = created
                instance = created
            }
            return instance
        }

        private suspend fun loadAllData(
            service: AudioEntityManagerService,
            list: ArrayList<AudioEntity>,
        ): List<AudioEntity> {
            // Runs FilterExistFileListAction on the IO dispatcher with a copy of the list and null
            // as its third argument; the result is only logged by size and returned.
            val allData: List<AudioEntity> = withContext(
                Dispatchers.IO,
                FilterExistFileListAction(service, list, null) as suspend CoroutineScope.() -> List<AudioEntity>
            )
            LogUtils2.log("allData size: ${allData.size}")
            return allData
        }
    }

}
