/*
 * Sign-in result callback. When the stored login state is Instruction1NotLogin, it records a
 * tracking event whose value depends on whether sign-in succeeded. Instruction2Login does nothing.
 */
package voicerecorder.audiorecorder.voice.drive;

import decoder.StringDecoder;

import app.dialog.InstructionDialog;

import voicerecorder.audiorecorder.voice.util.SettingKeyOne;

public final class LoginStateListener implements GoogleSignInHelper.SignInSource {
    public final InstructionDialog.LoginState instruction;

    public LoginStateListener(InstructionDialog.LoginState instruction) {
        this.instruction = instruction;
    }

    @Override
    public final void onResult(boolean z10) {
        switch (this.instruction) {
            case Instruction1NotLogin:
                SettingKeyOne.instance.track(StringDecoder.p("", ""), z10 ? StringDecoder.p("", "") : StringDecoder.p("", ""));
                break;
            case Instruction2Login:
                break;
            // Any constant other than the two handled ones throws NoWhenBranchMatchedException.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
