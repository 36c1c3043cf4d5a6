// Stand-in for the AdMob SDK (com.google.android.gms.ads): no advertising id service here; asking for the id fails.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException { throw new IOException("Advertising id service not available"); }

    public static class Info {
        public String getId() { return null; }
    }
}
