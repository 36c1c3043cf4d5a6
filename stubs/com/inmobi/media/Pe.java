// Stand-in for the InMobi ads SDK (an obfuscated SDK internal): a network response (none is ever made here).
package com.inmobi.media;

public class Pe {
    public int c() { return 0; }

    public Object e() { return null; }
}
