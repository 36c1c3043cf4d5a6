// Stand-in for Play Billing internals: the consume request's timeout handler (never started: the client never connects).
package chunks;

import billingcore.BillingFeatureClient;

public final class ChunkRecordManager implements Runnable {
    public ChunkRecordManager(BillingFeatureClient client, Object listener, Object params) {}

    @Override
    public void run() {}
}
