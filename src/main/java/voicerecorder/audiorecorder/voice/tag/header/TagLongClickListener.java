/*
 * Long-click listener that passes its fixed tag to a long-press action.
 */
package voicerecorder.audiorecorder.voice.tag.header;

import android.view.View;

import voicerecorder.audiorecorder.voice.tag.Tag;

public final class TagLongClickListener implements View.OnLongClickListener {
    public final TagLongPressAction action;
    public final Tag tag;

    public TagLongClickListener(TagLongPressAction tagLongPressAction, Tag tag) {
        this.action = tagLongPressAction;
        this.tag = tag;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.action.invoke(this.tag);
        // Returning true marks the long press as consumed, so the view does not go on to handle it
        // as a click.
        return true;
    }
}
