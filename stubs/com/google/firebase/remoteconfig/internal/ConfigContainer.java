// Stand-in for Firebase (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
