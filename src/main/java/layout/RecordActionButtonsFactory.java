/*
 * X2C factory for record_action_buttons, inflated through InflaterFactory's shared createView.
 */
package layout;

import voicerecorder.audiorecorder.voice.R;

public final class RecordActionButtonsFactory extends InflaterFactory {
    public RecordActionButtonsFactory() {
        super(R.layout.record_action_buttons);
    }
}
