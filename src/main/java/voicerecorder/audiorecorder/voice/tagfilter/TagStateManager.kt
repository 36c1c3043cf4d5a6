/*
 * Process-wide holder of tag state and tag definitions. Selection, current tag and pinned tags are
 * flows that observers read. TagType has three implementations: CustomTag carries a user name,
 * BuiltInTag objects take labels from resources or an override map, and AllTag is the only one
 * whose isAll is true. filterTags turns a count map into display rows, and createTagFlow maps
 * database emissions into NamedTag lists.
 */
package voicerecorder.audiorecorder.voice.tagfilter

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import strings.StringTable
import util.Logger
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.room.AppDataBase

object TagStateManager {
    /** 用户当前选中的标签 */
    val selectedTag = MutableStateFlow<TagType?>(null)

    /** 当前标签 */
    val currentTag = MutableStateFlow<TagType?>(BuiltInTag.AllRecordings)

    /** 标签统计数据信息*/
    var tagCounts: List<TagCount> = emptyList()

    /** 标签列表*/
    @Volatile
    var tagNames: List<NamedTag> = emptyList()

    /**
     * The initial set is a LinkedHashSet, so filterTags emits pinned rows in insertion order until
     * the value is replaced.
     */
    val pinnedTags = MutableStateFlow<Set<TagType>>(
        mutableSetOf()
    )

    /**
     * Example: pinned {Meeting, CustomTag("a")}, map {Meeting=3, Speech=2}, showAll=false gives
     * [Meeting:3, AllRecordings:5]. "a" is dropped because it is absent from the map, and Speech
     * because it is not pinned. With showAll=true the AllRecordings row is left out.
     */
    fun filterTags(map: Map<TagType, Int>, showAll: Boolean): List<TagCount> {
        val keys = map.keys
        val filter =
            pinnedTags.value.filter { it in keys }
        val tempTagCounts: Collection<TagCount> = if (showAll) {
            emptyList()
        } else {
            // The total counts every tag in the map, pinned or not; an empty map gives 0.
            val sum = map.values.sum()
            listOf(TagCount(BuiltInTag.AllRecordings, sum))
        }
        val toTypedArray = filter.map {
            TagCount(
                it,
                map[it] ?: 0,
            )
        }
        // Pinned rows come first and the optional AllRecordings total comes last.
        val concat = toTypedArray + tempTagCounts
        return concat
    }

    /**
     * Restores the initial value of currentTag and leaves selectedTag as it is.
     */
    fun resetCurrentTag() {
        currentTag.value = BuiltInTag.AllRecordings
    }

    @Keep
    class BuildInTags(
        val tags: List<String>,
        val version: Int,
        val language: String?,
        val region: String
    )

    /**
     * In every implementation shown, getTitle falls back through getDisplayName to getLabel unless
     * a subclass overrides it.
     */
    sealed interface TagType {
        fun getTitle(context: Context): String

        fun getDisplayName(context: Context): String

        fun getLabel(context: Context): String

        fun getLabels(application: Application): Set<String>

        fun isSameAs(other: TagType): Boolean

        fun isAll(): Boolean

        fun isBuiltIn(): Boolean

    }

    /**
     * Two instances with the same name are equal and hash alike, so they act as one key in sets
     * and maps.
     */
    class CustomTag(val name: String) : TagType {
        override fun getTitle(context: Context): String {
            return getDisplayName(context)
        }

        override fun getDisplayName(context: Context): String {
            return getLabel(context)
        }

        override fun getLabel(context: Context): String {
            return name
        }

        override fun isSameAs(other: TagType): Boolean {
            return this == other
        }

        override fun isAll(): Boolean {
            return false
        }

        override fun isBuiltIn(): Boolean {
            return false
        }

