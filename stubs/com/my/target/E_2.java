// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.my.target;

import android.content.Context;
import android.view.View;

public class E_2 {
    public Slot j;
    public View d;
    public Object a;
    public final Presenter c = new Presenter();

    public void h() {
    }

    public static class Slot {
        public void c() {
        }
    }

    public static class Presenter {
        public void g(Object ad, Context context) {
        }
    }
}
