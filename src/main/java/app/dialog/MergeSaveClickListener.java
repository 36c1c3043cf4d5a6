/*
 * Forwards a click to MergeSaveDialog.updateFormatUi with the item list, binding and output format
 * captured at construction.
 */
package app.dialog;

import android.view.View;

import java.util.List;

import voicerecorder.audiorecorder.voice.databinding.DialogMergeSaveBinding;
import app.cyreza.AudioConfig;

public final class MergeSaveClickListener implements View.OnClickListener {

    public final MergeSaveDialog dialog;

    public final List items;

    public final DialogMergeSaveBinding binding;

    public final AudioConfig.OutputFormat outputFormat;

    public MergeSaveClickListener(MergeSaveDialog mergeSaveDialog, List list, DialogMergeSaveBinding dialogMergeSaveBinding, AudioConfig.OutputFormat outputFormat) {
        this.outputFormat = outputFormat;
        this.dialog = mergeSaveDialog;
        this.binding = dialogMergeSaveBinding;
        this.items = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The format is fixed per listener, and the binding passed is the captured one rather than
        // the dialog's binding at click time.
        this.dialog.updateFormatUi(this.items, this.binding, this.outputFormat);
    }
}
