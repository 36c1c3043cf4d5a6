// Stand-in for Firebase: does nothing; calls return null.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
