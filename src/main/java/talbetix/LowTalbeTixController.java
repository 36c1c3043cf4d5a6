/*
 * Shows or removes a low-battery hint view inside a RecordActivity's container, and on
 * construction launches TimelineHandlerCallback in the activity's lifecycle scope. updateHint
 * shows the hint only while a setting is enabled and BannerAdManager reports both a connection and
 * a low battery; otherwise it removes the view.
 */
package talbetix;

import app.bluetooth.BannerAdManager;
import app.dispatch.ActionDispatcher2;
import app.dispatch.ClickDispatcher;
import app.lambda.LambdaDispatcher;
import StringLookup.StringDecoder;

import kotlin.Lazy;

import kotlinx.coroutines.BuildersKt;

import voicerecorder.audiorecorder.voice.activity.RecordActivity;
import voicerecorder.audiorecorder.voice.databinding.BluetoothBatteryLowHintInRecordingBinding;
import voicerecorder.audiorecorder.voice.util.DefaultKeyHolder;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class LowTalbeTixController {

    public final RecordActivity activity;

    public boolean dismissed;
    /**
     * Set on the first show and never reset in this class, so the view is added at most once per
     * controller.
     */
    public boolean hintShown;

    public final Lazy binding = kotlin.LazyKt.lazy(new ActionDispatcher2(this, 26));

    /**
     * Created on first getValue and then reused, so adding and removing always act on the same
     * root view.
     */
    public final Lazy bindingView = kotlin.LazyKt.lazy(new LambdaDispatcher(this, 27));

    public LowTalbeTixController(RecordActivity activity) {
        StringDecoder.decode("", "");
        this.activity = activity;

        // Launched in the activity's lifecycle scope, so the coroutine is cancelled when that
        // lifecycle is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TimelineHandlerCallback(this, null));
    }

    public final void updateHintVisibility() {
        updateHint();
    }

    public final void updateHint() {
        RecordActivity recordActivity = this.activity;
        Lazy lazyValue = this.bindingView;
        // If any condition fails, the view is removed, even when it was never added.
        if (!Settings2.instance.isLowTalbeTixEnabled() || !BannerAdManager.instance.isConnected() || !BannerAdManager.instance.isBatteryLow()) {
            recordActivity.getTalbeTixContainer().removeView(((BluetoothBatteryLowHintInRecordingBinding) lazyValue.getValue()).rootView);
        } else if (!this.hintShown) {
            // The hint is added only once
            this.hintShown = true;
            DefaultKeyHolder.DEFAULT.log(StringDecoder.decode("", ""));
            // The close button listener is attached right after the view is added, within the same
            // one-time branch.
            recordActivity.getTalbeTixContainer().addView(((BluetoothBatteryLowHintInRecordingBinding) lazyValue.getValue()).rootView);
            ((BluetoothBatteryLowHintInRecordingBinding) lazyValue.getValue()).closeIv.setOnClickListener(new ClickDispatcher(this, 25));
        }
    }
}
