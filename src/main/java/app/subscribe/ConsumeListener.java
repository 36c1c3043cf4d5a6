/*
 * Billing action callback that handles a failed consume and a failed client init by showing a
 * short on-screen message; the consume path also logs the failure reason.
 */
package app.subscribe;

import billing.BillingActionCallback;
import logging.LogHelper;
import StringLookup.StringDecoder;

import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class ConsumeListener implements BillingActionCallback {

    /**
     * The message is shown first, then the reason is logged after a fixed prefix naming the
     * clear-purchase flow.
     */
    public final void onConsumeFailed(String str) {
        RecorderUtils.showMessage(StringDecoder.decode("", ""), 0, 0, 30, false, false);
        LogHelper.logConcat("clearOneTimePurchase onConsumeFailed, ", str, LogUtils2.INSTANCE);
    }

    @Override
    public final void onInitFailed(String str) {
        String message = StringDecoder.decode("", "");
        int i = 7 >> 0;
        RecorderUtils.showMessage(message, 0, 0, 30, false, false);
    }
}
