// Stand-in for Guava's LocalCache internals (obfuscated; the real ones are package-private): a loading value reference.
package com.google.common.cache;

import com.google.common.util.concurrent.SettableFuture;

public class e_2 {
    public static class l_2 {
        public final SettableFuture<Object> b = SettableFuture.create();
    }
}
