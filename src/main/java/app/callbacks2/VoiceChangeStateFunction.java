/*
 * Function0 callback for VoiceChangeActivity whose kind 0 path picks one of three outcomes from
 * static flags. With effects enabled it shows a loading dialog while the service is busy and
 * otherwise applies a value. When the service has started, it reads the bound VoiceChangeService
 * through VoiceServiceController and posts its status, playing flag, position, enabled flag and
 * speed to LiveEventBus channels. In any other case it asks the activity to show the
 * missing-permission message. The other kind returns a column count.
 */
package app.callbacks2;

import app.adapter.DispatchAdapter;
import app.base.BaseActivity;
import voicechanger.basseffect.VoiceChangerPlayer;
import effects.EffectStore;
import app.service.VoiceServiceController;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity;
import voicerecorder.audiorecorder.voice.service.VoiceChangeService;
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.LiveEventBus;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper;

/**
 * Function0 callbacks for VoiceChangeActivity; kind 0 reacts to the current
 * VoiceChangeService state and republishes it on the event bus, other kinds
 * return the column count (6 on tablets, else 4).
 */
public final class VoiceChangeStateFunction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final VoiceChangeActivity activity;

    public VoiceChangeStateFunction(VoiceChangeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        VoiceChangeActivity self = activity;
        switch (kind) {
            case 0: {
                boolean effectEnabled = EffectStore.effectEnabled;
                if (effectEnabled) {
                    if (VoiceChangeService.isBusy) {
                        BaseActivity.showLoadingDialog(self, 2131886951, null, 12);
                    } else {
                        self.applyValue(null);
                    }
                } else if (VoiceChangeService.isStarted) {
                    DispatchAdapter.copyResolvedText("", "", LogUtils2.INSTANCE);
                    // Nothing is republished unless the controller is bound and holds a manager.
                    if (VoiceServiceController.bound) {
                        VoiceChangeServiceManager dispatcher = VoiceServiceController.serviceManager;
                        if (dispatcher != null) {
                            LiveEventBus liveEventBus = LiveEventBus.SingletonHolder.instance;
                            VoiceChangeService service = dispatcher.service;
                            liveEventBus.channelFor(StringDecoder.decode("", "")).postValue(service.status);

                            // The position is posted only when playback is stopped, and the same
                            // value is fed to the service's progress listener so both receive it.
                            if (VoiceChangeService.isPlaying) {
                                liveEventBus.channelFor(StringDecoder.decode("", "")).postValue(Boolean.TRUE);
                            } else {
                                liveEventBus.channelFor(StringDecoder.decode("", "")).postValue(Boolean.FALSE);
                                VoiceChangerPlaybackHelper helper = service.getPlayer();
                                if (helper != null) {
                                    VoiceChangerPlayer player = helper.player;
                                    // A helper with no player reports position 0; the long
                                    // position is cast to int.
                                    int position = (int) (player != null ? player.effectivePosition() : 0L);
                                    liveEventBus.channelFor(StringDecoder.decode("", "")).postValue(position);
                                    service.getProgressListener().invoke(position);
                                }
                            }

                            VoiceChangerPlaybackHelper helper2 = service.getPlayer();
                            // The enabled flag and the speed are posted as null when the service
                            // has no playback helper, so observers must accept null.
                            liveEventBus.channelFor(StringDecoder.decode("", ""))
                                    .postValue(helper2 != null ? Boolean.valueOf(helper2.getEnabled()) : null);

                            VoiceChangerPlaybackHelper helper3 = service.getPlayer();
                            liveEventBus.channelFor(StringDecoder.decode("", ""))
                                    .postValue(helper3 != null ? Float.valueOf(helper3.pickedSpeed) : null);
                        }
                    }
                } else {
                    // Reached when effects are off and the service has not started.
                    self.showMissingPermission();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Boxed into an Integer by the Function0 return.
                return DeviceInfo.isTablet(self) ? 6 : 4;
            }
        }
    }
}
