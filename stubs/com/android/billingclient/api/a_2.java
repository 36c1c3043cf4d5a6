// Stand-in for Play Billing (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.android.billingclient.api;

public class a_2 {
}
