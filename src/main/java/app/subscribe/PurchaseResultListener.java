/*
 * Purchase-failure callback that classifies the failure text and publishes a code on a
 * LiveEventBus channel: 1 or 4 for the two recognised matches, and 2 for anything else. The
 * fallback case also sends a tracking event, and the second match first resyncs the BillingFlags
 * state.
 */
package app.subscribe;

import billing.BillingActionCallback;
import text.TextMatch;
import StringLookup.StringDecoder;

import voicerecorder.audiorecorder.voice.util.LiveEventBus;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.SettingKeyTwo;

public final class PurchaseResultListener implements BillingActionCallback {
    public final String sku;

    public PurchaseResultListener(String str) {
        this.sku = str;
    }

    /**
     * The checks run in order and the first match wins. A null str skips both checks and lands in
     * the fallback branch, which posts 2 and reports the event.
     */
    public static void handlePurchaseResult(String str) {
        if (str != null && TextMatch.matches(str, StringDecoder.decode("", ""), false)) {
            LiveEventBus.Holder.INSTANCE.get(StringDecoder.decode("", "")).postValue(1);
        } else if (str != null && TextMatch.matches(str, StringDecoder.decode("", ""), false)) {
            // The state is synced before code 4 is posted, so observers of that code see the
            // refreshed flags.
            BillingFlags.syncState(BillingFlags.INSTANCE);
            LiveEventBus.Holder.INSTANCE.get(StringDecoder.decode("", "")).postValue(4);
        } else {
            LiveEventBus.Holder.INSTANCE.get(StringDecoder.decode("", "")).postValue(2);
            SettingKeyTwo.tracker.report(StringDecoder.decode("", ""));
        }
    }

    @Override
    public final void onInitFailed(String str) {
        LogUtils2.log("BillingClient not init, " + str);
        handlePurchaseResult(str);
    }

    public final void onPurchaseFailed(String str) {
        LogUtils2.log("purchase failed, " + str);
        handlePurchaseResult(str);
    }
}
