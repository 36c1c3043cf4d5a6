/*
 * An Observer whose mode selects the reaction, and every mode ignores the value it receives. Mode
 * 0 shows a toast from a string resource and then passes two string constants together with
 * LogUtils2 to DispatchAdapter. Mode 1 and all higher modes return without doing anything.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

import app.adapter.DispatchAdapter;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class ResultObserver implements Observer {
    public final int mode;

    public ResultObserver(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.mode) {
            case 0: {
                // The toast is shown before the dispatch, so it appears even if the dispatch does
                // no work.
                RecorderUtils.showToastRes(2131887223, 30);
                DispatchAdapter.dispatch("OG4ibBd5K3IXb3I=", "kjKnYXVg", LogUtils2.INSTANCE);
                return;
            }
            case 1: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
