/*
 * Runnable posted to the title field. When the activity is alive and the scope is still active, it
 * shows the keyboard and selects all of the field's text, then resumes the waiting continuation
 * with Unit.
 */
package app.rename;

import android.app.Activity;
import android.text.Selection;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.Unit;
import voicerecorder.audiorecorder.voice.databinding.DialogSaveRecordBinding;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class SelectAllRunnable implements Runnable {
    public final CancellableContinuationImpl continuation;

    public final RenameRecordDialog dialog;

    public final CoroutineScope scope;

    public SelectAllRunnable(final RenameRecordDialog dialog,
                             final CoroutineScope scope, final CancellableContinuationImpl continuation) {
        this.dialog = dialog;
        this.scope = scope;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        final RenameRecordDialog dialog = this.dialog;
        final Activity activity = dialog.getActivity();
        // When either check fails the view work is skipped, but the continuation below is still
        // resumed.
        if (RecorderUtils.isActivityAlive(activity) && CoroutineScopeKt.isActive(this.scope)) {
            final DialogSaveRecordBinding binding = dialog.getBinding();
            if (binding != null) {
                RecorderUtils.showKeyboard(binding.edtSaveTitle);
            }
            // The binding is fetched a second time, and a null binding sends null to selectAll.
            final DialogSaveRecordBinding currentBinding = dialog.getBinding();
            Selection.selectAll(currentBinding != null ? currentBinding.edtSaveTitle.getText() : null);
        }
        final Unit unit = Unit.INSTANCE;
        // This resume is unconditional, so the waiting coroutine continues whether or not the view
        // work ran.
        this.continuation.resumeWith(unit);
    }
}
