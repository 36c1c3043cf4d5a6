package app.callbacks2;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import app.base.BaseViewHolder;
import audio.AudioFormats;
import effects.EffectStore;
import effects.VoiceEffect;
import presets.EffectOverride;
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
                EventLogger2.logEvent(qAActivity, p, StringFormatter.format(new Object[]{groupBean.getGaName()}, 1, p2, "", ""));
                QAActivity.ChildBean childBean = (QAActivity.ChildBean) this.third;
                childBean.setAnswer(Boolean.TRUE);
                qAListAdapter.bindHelpfulVote(groupBean, childBean, (QAActivity.QAListAdapter.ChildViewHolder) this.fourth);
                return;
            case 1:
                HashMap<VoiceEffect.Preset, EffectOverride> hashMap = EffectStore.overrides;
                VoiceEffect.Preset preset = EffectStore.current;
                hashMap.put(preset, new EffectOverride(preset.getData().getPitch(), EffectStore.current.getData().getSpeedRatio()));
                EffectOverride override = EffectStore.currentOverride();
                VoiceChangeSeekBar voiceChangeSeekBar = (VoiceChangeSeekBar) this.first;
                voiceChangeSeekBar.setActualValue(override.pitch);
                ((VoiceChangeSeekBar) this.second).setActualValue(((int) (EffectStore.currentOverride().speedRatio / 5)) + 20);
                EffectOverride latest = EffectStore.currentOverride();
                LogUtils2.INSTANCE.log("updateOverrideEffect: " + latest.pitch + "  " + latest.speedRatio);
                VoiceChangeServiceManager voiceChangeServiceManager = app.service.VoiceServiceController.serviceManager;
                if (voiceChangeServiceManager != null) {
                    voiceChangeServiceManager.applyPreset(latest, false);
                }
                ((VoiceChangeActivity.VoiceChangeAdapter) this.third).refreshItem((BaseViewHolder) this.fourth);
                return;
            default:
                BgmSaveDialog.onSaveClick((BgmSaveDialog) this.second, (DialogBgmSaveBinding) this.third, (List) this.fourth, (AudioFormats.OutputFormat) this.first);
                return;
        }
    }
}
