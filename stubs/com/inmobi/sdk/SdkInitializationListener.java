// Stand-in for the InMobi ads SDK: init result callback (error is non-null: the SDK never starts here).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
