/*
 * On each scroll change in the merge dialog's view tree, posts the same DispatchRunnable3 task
 * that LayoutChangeListener kind 0 posts, so scrolling and layout changes trigger one shared
 * update. The binding is read on each call, and a null binding skips the post.
 */
package app.dialog;

import android.view.ViewTreeObserver;

import app.dispatch.DispatchRunnable3;
import voicerecorder.audiorecorder.voice.databinding.DialogMergeSaveBinding;

public final class MergeScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final MergeSaveDialog dialog;

    public MergeScrollListener(MergeSaveDialog mergeSaveDialog) {
        this.dialog = mergeSaveDialog;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        MergeSaveDialog mergeSaveDialog = this.dialog;
        MergeSaveDialog.Companion.getClass();
        DialogMergeSaveBinding dialogMergeSaveBinding = mergeSaveDialog.binding;
        if (dialogMergeSaveBinding != null) {
            dialogMergeSaveBinding.scrollContent.post(new DispatchRunnable3(mergeSaveDialog, 26));
        }
    }
}
