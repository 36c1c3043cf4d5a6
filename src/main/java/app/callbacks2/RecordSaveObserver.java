/*
 * Responds to every change the same way, whatever the value. It shows a toast for a fixed string
 * resource with argument 30, then calls DispatchAdapter.copyResolvedText with an encoded text, its
 * key and LogUtils2.INSTANCE.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class RecordSaveObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        RecordSaveActivity.Companion companion = RecordSaveActivity.Companion;
        RecorderUtils.showToastResource(2131887223, 30);
        app.adapter.DispatchAdapter.copyResolvedText("HW4dbDV5CnI-b3I=", "70PDKDnJ", voicerecorder.audiorecorder.voice.util.LogUtils2.INSTANCE);
    }
}
