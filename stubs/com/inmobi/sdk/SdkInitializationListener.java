// Stand-in for the InMobi ads SDK (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.inmobi.sdk;

public class SdkInitializationListener {
}
