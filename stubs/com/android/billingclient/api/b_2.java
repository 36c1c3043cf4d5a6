// Stand-in for Play Billing (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.android.billingclient.api;

public class b_2 {
    public static Object a;
    public static Object i;
    public static Object j;
    public static Object l;
    public static Object m;
    public static Object n;
    public static Object o;
    public static Object p;
    public static Object q;
    public static Object r;
    public static Object s;
    public static Object t;
    public static Object u;
    public static Object v;
    public static Object w;
    public static Object y;
    public static Object z;
}
