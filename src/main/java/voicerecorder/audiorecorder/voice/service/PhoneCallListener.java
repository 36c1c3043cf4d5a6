/*
 * Listens for telephony call-state changes on behalf of a RecorderService, stores a name for the
 * latest state in a shared volatile field and logs it. When the state is 2, which is
 * CALL_STATE_OFFHOOK, and the settings ask to pause on calls, it sends an intent to
 * RecorderService, but only while the service's pauseFlag is set.
 */
package voicerecorder.audiorecorder.voice.service;

import strings.StringDecoder;

import android.content.Intent;
import android.telephony.PhoneStateListener;

import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class PhoneCallListener extends PhoneStateListener {
    /**
     * Volatile, so a read from another thread sees the latest name written by the listener
     * callback.
     */
    public static volatile String callStateName = StringDecoder.decode("", "");

    public final RecorderService recorderService;

    public PhoneCallListener(RecorderService service) {
        super();
        this.recorderService = service;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        if (state == 0) callStateName = StringDecoder.decode("", "");
        else if (state == 1) callStateName = StringDecoder.decode("", "");
        else if (state == 2) callStateName = StringDecoder.decode("", "");
        else callStateName = com.bytedance.sdk.openadsdk.component.reward.a_2.f(state, "STATE_");

        LogUtils2.INSTANCE.logMessage("MyPhoneStateListener:CALL_STATE_" + callStateName, false);

        if (state == 2 && Settings2.INSTANCE.shouldPauseOnCall()) {
            RecorderService.Companion.getClass();
            if (RecorderService.pauseFlag.isSet()) {
                Intent intent = new Intent(recorderService, RecorderService.class);
                intent.setAction(StringDecoder.decode("", ""));
                recorderService.startService(intent);
            }
        }
    }
}
