/*
 * Acts as the callback that consumes one purchase once a billing client is handed over, reporting
 * each failure to the ConsumeListener. onError forwards initialisation errors unchanged.
 * onClientReady checks the client and purchase, wraps the purchase token in a TaggedWrapper and
 * routes every outcome through a NativeLoaderHelper built around this object. It either reports a
 * not-ready client at once or starts a ConsumeTask with a 30000 ms timeout on the client's
 * handler.
 */
package app.billing;

import app.support.NativeLoaderHelper;

import tasks.ConsumeTask;

import app.subscribe.ConsumeListener;

import chunks.ChunkRecordManager;

import billingcore.BillingResults;

import billingcore.BillingFeatureClient;

import app.util.TaggedWrapper;

import purchase.PurchaseCallback;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;

public final class PurchaseConsumeListener implements PurchaseCallback {
    public final BillingLog billingLog;
    public final Purchase purchase;
    public final Context context;
    public final ConsumeListener callback;

    public PurchaseConsumeListener(BillingLog owner, Purchase purchase,
                                   Context context,
                                   ConsumeListener callback) {
        this.billingLog = owner;
        this.purchase = purchase;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(String errorMessage) {
        this.callback.onInitFailed(errorMessage);
    }

    @Override
    public final void onClientReady(BillingFeatureClient billingClient) {
        if (billingClient != null) {
            // Only a non-null purchase whose b() returns 1 is consumed; any other value goes to
            // onConsumeFailed further down.
            if (this.purchase != null && this.purchase.b() == 1) {
                String purchaseToken = this.purchase.c();
                if (purchaseToken == null) {
                    // A missing token is thrown as an exception rather than reported to the
                    // listener.
                    throw new IllegalArgumentException("Purchase token must be set");
                } else {
                    TaggedWrapper tag = new TaggedWrapper(9);
                    tag.delegate = purchaseToken;
                    NativeLoaderHelper helper = new NativeLoaderHelper(this);

                    // When the client is not ready, no task starts; the result is logged under
                    // code 2 and given to the helper, which is also the object handed to the
                    // consume task.
                    if (!billingClient.isReady()) {
                        a_2 clientNotReadyResult = b_2.j;
                        billingClient.logEvent(BillingResults.create(2, 4, clientNotReadyResult));
                        helper.onResult(clientNotReadyResult);
                    } else if (billingClient.executeAsync(new ConsumeTask(billingClient, tag, helper, 1), 30000L,
                            new ChunkRecordManager(billingClient, helper, tag), billingClient.getHandler()) == null) {
                        // The consume request could not be started
                        a_2 errorResult = billingClient.getErrorResult();
                        // The client's own error result is logged under code 25 and forwarded to
                        // the helper.
                        billingClient.logEvent(BillingResults.create(25, 4, errorResult));
                        helper.onResult(errorResult);
                    }
                }
            } else {
                this.callback.onConsumeFailed("please check the purchase object.");
                BillingLog.report(this.context, "please check the purchase object.");
            }
        } else {
            // A null client counts as an initialisation failure, not a consume failure.
            this.callback.onInitFailed("init billing client return null");
            BillingLog.report(this.context, "init billing client return null");
        }
    }

}
