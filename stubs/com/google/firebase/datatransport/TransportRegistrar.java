// Stand-in for Firebase (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.google.firebase.datatransport;

public class TransportRegistrar {
    public static Object a(Object... a) { return null; }
}
