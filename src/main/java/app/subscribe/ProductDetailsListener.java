/*
 * Billing product-query callback that moves every outcome onto the main thread through the app's
 * main handler. On success it hands the product list to a NativeAdTask together with onSuccess,
 * the label flag and the listener. Both failure paths post a runnable that carries onFailure. When
 * debugLog is set, each failure path first logs a reason, and the query-failed path also sends a
 * tracking event.
 */
package app.subscribe;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import app.service.CallbackRunnable;
import app.tasks.DispatchRunnable;
import billing.ProductQueryCallback;
import model.FileGroup;
import kotlin.Unit;
import StringLookup.StringDecoder;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.SettingKeyTwo;

public final class ProductDetailsListener implements ProductQueryCallback {
    /**
     * Controls only the failure log lines and the extra event report; the posts to the main
     * handler happen either way.
     */
    public final boolean debugLog;
    /**
     * Printed at the start of each failure log line, and passed on with a successful result.
     */
    public final boolean label;
    public final Function0<Unit> onFailure;
    public final Function1<List<FileGroup>, Unit> onSuccess;
    public final BillingFlags.ProductCallback listener;

    public ProductDetailsListener(boolean debugLog, boolean label, Function0 onFailure, FragmentActivity activity, Function1 onSuccess, BillingFlags.ProductCallback listener) {
        this.debugLog = debugLog;
        this.label = label;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
        this.listener = listener;
    }

    @Override
    public final void onInitFailed(String str) {
        if (this.debugLog) {
            LogUtils2.log(this.label + ", queryProductDetails fail: BillingClient not init, " + str);
        }
        App.mainHandler.post(new DispatchRunnable(this.onFailure, 9));
    }

    @Override
    public final void onQuerySuccess(ArrayList arrayList) {
        // Posting means the success handling runs later on the main handler's thread rather than
        // inside this billing callback; the list is forwarded as received.
        App.mainHandler.post(new NativeAdTask(this.onSuccess, arrayList, this.label, this.listener));
    }

    @Override
    public final void onQueryFailed(String str) {
        if (this.debugLog) {
            LogUtils2.log(this.label + ", queryProductDetails fail: query failed, " + str);
            SettingKeyTwo.tracker.report(StringDecoder.decode("", ""));
        }
        App.mainHandler.post(new CallbackRunnable(this.onFailure, 1));
    }
}
