// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.my.target;

public class D_2 {
    public java.lang.ref.WeakReference<Object> f = new java.lang.ref.WeakReference<>(null);
}
