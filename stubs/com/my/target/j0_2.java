// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): an ad presenter.
package com.my.target;

public class j0_2 {
    public t0_2.a_2 l;

    public static class d_2 {
        public j0_2 a;
    }
}
