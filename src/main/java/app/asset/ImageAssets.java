/*
 * Tracks string-keyed image entries, an images folder and an optional delegate, and replaces an
 * entry's bitmap under a shared lock. Context, map and delegate are kept only for a View callback;
 * otherwise the map is a new empty one and context and delegate are null.
 */
package app.asset;

import app.tasks2.ImageDelegate;
import app.tasks2.ImageEntry;

import diagnostics.LottieLog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

public final class ImageAssets {

    /**
     * Static, so one lock serialises bitmap updates across every ImageAssets instance.
     */
    public static final Object lock = new Object();

    public final Context context;

    public final HashMap imageAssets;

    public ImageDelegate delegate;

    public String imagesFolder;

    public ImageAssets(Drawable.Callback callback, String str, ImageDelegate imageDelegate, HashMap map) {
        // A non-empty folder gets a trailing slash, so "images" becomes "images/"; null, empty and
        // already-slashed values pass through unchanged.
        if (!TextUtils.isEmpty(str) && str.charAt(str.length() - 1) != '/') {
            str = str.concat("/");
        }
        this.imagesFolder = str;
        if (callback instanceof View) {
            this.context = ((View) callback).getContext();
            this.imageAssets = map;
            this.delegate = imageDelegate;
        } else {
            LottieLog.warn("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap();
            this.context = null;
        }
    }

    public final void updateBitmap(String str, Bitmap bitmap) {
        // The key must already have an entry, or the cast value is null and the assignment throws
        // NullPointerException.
        synchronized (lock) {
            ((ImageEntry) this.imageAssets.get(str)).bitmap = bitmap;
        }
    }
}
