package voicerecorder.audiorecorder.voice.tag

import android.content.Context

sealed interface Tag {
    fun getName(context: Context): String = getDisplayName(context)
    fun getDescription(context: Context): String?  // A description of the tag (optional)
    val isCustom: Boolean  // Whether the tag is custom or predefined
    val isBuiltIn: Boolean

    fun getDisplayName(context: Context): String
}
