// Stand-in for Firebase (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.google.firebase.remoteconfig.internal;

public class b_2 {
}
