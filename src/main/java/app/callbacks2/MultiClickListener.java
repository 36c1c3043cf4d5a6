/*
 * Click listener that carries four untyped values and a kind, and casts the values to the types
 * its branch needs only when clicked; a kind paired with the wrong values fails with
 * ClassCastException at click time, not at construction. Kind 0 sets a Q&A child's answer to true,
 * logs an event with the group's getGaName value and rebinds the vote row. Kind 1 resets the
 * current voice effect to its preset pitch and speed, pushes them into two seek bars and, when a
 * service manager exists, into the service, then refreshes the reset control. Other kinds update a
 * save dialog's format selection.
 */
package app.callbacks2;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import app.base.BaseViewHolder;
import app.cyreza.AudioConfig;
import effect.EffectParams;
import voicechange.VoiceChangeState;
import voicechange.VoiceEffects;
import strings.StringDecoder;
import text.StringFormatter;
import voicerecorder.audiorecorder.voice.activity.QAActivity;
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity;
import voicerecorder.audiorecorder.voice.bgm.BgmSaveDialog;
import voicerecorder.audiorecorder.voice.databinding.DialogBgmSaveBinding;
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.view.seekbar.VoiceChangeSeekBar;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * What first to fourth hold depends on kind. For 0 they are adapter, group, child and view
     * holder. For 1 they are pitch bar, speed bar, adapter and holder. For the others they are
     * format, dialog, binding and list.
     */
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public MultiClickListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                QAActivity.QAListAdapter qAListAdapter = (QAActivity.QAListAdapter) this.first;
                QAActivity qAActivity = qAListAdapter.getActivity();
                String p = StringDecoder.decode("", "");
                String p2 = StringDecoder.decode("", "");
                QAActivity.GroupBean groupBean = (QAActivity.GroupBean) this.second;
                // StringFormatter.format receives one argument, the group's getGaName value, so
                // the logged text identifies which group was answered.
                EventLogger2.logEvent(qAActivity, p, StringFormatter.format(new Object[]{groupBean.getGaName()}, 1, p2, "", ""));
                QAActivity.ChildBean childBean = (QAActivity.ChildBean) this.third;
                // The answer is stored before bindHelpfulVote, so the child passed to the rebind
                // already carries true.
                childBean.setAnswer(Boolean.TRUE);
                qAListAdapter.bindHelpfulVote(groupBean, childBean, (QAActivity.QAListAdapter.ChildViewHolder) this.fourth);
                return;
            case 1:
                HashMap<VoiceEffects.Effect, EffectParams> hashMap = VoiceChangeState.INSTANCE.getOverrides();
                VoiceEffects.Effect preset = VoiceChangeState.INSTANCE.getCurrentEffect();
                // Replaces this effect's entry in the overrides map with a new EffectParams built
                // from the preset's own pitch and speed ratio, so any earlier adjustment for that
                // effect is dropped.
                hashMap.put(preset, new EffectParams(preset.getData().getPitch(), VoiceChangeState.INSTANCE.getCurrentEffect().getData().getSpeedRatio()));
                EffectParams override = VoiceChangeState.INSTANCE.currentOverride();
                VoiceChangeSeekBar voiceChangeSeekBar = (VoiceChangeSeekBar) this.first;
                voiceChangeSeekBar.setActualValue(override.getPitch());
                ((VoiceChangeSeekBar) this.second).setActualValue(((int) (VoiceChangeState.INSTANCE.currentOverride().getSpeedRatio() / 5)) + 20);
                EffectParams latest = VoiceChangeState.INSTANCE.currentOverride();
                LogUtils2.INSTANCE.log("updateOverrideEffect: " + latest.getPitch() + "  " + latest.getSpeedRatio());
                VoiceChangeServiceManager voiceChangeServiceManager = app.service.VoiceServiceController.serviceManager;
                // The static service manager may be null; the seek bars are still updated, but no
                // preset is applied to a service.
                if (voiceChangeServiceManager != null) {
                    voiceChangeServiceManager.applyPreset(latest, false);
                }
                ((VoiceChangeActivity.VoiceChangeAdapter) this.third).updateResetColor((BaseViewHolder) this.fourth);
                return;
            default:
                ((BgmSaveDialog) this.second).updateFormatSelection((DialogBgmSaveBinding) this.third, (List) this.fourth, (AudioConfig.OutputFormat) this.first);
                return;
        }
    }
}
