// Stand-in for Play Core (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.google.android.play.core.install.model;

public class UpdateAvailability {
    public static Object DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
    public static Object UPDATE_AVAILABLE;
    public static Object UPDATE_NOT_AVAILABLE;
}
