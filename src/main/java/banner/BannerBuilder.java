package banner;

import android.content.Context;

import bannerstyle.StyleHolder;

/** Ad banner built from an ad's texts; there is no ad network here, so nothing is shown. */
public final class BannerBuilder {
    public static Object build(String title, String name, String subtitle, String format, String tag, String label, String key,
                               String index, StyleHolder style, String hint, float scale, int count, boolean flag, Context context) {
        return null;
    }

    public static void show(Context context, Object banner) {
    }
}
