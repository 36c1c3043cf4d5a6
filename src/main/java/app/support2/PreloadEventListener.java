/*
 * Turns download events of the live transcription module into preloader states. It handles only
 * events whose id equals LiveTranscribePreloader.lastState. Event state 2 is progress: it logs the
 * progress and moves to state 4 when FeatureFlags is enabled. Event states 3, 4 and 5 map to 5, 6
 * and 7. Event states 6 and 7 are failures, and their error code chooses state 2 or 3.
 */
package app.support2;

import StringLookup.StringDecoder;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.adapter.BundleCueDecoder;
import app.adapter.ComponentFactory;
import app.base.BaseBottomSheetDialog;
import app.dialog.FreeSpaceDialog;
import app.support.EventListener;
import app.support.SupportEvent;

import app.util.FeatureFlags;

import java.util.ArrayList;

import voicerecorder.audiorecorder.voice.util.ActivityStack;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class PreloadEventListener implements EventListener {

    @Override
    public final void onEvent(Object event) {
        SupportEvent supportEvent = (SupportEvent) event;
        StringDecoder.decode("", "");
        // Events with any other id leave the preloader state untouched.
        if (supportEvent.getId() == LiveTranscribePreloader.lastState) {
            LogUtils2 logger;
            String prefix;
            String msg;
            switch (supportEvent.getState()) {
                case 2:
                    // A progress event moves the state to 4 only when FeatureFlags is enabled;
                    // otherwise it is just logged.
                    if (FeatureFlags.isEnabled()) {
                        LiveTranscribePreloader.setState(4);
                    }
                    long total = supportEvent.getTotal();
                    // Progress is logged only when the total is non-zero, as the downloaded count
                    // followed by the total.
                    if (total != 0) {
                        String logMsg = BundleCueDecoder.newBuilderWithLong(supportEvent.getDownloaded(),
                                "LiveTranscribePreloadHelper Downloading ", "/").append(total).toString();
                        LogUtils2.logInfo(logMsg);
                        FeatureFlags.isEnabled();
                    }
                    return;
                case 3:
                    // Event states 3 to 5 each map to their own value plus two and share the
                    // logging step after the switch.
                    LiveTranscribePreloader.setState(5);
                    logger = LogUtils2.INSTANCE;
                    prefix = "";
                    msg = "";
                    break;
                case 4:
                    LiveTranscribePreloader.setState(6);
                    logger = LogUtils2.INSTANCE;
                    prefix = "";
                    msg = "";
                    break;
                case 5:
                    LiveTranscribePreloader.setState(7);
                    logger = LogUtils2.INSTANCE;
                    prefix = "";
                    msg = "";
                    break;
                case 6:
                case 7:
                    String fullMsg = "LiveTranscribePreloadHelper Failed because of " + supportEvent.getErrorCode();
                    LogUtils2.logInfo(fullMsg);
                    int errCode = supportEvent.getErrorCode();
                    // Codes not listed, including -10, end in state 3. Codes -100, -7, -6, -4, -3
                    // and -1 end in state 2; for example, error -4 leads to setState(2).
                    int newState = 3;
                    switch (errCode) {
                        case -100:
                            newState = 2;
                            break;
                        case -10:
                            ArrayList activities = ActivityStack.activities;
                            FragmentActivity activity = ActivityStack.getLastActivity();
                            if (activity != null) {
                                // For -10, when an activity is on the stack, a FreeSpaceDialog is
                                // shown on its support fragment manager before the state update.
                                BaseBottomSheetDialog dialog = FreeSpaceDialog.Creator.newInstance(1, 6, 0L);
                                FragmentManager fm = activity.getSupportFragmentManager();
                                dialog.show(fm, ComponentFactory.buildAndPrefix("", "", fm, "", ""));
                                break;
                            }
                            break;
                        case -7:
                        case -6:
                        case -4:
                        case -3:
                        case -1:
                            newState = 2;
                            break;
                    }
                    LiveTranscribePreloader.setState(newState);
                    return;
                default:
                    return;
            }
            BundleCueDecoder.logInfoMessage(prefix, msg, logger);
        }
    }
}
