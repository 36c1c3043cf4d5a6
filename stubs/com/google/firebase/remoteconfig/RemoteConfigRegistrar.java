// Stand-in for Firebase: does nothing; calls return null.
package com.google.firebase.remoteconfig;

public class RemoteConfigRegistrar {
    public static Object a(Object... a) { return null; }
}
