/*
 * Runnable that applies a stored position to a target whose type depends on kind. Kind 0 expands
 * that group in the Q&A adapter's list view. Kind 1 passes the position to a on the target's
 * this$0. Other kinds treat the target as a Material SideSheetBehavior and, when p.get() yields a
 * view, call z with that view, the position and false.
 */
package app.callbacks2;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import voicerecorder.audiorecorder.voice.activity.QAActivity;

public final class PositionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * The parameters come in the order position, kind, target, which differs from the field order.
     */
    public PositionRunnable(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((QAActivity.QAListAdapter) this.target).getListView().expandGroup(this.position);
                return;
            case 1:
                ((com.my.target.I0_2.a_2) this.target).this$0.a(this.position);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view = (View) sideSheetBehavior.p.get();
                // When p.get() returns null, the run does nothing.
                if (view != null) {
                    sideSheetBehavior.z(view, this.position, false);
                    return;
                }
                return;
        }
    }
}
