/*
 * Click handler with two modes picked by constructor: kind 0 serves InstructionDialog, kind 1
 * serves MultiChooseMorePopup, and target holds whichever object was passed. Kind 0 is debounced
 * through the static ClickGate.lastClickTime, which SaveRecordClickListener also uses, so a fast
 * click on either listener can block the other.
 */
package app.dialog;

import android.os.SystemClock;
import android.view.View;

import app.adapter.DispatchAdapter;
import app.popup.MultiChooseMorePopup;
import click.ClickGate;
import text.StringDecoder;
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.SettingKeyOne;
import voicerecorder.audiorecorder.voice.util.ShortMessages;
import voicerecorder.audiorecorder.voice.util.ToastMessagesE;

public final class InstructionDialogClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public final boolean flag;

    public InstructionDialogClickListener(boolean z, MultiChooseMorePopup multiChooseMorePopup) {
        this.kind = 1;
        this.flag = z;
        this.target = multiChooseMorePopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long j = elapsedRealtime - ClickGate.lastClickTime;
                // Clicks within 500 ms of the last accepted click are dropped without updating
                // lastClickTime: with the last accepted click at 10000 ms, a click at 10300 is
                // ignored and one at 10600 passes.
                if (j < 500) {
                    DispatchAdapter.copyResolvedText("", "", LogUtils2.INSTANCE);
                    return;
                }
                ClickGate.lastClickTime = elapsedRealtime;
                InstructionDialog instructionDialog = (InstructionDialog) this.target;
                instructionDialog.pending = false;
                DriveSyncUtils.instance.getClass();
                boolean isSignedIn = DriveSyncUtils.isSignedIn();
                // The setting written below depends on the live sign-in state, while the state
                // sent to onResult depends on the flag given at construction; the two can differ.
                InstructionDialog.LoginState loginState = isSignedIn ? InstructionDialog.LoginState.Instruction2Login : InstructionDialog.LoginState.Instruction1NotLogin;
                switch (loginState) {
                    case Instruction1NotLogin:
                        SettingKeyOne.instance.setValue(StringDecoder.decode("", ""));
                        break;
                    case Instruction2Login:
                        SettingKeyOne.instance.setValue(StringDecoder.decode("", ""));
                        break;
                    default:
                        // Only the two enum values are handled; any other value throws.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                // The dialog is dismissed before onResult runs.
                instructionDialog.dismiss();
                instructionDialog.onResult.invoke(this.flag ? InstructionDialog.LoginState.Instruction2Login : InstructionDialog.LoginState.Instruction1NotLogin);
                return;
            default:
                ToastMessagesE.holder.getClass();
                // The confirm toast shows on every kind 1 click, before the flag is checked.
                ToastMessagesE.showToast(ToastMessagesE.confirmMessage);
                boolean z = this.flag;
                // With flag false only the error message shows and the popup stays open; with true
                // the popup is dismissed and onConfirm runs.
                if (!z) {
                    ShortMessages.INSTANCE.getClass();
                    ShortMessages.showMessage(ShortMessages.errorMessage);
                    return;
                }
                ShortMessages.INSTANCE.getClass();
                ShortMessages.showMessage(ShortMessages.successMessage);
                MultiChooseMorePopup multiChooseMorePopup = (MultiChooseMorePopup) this.target;
                multiChooseMorePopup.dismiss();
                multiChooseMorePopup.onConfirm.invoke();
                return;
        }
    }

    /**
     * Builds kind 0, taking the dialog and the flag in the reverse argument order of the kind 1
     * constructor.
     */
    public InstructionDialogClickListener(InstructionDialog instructionDialog, boolean z) {
        this.kind = 0;
        this.target = instructionDialog;
        this.flag = z;
    }
}
