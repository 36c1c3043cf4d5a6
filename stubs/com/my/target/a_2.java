// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): an ad view controller; loads no ad.
package com.my.target;

public class a_2 {
    public static Object e;
    public b_2 b;

    public interface b_2 {
        void a(boolean z);
    }

    public static Object e(Object... a) { return null; }
}
