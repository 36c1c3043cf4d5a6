// Stand-in for Play Billing (an obfuscated SDK internal): the fixed billing results (i = OK, j = disconnected, the rest = feature not supported).
package com.android.billingclient.api;

public class b_2 {
    public static final a_2 i = new a_2(0, ""), j = new a_2(-1, "Service connection is disconnected."), a = new a_2(6, ""), u = new a_2(5, "Unknown feature");
    public static final a_2 l = ns(), m = ns(), n = ns(), o = ns(), p = ns(), q = ns(), r = ns(), s = ns(), t = ns(), v = ns(), w = ns(), y = ns(), z = ns();

    private static a_2 ns() { return new a_2(-2, "Feature not supported"); }
}
