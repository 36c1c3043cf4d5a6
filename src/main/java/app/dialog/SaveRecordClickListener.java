/*
 * Handles two clicks in SaveRecordDialog chosen by kind: kind 0 switches the dialog into edit
 * mode, and any other kind schedules ViewTaskRunnable on the main handler and hides the title
 * keyboard. Both are debounced through the static ClickGate.lastClickTime shared with
 * InstructionDialogClickListener, dropping clicks within 500 ms of the last accepted one.
 */
package app.dialog;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import app.adapter.DispatchAdapter;
import app.dispatch.ViewTaskRunnable;
import click.ClickGate;
import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.databinding.DialogSaveRecordBinding;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class SaveRecordClickListener implements View.OnClickListener {

    public final int kind;

    public final SaveRecordDialog dialog;

    public SaveRecordClickListener(SaveRecordDialog saveRecordDialog, int i) {
        this.kind = i;
        this.dialog = saveRecordDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        SaveRecordDialog saveRecordDialog = this.dialog;
        switch (i) {
            case 0:
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (elapsedRealtime - ClickGate.lastClickTime < 500) {
                    // A rejected click passes fixed strings and LogUtils2 to copyResolvedText and
                    // leaves lastClickTime unchanged.
                    DispatchAdapter.copyResolvedText("PnM2bwNiAmUmbF1jMlE3aTdrFHk=", "XPb4NitT", LogUtils2.INSTANCE);
                    return;
                }
                ClickGate.lastClickTime = elapsedRealtime;
                saveRecordDialog.setEditMode(true);
                return;
            default:
                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                if (elapsedRealtime2 - ClickGate.lastClickTime < 500) {
                    DispatchAdapter.copyResolvedText("PnM2bwNiAmUmbF1jMlE3aTdrFHk=", "XPb4NitT", LogUtils2.INSTANCE);
                    return;
                }
                ClickGate.lastClickTime = elapsedRealtime2;
                // Delay in milliseconds for the posted task: a pending refresh forces 350;
                // otherwise a width of 720 gives 0 and a width of 480 gives 350, since only widths
                // above 480 skip the wait.
                long j;
                // Wide screens skip the delay unless a refresh is pending
                if (!saveRecordDialog.pendingRefresh) {
                    Context context = saveRecordDialog.getContext();
                    // A null context counts as width 0 and so gets the 350 ms delay.
                    j = (context != null ? DeviceInfo.getScreenWidth(context) : 0) > 480 ? 0L : 350L;
                } else {
                    j = 350L;
                }
                // The keyboard is hidden right away, while the task waits for its delay.
                App.mainHandler.postDelayed(new ViewTaskRunnable(saveRecordDialog, 25), j);
                DialogSaveRecordBinding dialogSaveRecordBinding = saveRecordDialog.binding;
                if (dialogSaveRecordBinding != null) {
                    // With a null binding the task is still posted, but no keyboard hide happens.
                    RecorderUtils.hideKeyboard(dialogSaveRecordBinding.edtSaveTitle);
                    return;
                }
                return;
        }
    }
}
