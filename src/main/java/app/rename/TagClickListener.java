/*
 * Click listener whose behaviour depends on action. Action 0 logs and dismisses the dialog unless
 * the loading indicator is visible. Any other value starts editing, except that clicks within 500
 * ms of the last accepted one go to DispatchAdapter.copyResolvedText instead.
 */
package app.rename;

import StringLookup.StringDecoder;

import android.os.SystemClock;
import android.view.View;

import app.adapter.DispatchAdapter;
import click.ClickGate;
import voicerecorder.audiorecorder.voice.databinding.DialogSaveRecordBinding;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class TagClickListener implements View.OnClickListener {

    public final int action;
    public final RenameRecordDialog owner;

    public TagClickListener(RenameRecordDialog renameRecordDialog, int i) {
        this.action = i;
        this.owner = renameRecordDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RenameRecordDialog renameRecordDialog = this.owner;
                DialogSaveRecordBinding binding = renameRecordDialog.getBinding();
                // Visibility 0 is View.VISIBLE, so a shown loading indicator blocks dismissal; a
                // missing binding does not.
                if (binding == null || binding.ivLoading.getVisibility() != 0) {
                    LogUtils2 logUtils2 = LogUtils2.INSTANCE;
                    String value = StringDecoder.decode("", "");
                    logUtils2.getClass();
                    LogUtils2.log(value);
                    renameRecordDialog.dismiss();
                    return;
                }
                return;

            default:
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // ClickGate.lastClickTime is shared static state. Only accepted clicks update it,
                // so rapid repeats keep measuring from the last accepted click.
                if (elapsedRealtime - ClickGate.lastClickTime < 500) {
                    DispatchAdapter.copyResolvedText("", "", LogUtils2.INSTANCE);
                } else {
                    ClickGate.lastClickTime = elapsedRealtime;
                    this.owner.setEditing(true);
                }
                break;
        }
    }
}
