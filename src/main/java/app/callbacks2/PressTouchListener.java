/*
 * Lets a merge list row start a drag from a touch on its view: a down event asks the adapter's
 * ItemTouchHelper to drag the given holder.
 */
package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import voicerecorder.audiorecorder.voice.activity.MergeAdapter;

public final class PressTouchListener implements View.OnTouchListener {
    public final MergeAdapter activity;
    public final MergeAdapter.ItemViewHolder holder;

    public PressTouchListener(MergeAdapter mergeAdapter, MergeAdapter.ItemViewHolder itemViewHolder) {
        this.activity = mergeAdapter;
        this.holder = itemViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Start dragging the row as soon as its handle is pressed.
        if (motionEvent.getActionMasked() == 0) {
            // The masked action 0 is ACTION_DOWN, so dragging begins on first contact rather than
            // after a long press. With no helper, no drag starts.
            ItemTouchHelper itemTouchHelper = this.activity.getTouchHelper();
            if (itemTouchHelper != null) {
                itemTouchHelper.startDrag(this.holder);
            }
        }
        // Returning true for every event consumes the whole gesture, so no other touch or click
        // handling on this view receives it.
        return true;
    }
}
