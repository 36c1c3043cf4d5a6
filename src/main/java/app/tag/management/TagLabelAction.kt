package app.tag.management

import android.content.Context
import voicerecorder.audiorecorder.voice.tag.Tag

/**
 * Action dispatched to the TagManageViewModel to delete [tag].
 *
 * @see TagManageViewModel.dispatch
 */
class TagLabelAction(val tag: Tag, val context: Context) : TagManageAction
