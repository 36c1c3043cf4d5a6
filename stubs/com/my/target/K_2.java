// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a stats holder; sends nothing.
package com.my.target;

import android.content.Context;
import java.util.HashMap;

public class K_2 {
    public final HashMap<String, Object> a = new HashMap<>(), b = new HashMap<>();

    public void c(Context context) {}

    public static class a_2 {}
}
