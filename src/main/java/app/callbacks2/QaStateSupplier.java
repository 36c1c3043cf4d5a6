/*
 * A no-argument callback for QAActivity that returns a different kind of result for each mode.
 * Mode 0 launches the recorder through RecordingGate and returns Unit. Mode 1 returns a list-item
 * drawable id that matches the layout direction. Any other mode returns a Boolean that depends on
 * a setting and several permission and state checks.
 */
package app.callbacks2;

import androidx.core.app.NotificationManagerCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.support.Extensions;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.QAActivity;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.RecordingGate;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class QaStateSupplier implements Function0 {
    public final int mode;
    public final QAActivity activity;

    public QaStateSupplier(final QAActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        QAActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                RecordingGate.INSTANCE.launchRecorder(activity);
                return Unit.INSTANCE;
            }
            case 1: {
                // Returns a boxed Integer drawable id, with a separate drawable for right-to-left
                // layouts.
                return RecorderUtils.isRtl(activity)
                        ? R.drawable.ic_qa_listitem_rtl
                        : R.drawable.ic_qa_listitem;
            }
            default: {
                Settings2 settings = Settings2.INSTANCE;
                boolean enabled = settings.isEnabled();
                // The result is true only when the setting is enabled and at least one check
                // fails: recording is not allowed, the permission (on the new API) or
                // notifications (otherwise) are missing, or the setting is not confirmed. For
                // example, enabled, allowed, granted but unconfirmed gives true, and a disabled
                // setting always gives false.
                boolean result = false;
                if (enabled) {
                    if (!RecordingGate.INSTANCE.isAllowed(activity)
                            || (DeviceInfo.isNewApi()
                            ? !RecorderUtils.hasPermission(activity, Extensions.decode("", ""))
                            : !NotificationManagerCompat.from(activity).areNotificationsEnabled())
                            || !settings.isConfirmed()) {
                        result = true;
                    }
                }
                return result;
            }
        }
    }
}
