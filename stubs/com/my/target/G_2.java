// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a banner presenter; shows no ad.
package com.my.target;

import android.view.View;
import java.lang.ref.WeakReference;

public class G_2 {
    public View g;
    public Object a, f;
    public WeakReference<View> d;
    public k_2 b;
    public boolean i;
}
