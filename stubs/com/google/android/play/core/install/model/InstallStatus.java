// Stand-in for Play Core (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.google.android.play.core.install.model;

public class InstallStatus {
    public static Object DOWNLOADED;
}
