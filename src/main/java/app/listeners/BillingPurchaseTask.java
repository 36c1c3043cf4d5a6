/*
 * Serves two roles depending on how it is used. As a SyncGuard block it records each entry of a
 * map from string keys to integer counts as dropped events in the EventStore's health metrics. As
 * a purchases listener it passes billing results to mh.b. The role decides what the two fields
 * must hold.
 */
package app.listeners;

import app.billing.PurchasesListener;
import app.eventstore.EventStore;
import app.metrics.DroppedEvent;
import app.sync.SyncGuard;

import com.inmobi.media.mh;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class BillingPurchaseTask implements PurchasesListener, SyncGuard.Block {

    public final Object owner;
    public final Object purchases;

    public BillingPurchaseTask(Object owner, Object purchases) {
        this.owner = owner;
        this.purchases = purchases;
    }

    @Override // app.sync.SyncGuard.Block
    public Object execute() {
        EventStore eventStore = (EventStore) this.owner;
        // getClass() throws NullPointerException here if owner is null, before any entry is read.
        eventStore.getClass();
        // Every entry is recorded as dropped with an invalid payload.
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.purchases).entrySet()) {
            // Each Integer count is widened to long. A null count throws on unboxing, and an empty
            // map records nothing.
            long intValue = ((Integer) entry.getValue()).intValue();
            DroppedEvent.Reason reason = DroppedEvent.Reason.INVALID_PAYLOD;
            final String str = (String) entry.getKey();
            eventStore.healthMetrics.recordDropped(intValue, reason, str);
        }
        // Returns null because the block yields no value.
        return null;
    }

    @Override // app.billing.PurchasesListener
    public void onPurchases(com.android.billingclient.api.a_2 result, List list) {
        // In this role the purchases field holds the Function1 callback, which goes to mh.b with
        // the billing result and list.
        mh.b((mh) this.owner, (Function1) this.purchases, result, list);
    }
}
