/*
 * Click listener shared by RecordActivity views, where the kind given at construction picks the
 * action. Kind 0 asks RecorderService to act, and any other kind logs and opens the app's settings
 * screen.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.activity.RecordActivity;
import voicerecorder.audiorecorder.voice.service.RecorderService;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.KeyedConstantC;
import voicerecorder.audiorecorder.voice.util.StatusMessages;

/**
 * Click handler for RecordActivity; kind selects the action that runs.
 */
public final class RecordActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final RecordActivity activity;

    public RecordActivityClickListener(RecordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RecordActivity self = activity;
        switch (kind) {
            case 0:
                // While the pause flag is set the tap does nothing; otherwise a status message is
                // shown and the service is started with an action string.
                if (!RecorderService.pauseFlag.isSet()) {
                    StatusMessages.showMessage(StatusMessages.startMessage);
                    Intent i = new Intent(self, RecorderService.class);
                    i.setAction(StringDecoder.decode("", ""));
                    self.startService(i);
                }
                break;


            // Every kind other than 0 lands here, including unknown values.
            default:
                KeyedConstantC.constant.log(StringDecoder.decode("", ""));
                DeviceInfo.openAppSettings(self);
                break;
        }
    }
}
