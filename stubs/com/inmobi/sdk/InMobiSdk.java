// Stand-in for the InMobi ads SDK: it never initializes; a waiting listener is told so with an error.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void b() {}

    public static void b(SdkInitializationListener listener, String reason) {
        if (listener != null) listener.onInitializationComplete(new Error(reason == null ? "InMobi SDK not available" : reason));
    }
}
