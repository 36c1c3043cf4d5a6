// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a carousel view.
package com.my.target;

public class I0_2 {
    public void a(int position) {}

    public static class a_2 {
        public I0_2 this$0;
    }
}
