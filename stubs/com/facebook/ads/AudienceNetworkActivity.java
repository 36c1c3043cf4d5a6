// Stand-in for the Meta Audience Network SDK (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.facebook.ads;

public class AudienceNetworkActivity {
    public static Object b;
}
