/*
 * X2C factory for view_header, inflated through InflaterFactory's shared createView.
 */
package layout;

import voicerecorder.audiorecorder.voice.R;

public final class HeaderViewFactory extends InflaterFactory {
    public HeaderViewFactory() {
        super(R.layout.view_header);
    }
}
