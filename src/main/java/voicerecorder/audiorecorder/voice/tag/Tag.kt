package voicerecorder.audiorecorder.voice.tag

import android.content.Context

sealed interface Tag {
    fun getName(context: Context): String = getDisplayName(context)
    fun getDescription(context: Context): String  // The name the tag is stored under
    val isCustom: Boolean  // Whether the tag is custom or predefined
    val isBuiltIn: Boolean

    fun getDisplayName(context: Context): String
    fun displayName(context: Context) = getDisplayName(context)
    fun storedValue(context: Context) = getDescription(context)
    fun analyticsName(context: Context) = getDescription(context)
    fun isPredefined() = this is PresetTag
    fun isNone() = this == NoTag
}
