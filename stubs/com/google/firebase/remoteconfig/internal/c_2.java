// Stand-in for Firebase (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.google.firebase.remoteconfig.internal;

public class c_2 {
    public static class a_2 {}
}
