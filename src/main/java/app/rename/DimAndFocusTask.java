/*
 * Runnable with two behaviours chosen by action. Action 0 re-enables the dialog's controls, clears
 * the window dim and makes the binding's container fully transparent. Any other value hides the
 * keyboard for the title field.
 */
package app.rename;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;

import voicerecorder.audiorecorder.voice.databinding.DialogSaveRecordBinding;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class DimAndFocusTask implements Runnable {

    /**
     * 0 selects the dim-and-hide branch; every other value selects the keyboard branch.
     */
    public final int action;
    public final RenameRecordDialog owner;

    public DimAndFocusTask(RenameRecordDialog renameRecordDialog, int i) {
        this.action = i;
        this.owner = renameRecordDialog;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                RenameRecordDialog renameRecordDialog = this.owner;
                renameRecordDialog.enableControls();
                Dialog dialog = renameRecordDialog.getDialog();
                // The dialog, its window and the binding can each be null here, and each step is
                // skipped on its own when its target is missing.
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setDimAmount(0.0f);
                    }
                }
                DialogSaveRecordBinding binding = renameRecordDialog.getBinding();
                View container = null;
                if (binding != null) {
                    container = binding.container;
                }
                if (container != null) {
                    // Alpha 0 makes the container invisible while it still takes part in layout.
                    container.setAlpha(0.0f);
                }
                break;

            default:
                DialogSaveRecordBinding binding2 = this.owner.getBinding();
                AppCompatEditText edit = null;
                if (binding2 != null) {
                    edit = binding2.edtSaveTitle;
                }
                if (edit != null) {
                    RecorderUtils.hideKeyboard(edit);
                }
                break;
        }
    }
}
