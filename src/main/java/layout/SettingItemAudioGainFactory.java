/*
 * X2C factory for setting_item_audio_gain, inflated through InflaterFactory's shared createView.
 */
package layout;

import voicerecorder.audiorecorder.voice.R;

public final class SettingItemAudioGainFactory extends InflaterFactory {
    public SettingItemAudioGainFactory() {
        super(R.layout.setting_item_audio_gain);
    }
}
