// Stand-in for Firebase: does nothing; calls return null.
package com.google.firebase.datatransport;

public class TransportRegistrar {
    public static Object a(Object... a) { return null; }
}
