/*
 * Callback for the purchase query in the flow that clears one-time purchases. A successful result
 * is logged with its size and then passed, together with the activity, to a TaskDispatcher posted
 * on the main handler. A failed query or a failed billing init is logged and shown to the user as
 * a short message.
 */
package app.subscribe;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;

import billing.PurchaseQueryCallback;
import app.netutil.TaskDispatcher;
import StringLookup.StringDecoder;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class PurchaseQueryListener implements PurchaseQueryCallback {
    /**
     * Passed to the posted task along with the purchase list.
     */
    public final FragmentActivity fragment;

    public PurchaseQueryListener(FragmentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onQuerySuccess(ArrayList<Purchase> arrayList) {
        // The list is dereferenced here for its size, so a null list would throw before anything
        // is posted.
        LogUtils2.log("query purchase success, size = " + arrayList.size());
        App.mainHandler.post(new TaskDispatcher(7, arrayList, this.fragment));
    }

    @Override
    public final void onQueryFailed(String str) {
        LogUtils2.log("clearOneTimePurchase onQueryFailed, " + str);
        RecorderUtils.showMessage(StringDecoder.decode("", ""), 0, 0, 30, false, false);
    }

    @Override
    public final void onInitFailed(String str) {
        LogUtils2.log("clearOneTimePurchase initFailed, " + str);
        RecorderUtils.showMessage(StringDecoder.decode("", ""), 0, 0, 30, false, false);
    }
}
