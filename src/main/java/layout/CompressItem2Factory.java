/*
 * X2C factory for view_compress_item2, inflated through InflaterFactory's shared createView.
 */
package layout;

import voicerecorder.audiorecorder.voice.R;

public final class CompressItem2Factory extends InflaterFactory {
    public CompressItem2Factory() {
        super(R.layout.view_compress_item2);
    }
}
