package app.callbacks2;

import android.view.View;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.util.Settings2;

/**
 * View.OnClickListener used by the settings screens; the body that runs is
 * selected by the kind field.
 */
public final class SettingsClickListener2 implements View.OnClickListener {
    public final int kind;

    public SettingsClickListener2(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0:
                EventLogger2.logAppEvent(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                return;

            default:
                Settings2.INSTANCE.setPromptEnabled(false);
                return;
        }
    }
}
