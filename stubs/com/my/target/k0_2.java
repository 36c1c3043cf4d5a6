// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): the MRAID view presenter; shows nothing here.
package com.my.target;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

public class k0_2 {
    public e_2 n;
    public Object i;
    public j0_2.d_2 k;

    public void f(Object state) {}

    public void i(String state) {}

    public void k(String url) {}

    public void g(String command, String message) {}

    public static class c_2 {
        public k0_2 a;
        public Dialog d;
    }

    public static class d_2 {
        public k0_2 this$0;
    }

    public static class e_2 extends FrameLayout {
        public e_2(Context context) { super(context); }

        public void setOnCloseListener(Object listener) {}
    }
}
