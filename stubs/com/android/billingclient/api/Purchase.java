// Stand-in for Play Billing (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.android.billingclient.api;

public class Purchase {
}
