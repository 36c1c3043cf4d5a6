package draft

import com.tencent.mmkv.MMKV
import data.RecordDraft

/** The draft of the running recording and its marks (ms, comma separated), kept in MMKV. */
object DraftStore {
    private const val DRAFT_KEY = "record_draft"

    @JvmField
    val marksKey = "record_draft_marks"

    val mmkv: MMKV by lazy { MMKV.mmkvWithID("record_draft") }

    private var loaded = false
    private var draft: RecordDraft? = null

    var current: RecordDraft?
        get() {
            if (!loaded) {
                loaded = true
                draft = mmkv.decodeString(DRAFT_KEY)?.let { RecordDraft.fromJson(it) }
            }
            return draft
        }
        set(value) {
            loaded = true
            draft = value
            save()
        }

    fun hasDraft() = mmkv.decodeString(DRAFT_KEY) != null

    fun save() {
        val value = current
        if (value != null) mmkv.encode(DRAFT_KEY, value.toJson()) else mmkv.removeValueForKey(DRAFT_KEY)
    }

    fun clear() {
        current = null
        mmkv.removeValueForKey(marksKey)
    }
}
