package app.tag.management

import android.content.Context
import voicerecorder.audiorecorder.voice.tag.Tag

/**
 * Action that renames [tag] to [newName].
 */
class TagRenameAction(val context: Context, val tag: Tag, val newName: String) : TagManageAction
