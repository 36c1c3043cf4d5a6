// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a view with a click handler that is never set here.
package com.my.target;

import android.view.View;

public class s0_2 {
    public a_2 g;

    public interface a_2 {
        void a(int kind, View view);
    }
}
