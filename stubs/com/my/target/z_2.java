// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a close-callback holder.
package com.my.target;

public class z_2 {
    public interface a_2 {
        void b();
    }
}
