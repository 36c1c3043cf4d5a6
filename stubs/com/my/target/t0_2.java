// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): the standard ad engine; loads no ad.
package com.my.target;

import android.view.View;

public class t0_2 {
    public View a;
    public b_2 c = new b_2();
    public c_2 d = new c_2();
    public boolean h;
    public int i;

    public void b(Object ad) {}

    public void f() {}

    public static class a_2 {
        public t0_2 a;
    }

    public static class b_2 {
        public boolean f;

        public boolean a() { return false; }
    }

    public static class c_2 implements Runnable {
        @Override
        public void run() {}
    }
}
