/*
 * X2C factory for view_compress_item1, inflated through InflaterFactory's shared createView.
 */
package layout;

import voicerecorder.audiorecorder.voice.R;

public final class CompressItem1Factory extends InflaterFactory {
    public CompressItem1Factory() {
        super(R.layout.view_compress_item1);
    }
}
