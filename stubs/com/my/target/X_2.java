// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): an ad loader; loads no ad.
package com.my.target;

public class X_2 {
    public interface b_2 {}
}
