// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a click listener type.
package com.my.target;

public class T_2 {
    public interface a_2 {}
}
