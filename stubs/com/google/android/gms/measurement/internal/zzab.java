// Stand-in for Firebase Analytics (an obfuscated SDK internal): does nothing; calls return null.
package com.google.android.gms.measurement.internal;

public class zzab {
}
