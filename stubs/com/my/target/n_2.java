// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a banner view; its click listener is never set here.
package com.my.target;

public class n_2 {
    public A_2.b_2 p;
}
