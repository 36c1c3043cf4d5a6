// Stand-in for Firebase Analytics (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.google.android.gms.measurement.internal;

public class zzab {
}
