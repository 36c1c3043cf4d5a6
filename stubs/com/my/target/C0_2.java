// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a video loader; loads nothing.
package com.my.target;

public class C0_2 {
    public void a(String url, String path) {}

    public boolean b(String url, A0_2.a request) { return false; }
}
