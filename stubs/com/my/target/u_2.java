// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a banner view; its click listener is never set here.
package com.my.target;

public class u_2 {
    public T_2.a_2 s;
    public android.view.View j;
    public Container f;

    // The ad's container; refreshing the views it tracks does nothing here.
    public static class Container extends android.widget.FrameLayout {
        public Container(android.content.Context context) {
            super(context);
        }

        public void updateViews(int start, android.view.View... views) {}
    }
}
