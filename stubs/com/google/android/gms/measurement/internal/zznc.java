// Stand-in for Firebase Analytics (an obfuscated SDK internal): does nothing; calls return null.
package com.google.android.gms.measurement.internal;

public class zznc {
    public Object s(Object... a) { return null; }
    public Object w(Object... a) { return null; }
    public Object zzl(Object... a) { return null; }
}
