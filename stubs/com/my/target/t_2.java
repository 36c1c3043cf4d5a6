// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a view with a click handler that is never set here.
package com.my.target;

public class t_2 {
    public s0_2.a_2 e;
}
