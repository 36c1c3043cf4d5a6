// Stand-in for the InMobi ads SDK (an obfuscated SDK internal): a key-value store; keeps nothing.
package com.inmobi.media;

public class p9_2 {
    public void a(String key, String value) {}

    public void b(String key, String value) {}

    public void c(String key, String value) {}
}
