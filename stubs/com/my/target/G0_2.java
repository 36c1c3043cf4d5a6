// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.my.target;

public class G0_2 {
    public a_2 a;

    public interface a_2 {
        void j(app.banner.AdBanner banner, Object extra, int kind, android.content.Context context);
    }
}
