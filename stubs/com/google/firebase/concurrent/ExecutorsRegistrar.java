// Stand-in for Firebase (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.google.firebase.concurrent;

public class ExecutorsRegistrar {
    public static Object a;
    public static Object b;
    public static Object c;
}
