/*
 * Models the tags a recording can carry: six preset tags named by string resources, an
 * all-recordings tag, a no-tag marker and tags with user-typed names, all implementing Tag. A
 * preset's display name comes from the shared cachedLabels map when it has an entry, and otherwise
 * from the preset's resource. Filling that map therefore changes what getDisplayName,
 * getDescription and label return. presets lists the six presets in a fixed order, and All returns
 * FixedTag, which is built in but is not a PresetTag.
 */
package voicerecorder.audiorecorder.voice.tag

import android.content.Context
import voicerecorder.audiorecorder.voice.R

sealed interface BuiltInTag : Tag

sealed class PresetTag(val resId: Int) : BuiltInTag {
    override val isCustom get() = false
    override val isBuiltIn get() = true
    /**
     * A cached label takes priority over the resource; with no entry the resource string is read
     * again on each call.
     */
    override fun getDisplayName(context: Context): String = cachedLabels[this] ?: context.getString(resId)
    override fun getDescription(context: Context) = getDisplayName(context)
    fun label(context: Context) = getDisplayName(context)
    /**
     * The JvmName lets Java callers write instance() and get the object itself, like getInstance
     * below.
     */
    @get:JvmName("instance") val instance: PresetTag get() = this
    fun getInstance() = this

    object DefaultTag : PresetTag(R.string.regular)
    object FirstPresetTag : PresetTag(R.string.app_interview)
    object SecondPresetTag : PresetTag(R.string.app_meeting)
    object ThirdPresetTag : PresetTag(R.string.app_speech)
    object FourthPresetTag : PresetTag(R.string.home_voice_memo)
    object FifthPresetTag : PresetTag(R.string.recorder_phone_call)

    companion object {
        @JvmField val tagsByName = HashMap<String, PresetTag>()
        @JvmField val tagsByLabel = HashMap<String, PresetTag>()
        @JvmField val cachedLabels = HashMap<PresetTag, String>()
        /**
         * A new list is built on every read, in declaration order with DefaultTag first.
         */
        val presets get() = listOf(DefaultTag, FirstPresetTag, SecondPresetTag, ThirdPresetTag, FourthPresetTag, FifthPresetTag)
        val Default get() = DefaultTag
        /**
         * Typed as Tag, so callers get FixedTag without seeing that it is not a PresetTag.
         */
        val All: Tag get() = FixedTag
    }
}

typealias DefaultTag = PresetTag.DefaultTag

object FixedTag : BuiltInTag {
    override val isCustom get() = false
    override val isBuiltIn get() = true
    override fun getDisplayName(context: Context): String = context.getString(R.string.all_recording)
    override fun getDescription(context: Context) = getDisplayName(context)
}

/**
 * Neither custom nor built in; both flags are false, so checks on either flag leave it out.
 */
object NoTag : Tag {
    override val isCustom get() = false
    override val isBuiltIn get() = false
    override fun getDisplayName(context: Context): String = context.getString(R.string.none)
    override fun getDescription(context: Context) = getDisplayName(context)
    @get:JvmName("instance") val instance: NoTag get() = this
    fun getInstance() = this
}

/**
 * Being a data class, two CustomTags with the same name are equal, which the tag == comparisons in
 * TagPopup and TagViewModel rely on to find a tag in a list.
 */
data class CustomTag(val name: String) : Tag {
    override val isCustom get() = true
    override val isBuiltIn get() = false
    override fun getDisplayName(context: Context) = name
    override fun getDescription(context: Context) = name
}
