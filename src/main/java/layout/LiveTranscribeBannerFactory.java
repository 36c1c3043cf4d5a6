/*
 * X2C factory for live_transcribe_banner, inflated through InflaterFactory's shared createView.
 */
package layout;

import voicerecorder.audiorecorder.voice.R;

public final class LiveTranscribeBannerFactory extends InflaterFactory {
    public LiveTranscribeBannerFactory() {
        super(R.layout.live_transcribe_banner);
    }
}
