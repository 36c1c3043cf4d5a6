// Stand-in for Firebase Analytics (an obfuscated SDK internal): a network result callback.
package com.google.android.gms.measurement.internal;

import java.io.IOException;
import java.util.Map;

public interface zzfu {
    void d(String name, int status, IOException error, byte[] response, Map<?, ?> headers);
}
