/*
 * Holds two teardown actions behind one Function0, chosen by kind, with callback cast differently
 * in each branch. Kind 0, for the audio source settings screen, resets the index icon's rotation
 * to 0 when the binding exists, then cancels the Job stored in callback. Other kinds clear
 * MainActivity's showingSettingsTip flag and log whether the settings image view is still attached
 * to its window.
 */
package app.callbacks2;

import androidx.appcompat.widget.AppCompatImageView;

import app.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity;
import voicerecorder.audiorecorder.voice.activity.MainActivity;
import voicerecorder.audiorecorder.voice.databinding.ActivityConfigAudioSourceBinding;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class MainSettingsAction implements Function0 {
    public final int kind;
    public final BaseActivity owner;
    public final Object callback;

    public MainSettingsAction(BaseActivity baseActivity, Object obj, int i) {
        this.kind = i;
        this.owner = baseActivity;
        this.callback = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ActivityConfigAudioSourceBinding activityConfigAudioSourceBinding = ((AudioSourceConfigActivity) this.owner).getBinding();
                if (activityConfigAudioSourceBinding != null) {
                    // The rotation reset is skipped when the binding is null, but the Job below is
                    // cancelled either way.
                    activityConfigAudioSourceBinding.ivIndex.setRotation(0.0f);
                }
                ((Job) this.callback).cancel(null);
                // Passing a null cause to cancel uses the default cancellation exception.
                return Unit.INSTANCE;
            }
            default: {
                ((MainActivity) this.owner).showingSettingsTip = false;
                String message = "ivSettings isAttachedToWindow: " + ((AppCompatImageView) this.callback).isAttachedToWindow();
                LogUtils2.log(message);
                return Unit.INSTANCE;
            }
        }
    }
}
