// Stand-in for the InMobi ads SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.inmobi.media;

public class Ki {
    public Object onVerticalScrollEvent(Object... a) { return null; }
}
