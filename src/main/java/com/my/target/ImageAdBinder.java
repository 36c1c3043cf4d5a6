/*
 * Shows an AdChoices icon in a ControlView and routes taps on it through a ClickDispatcher that
 * holds this binder, while an optional ClickStatTracker reports the icon's stats to the caller's
 * callback. bind stores the view weakly, makes it visible and supplies the icon only if the view
 * is empty; unbind reverses all of this. After unbind the reference is gone, so calling unbind
 * again only clears the callback.
 */
package com.my.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.banner.ControlView;
import app.clicks.ClickDispatcher;
import permission.FlowExtensions;
import image.ImageData;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Binds an AdChoices icon to an image view and handles clicks on it.
 */
public class ImageAdBinder {

    public final String sectionId;

    public final AdChoices imageData;
    public final ClickDispatcher clickListener;
    public final ClickStatTracker statHandler;

    /**
     * Weak, so the binder does not keep the view alive. It is null before bind and after unbind.
     */
    public WeakReference imageRef;

    /**
     * Holds the ImageLoader.Callback given to the constructor and is cast back to it when the icon
     * is loaded.
     */
    public final Object listener;

    /**
     * Listener for clicks on the bound image.
     */
    public interface ClickCallback {
        /**
         * Called when the user clicked the image.
         */
        void onClick(Context context);
    }

    /**
     * With a null AdChoices all other fields stay null and bind just hides the view. A tracker is
     * created only for a non-empty stats list.
     */
    public ImageAdBinder(AdChoices imageAd, ImageLoader.Callback listener) {
        this.imageData = imageAd;
        this.listener = listener;
        if (imageAd == null) {
            statHandler = null;
            clickListener = null;
            sectionId = null;
            return;
        }
        List stats = imageAd.stats;
        if (stats == null || stats.isEmpty()) {
            statHandler = null;
        } else {
            FlowExtensions trackingAdEngine = new FlowExtensions();
            statHandler = new ClickStatTracker(stats, trackingAdEngine);
        }
        sectionId = imageAd.sectionId;
        clickListener = new ClickDispatcher(this, 13);
    }

    public final void unbind() {
        if (statHandler != null) {
            statHandler.clickCallback = null;
        }
        // A view that was never bound, or has been collected, leaves nothing to clear.
        ControlView image = imageRef != null ? (ControlView) imageRef.get() : null;
        if (image != null) {
            if (imageData != null) {
                // Cancels any icon load still aimed at this view before it is cleared.
                ImageLoader.cancel(imageData.icon, image);
            }
            image.setImageBitmap(null);
            image.setImageDrawable(null);
            image.setVisibility(View.GONE);
            image.setOnClickListener(null);
            imageRef.clear();
            imageRef = null;
        }
    }

    /**
     * Shows the icon in the given view and starts listening to its clicks.
     * @param callback - if not null, receives click events
     */
    public final void bind(ControlView imageView, ClickCallback callback) {
        if (imageData == null) {
            imageView.setImageBitmap(null);
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
            imageView.setOnClickListener(null);
            return;
        }
        if (statHandler != null) {
            // Without a tracker the callback is not stored, so it receives no click events.
            statHandler.clickCallback = callback;
        }
        imageRef = new WeakReference<>(imageView);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(clickListener);

        // The icon is supplied only to an empty view, so binding again to a view that already
        // shows it causes no reload. A bitmap the image already holds is used directly; otherwise
        // ImageLoader loads it using the constructor's callback.
        if (imageView.bitmap == null && imageView.drawable == null) {
            ImageData img = imageData.icon;
            Bitmap bitmap = img.getBitmap();
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                ImageLoader.load(img, imageView, (ImageLoader.Callback) listener);
            }
        }
    }
}
