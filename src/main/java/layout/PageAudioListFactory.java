/*
 * X2C factory for page_audio_list, inflated through InflaterFactory's shared createView.
 */
package layout;

import voicerecorder.audiorecorder.voice.R;

public final class PageAudioListFactory extends InflaterFactory {
    public PageAudioListFactory() {
        super(R.layout.page_audio_list);
    }
}
