// Stand-in for Play Billing internals: the background consume request (never started: the client never connects).
package tasks;

import billingcore.BillingFeatureClient;
import java.util.concurrent.Callable;

public final class ConsumeTask implements Callable<Object> {
    public ConsumeTask(BillingFeatureClient client, Object params, Object listener, int kind) {}

    @Override
    public Object call() { return null; }
}
