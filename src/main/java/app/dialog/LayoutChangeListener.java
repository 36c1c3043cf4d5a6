/*
 * Layout-change listener with two modes chosen by kind: kind 0 serves MergeSaveDialog by posting
 * DispatchRunnable3 to its scroll content, and any other kind recomputes a RoundedViewHelper
 * background. target is cast to the type its kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.dialog;

import android.view.View;

import app.dispatch.DispatchRunnable3;
import voicerecorder.audiorecorder.voice.databinding.DialogMergeSaveBinding;
import voicerecorder.audiorecorder.voice.view.rounded.RoundedViewHelper;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int kind;

    public final Object target;

    public LayoutChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                MergeSaveDialog.Companion.getClass();
                MergeSaveDialog mergeSaveDialog = (MergeSaveDialog) obj;
                DialogMergeSaveBinding dialogMergeSaveBinding = mergeSaveDialog.binding;
                if (dialogMergeSaveBinding != null) {
                    // Posting runs the task after the current layout pass instead of inside it; a
                    // null binding skips it.
                    dialogMergeSaveBinding.scrollContent.post(new DispatchRunnable3(mergeSaveDialog, 26));
                    break;
                }
                break;
            default:
                RoundedViewHelper roundedViewHelper = (RoundedViewHelper) obj;
                if (roundedViewHelper.hasOverlay) {
                    // The radius is half the view height scaled by density and rounded: a height
                    // of 101 gives 50 after integer division, and at density 2.75 that is 137.5,
                    // plus 0.5, cast to 138.
                    roundedViewHelper.cornerRadius = (int) ((view.getHeight() / 2 * roundedViewHelper.context.getResources().getDisplayMetrics().density) + 0.5f);
                    roundedViewHelper.applyBackground();
                    break;
                } else {
                    // Without the overlay the existing cornerRadius is kept and only the
                    // background is reapplied.
                    roundedViewHelper.applyBackground();
                    break;
                }
        }
    }
}
