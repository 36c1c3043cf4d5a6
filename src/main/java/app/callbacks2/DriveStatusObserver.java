/*
 * Reacts to every change the same way and ignores the value itself. It shows a toast from a fixed
 * string resource with argument 30, then passes an encoded text, its key and LogUtils2.INSTANCE to
 * DispatchAdapter.copyResolvedText.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

import voicerecorder.audiorecorder.voice.activity.MergeResultActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class DriveStatusObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int index = MergeResultActivity.initialIndex;
        RecorderUtils.showToastResource(2131887223, 30);
        app.adapter.DispatchAdapter.copyResolvedText("OG4ibBd5K3IXb3I=", "ftnWoVes", voicerecorder.audiorecorder.voice.util.LogUtils2.INSTANCE);
    }
}
