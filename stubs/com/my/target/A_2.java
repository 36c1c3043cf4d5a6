// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a click listener holder.
package com.my.target;

public class A_2 {
    public interface b_2 {
        void a(int kind);

        void c();
    }
}
