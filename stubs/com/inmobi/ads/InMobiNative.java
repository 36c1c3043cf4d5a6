// Stand-in for the InMobi ads SDK: a native ad that never loads (no media view).
package com.inmobi.ads;

import android.view.View;

public class InMobiNative {
    public View getMediaView() { return null; }
}
