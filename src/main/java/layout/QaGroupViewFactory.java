/*
 * X2C factory for listitem_qa_group, inflated through InflaterFactory's shared createView.
 */
package layout;

import voicerecorder.audiorecorder.voice.R;

public final class QaGroupViewFactory extends InflaterFactory {
    public QaGroupViewFactory() {
        super(R.layout.listitem_qa_group);
    }
}
