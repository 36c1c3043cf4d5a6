/*
 * Network listener that moves the preloader from state 4 back to 2 when FeatureFlags is disabled;
 * other states stay as they are.
 */
package app.support2;

import app.drive.task.NetworkStateReceiver;

import app.util.FeatureFlags;

public final class PreloadReadyCallback implements NetworkStateReceiver.NetworkListener {
    @Override
    public final void onChanged() {
        if (!FeatureFlags.isEnabled() && LiveTranscribePreloader.state == 4) {
            int prevState = LiveTranscribePreloader.lastState;
            LiveTranscribePreloader.setState(2);
        }
    }
}
