// Stand-in for the myTarget/VK ads SDK: does nothing, loads no ad; calls return null.
package com.my.target;

public class a0_2 {
    public A_2.b_2 A;
}