        override fun getLabels(application: Application): Set<String> {
            return setOf(name)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomTag) return false
            return name == other.name
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return "CustomTag(name=$name)"
        }
    }

    /**
     * Resource-backed tags; getLabel prefers an entry in overrideLabels over the string resource.
     */
    sealed class BuiltInTag(val resId: Int) : TagType {
        override fun getTitle(context: Context): String {
            return getDisplayName(context)
        }

        override fun getDisplayName(context: Context): String {
            return getLabel(context)
        }

        override fun getLabel(context: Context): String {
            return overrideLabels[this] ?: context.getString(resId)
        }

        override fun isSameAs(other: TagType): Boolean {
            return this == other
        }

        override fun isAll(): Boolean {
            return false
        }

        override fun isBuiltIn(): Boolean {
            return true
        }

        override fun getLabels(application: Application): Set<String> {
            return setOf(getDisplayName(application))
        }

        /**
         * isSameAs returns true for any tag, so AllRecordings matches everything, yet isAll stays
         * false because it is inherited.
         */
        object AllRecordings : BuiltInTag(R.string.all_recording) {
            override fun getTitle(context: Context): String {
                // The title comes from StringTable, not from resources, so overrideLabels does not
                // change it.
                return StringTable.decode("Mmxs", "testflag")
            }

            override fun isSameAs(other: TagType): Boolean {
                return true
            }
        }

        object Interview : BuiltInTag(R.string.app_interview) {
            override fun getTitle(context: Context): String {
                return StringTable.decode("JW8dYxdOBnRl", "testflag")
            }
        }

        object Meeting : BuiltInTag(R.string.app_meeting) {
            override fun getTitle(context: Context): String {
                return StringTable.decode("PmURdBtuZw==", "testflag")
            }
        }

        object Speech : BuiltInTag(R.string.app_speech) {
            override fun getTitle(context: Context): String {
                return StringTable.decode("P2UXdAdyDHM=", "testflag")
            }
        }

        object VoiceMemo : BuiltInTag(R.string.home_voice_memo) {
            override fun getTitle(context: Context): String {
                return StringTable.decode("PnUHaWM=", "testflag")
            }
        }

        object PhoneCall : BuiltInTag(R.string.recorder_phone_call) {
            override fun getTitle(context: Context): String {
                return StringTable.decode("P2kCZSZyCG4dYxVpBGU=", "testflag")
            }
        }

        /**
         * Equality needs the same runtime class and resId; for the objects shown, the same class
         * already means the same instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as BuiltInTag
            return resId == other.resId
        }

        /**
         * Returning resId keeps the hash consistent with equals.
         */
        override fun hashCode(): Int {
            return resId
        }

        companion object {
            /**
             * ConcurrentHashMap allows access from several threads but rejects null keys and
             * values.
             */
            val tagSets = ConcurrentHashMap<BuiltInTag, LinkedHashSet<String>>()
            val labels = ConcurrentHashMap<BuiltInTag, String>()
            val tagsByLabel = ConcurrentHashMap<String, BuiltInTag>()
            val builtInTags = setOf(
                Interview,
                Meeting,
                Speech,
                VoiceMemo,
                PhoneCall,
            )
            /**
             * Same as builtInTags except that PhoneCall is left out; AllRecordings is in neither
             * set.
             */
            val defaultTags = setOf(
                Interview,
                Meeting,
                Speech,
                VoiceMemo,
            )

            val overrideLabels = ConcurrentHashMap<BuiltInTag, String>()

            val tagsByName = ConcurrentHashMap<String, BuiltInTag>()
        }
    }

    /**
     * The display name is empty while getLabel returns the resource text, so callers get different
     * strings from the two methods.
     */
    object AllTag : TagType {
        override fun getTitle(context: Context): String {
            return StringTable.decode("PW8aZQ==", "testflag")
        }

        override fun getDisplayName(context: Context): String {
            return ""
        }

        override fun getLabel(context: Context): String {
            return context.getString(R.string.libfloatwm_all)
        }

        override fun isSameAs(other: TagType): Boolean {
            return this == other
        }

        override fun isAll(): Boolean {
            return true
        }

        override fun isBuiltIn(): Boolean {
            return false
        }

        override fun getLabels(application: Application): Set<String> {
            return setOf("")
        }
    }

    class NamedTag(val name: String)
    class TagCount(
        val tag: TagType,
        val count: Int
    )

    /**
     * The log line runs once, when the flow is created, not on each emission.
     */
    fun createTagFlow(fromAllRecords: Boolean): Flow<List<NamedTag>> {
        Logger.log(StringTable.decode("J2ETUwZhHWUjYQlhAWUdIBNySCBRYTNsVGcAdCdvAGEfVBVnPmkadA==", "testflag"))
        return AppDataBase.dao().observeAll()
            .flowOn(kotlinx.coroutines.Dispatchers.IO)
            .map {
                it.toNamedTags(null, fromAllRecords)
            }
    }
}
