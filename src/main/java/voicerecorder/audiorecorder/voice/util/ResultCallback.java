/*
 * Callback that receives either a cancellation or a CheckLinkBubbleView result.
 */
package voicerecorder.audiorecorder.voice.util;

import app.ui.view.CheckLinkBubbleView;

public interface ResultCallback {
    void onCancel();

    void onResult(CheckLinkBubbleView checkLinkBubbleView);
}
