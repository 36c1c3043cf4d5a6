// Stand-in for Play Billing internals: builds the log record of a billing result.
package billingcore;

import com.android.billingclient.api.a_2;

public final class BillingResults {
    public static Object create(int reason, int operation, a_2 result) { return result; }
}
