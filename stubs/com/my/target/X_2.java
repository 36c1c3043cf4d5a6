// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): an ad loader; loads no ad.
package com.my.target;

public class X_2 {
    public b_2 d;

    public interface b_2 {
        default void k(W7.N1_2 section, W7.K0_2 source) {}
    }
}
