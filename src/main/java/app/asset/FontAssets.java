/*
 * Holds font-loading state for a drawable: a callback pool, two empty maps, the ".ttf" extension
 * and an optional delegate. The AssetManager comes from the callback's context only when the
 * callback is a View; otherwise a warning is logged and assets stays null.
 */
package app.asset;

import app.color.TaggedCallbacks;
import app.tasks2.FontDelegate;

import diagnostics.LottieLog;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class FontAssets {

    public final TaggedCallbacks pool;

    public final HashMap fontMap;

    public final HashMap fontCache;

    public final String fileExtension;

    public FontDelegate fontAssetDelegate;

    public final AssetManager assets;

    public FontAssets(Drawable.Callback callback, FontDelegate delegate) {
        this.pool = new TaggedCallbacks(1);
        this.fontMap = new HashMap();
        this.fontCache = new HashMap();
        this.fileExtension = ".ttf";
        this.fontAssetDelegate = delegate;
        // A null callback also fails instanceof, so it takes the warning branch.
        if (callback instanceof View) {
            this.assets = ((View) callback).getContext().getAssets();
        } else {
            LottieLog.warn("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
        }
    }
}
