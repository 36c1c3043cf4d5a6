/*
 * Shows an optional add-photo tile followed by one thumbnail per path in photoPaths, all from one
 * view type, so each bind must undo whatever the other kind of item set on a recycled holder.
 * onBindViewHolder maps an adapter position to a photo index by subtracting one while showAddItem
 * is true, and getItemCount adds that extra slot. Thumbnails are decoded after layout through
 * decodeScaled, which subsamples and center-crops to the view size. Clicks go out through
 * PhotoListener with indexes into photoPaths, and because the list and showAddItem are read on
 * every bind, callers that change either must notify the adapter.
 */
package com.talvelor.feedback.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.FeedbackStyle;

import voicerecorder.audiorecorder.voice.R;

/**
 * Photo strip adapter. Handles:
 *  - "+" add-photo item at position 0 while [showAddItem] is true
 *  - Photo thumbnail items with a delete button
 */
public final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.RecyclerViewHolder> {

    /**
     * Held by reference, not copied: the caller's list is the data, and paths are read from it
     * again inside the posted decode runnable.
     */
    public final List<String> photoPaths;
    public final FeedbackStyle style;
    public final PhotoListener listener;
    /**
     * Starts true; while true, position 0 is the add tile and every photo sits one position later.
     */
    public boolean showAddItem;
    /**
     * Created on the first photo bind and then shared by every photo container, so its color and
     * radius come from the style at that first bind.
     */
    public GradientDrawable background;

    public PhotoAdapter(List<String> data, FeedbackStyle style, PhotoListener listener) {
        this.photoPaths = data;
        this.style = style;
        this.listener = listener;
        this.showAddItem = true;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fb_item_rcv_photo, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        holder.deleteView.setImageResource(R.drawable.fb_svg_delete);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        boolean isAddSlot = position == 0 && showAddItem;
        if (isAddSlot) {
            bindAddItem(holder);
        } else {
            // With the add tile shown, position 3 maps to photoPaths index 2; without it, position
            // 3 is index 3.
            int photoIndex = showAddItem ? position - 1 : position;
            bindPhotoItem(holder, photoIndex);
        }
    }

    @Override
    public int getItemCount() {
        // Example: three paths give 4 items with the add tile and 3 without.
        return showAddItem ? photoPaths.size() + 1 : photoPaths.size();
    }

    public final void bindAddItem(RecyclerViewHolder holder) {
        // Holders are recycled between add and photo items, so the padding, styled background and
        // delete button a photo bind set must be reset here.
        holder.container.setPadding(0, 0, 0, 0);
        int color = ContextCompat.getColor(holder.container.getContext(), android.R.color.transparent);
        holder.container.setBackgroundColor(color);

        // Different icon when there are no photos yet
        int iconRes = photoPaths.isEmpty() ? R.drawable.fb_svg_photo : R.drawable.fb_svg_add_photo;
        holder.photoView.setImageResource(iconRes);
        holder.deleteView.setVisibility(View.GONE);
        // The listener sits on the image itself; bindPhotoItem clears it so a recycled photo item
        // does not keep opening the picker.
        holder.photoView.setOnClickListener(v -> listener.onClickAddPhoto());
    }

    public final void bindPhotoItem(RecyclerViewHolder holder, int dataIndex) {
        // Clearing the old image and listener keeps a recycled holder from showing the previous
        // photo or acting as the add tile until the new decode lands.
        holder.photoView.setImageDrawable(null);
        holder.photoView.setOnClickListener(null);

        // Apply style
        holder.container.setPadding(style.padding, style.padding, style.padding, style.padding);
        int bgColor = ContextCompat.getColor(holder.container.getContext(), style.bgColor);
        if (background == null) {
            background = new GradientDrawable();
            background.setColor(bgColor);
            if (background != null) {
                // The radius grows by half the padding in integer division: cornerRadius 10 with
                // padding 5 gives 12.
                background.setCornerRadius(style.cornerRadius + style.padding / 2);
            }
        }
        holder.container.setBackground(background);

        // Decode photo (post to ensure view has measured size)
        holder.photoView.post(() -> {
            // If layout has not happened yet either size may be 0, and decodeScaled then decodes
            // at full size. The path is read when this runs, so photoPaths must still hold
            // dataIndex at that time.
            int w = holder.photoView.getWidth();
            int h = holder.photoView.getHeight();
            String path = photoPaths.get(dataIndex);
            Bitmap bitmap = decodeScaled(path, w, h);
            holder.photoView.setImageDrawable(new BitmapDrawable(holder.photoView.getResources(), bitmap));
        });

        holder.deleteView.setVisibility(View.VISIBLE);
        // dataIndex is captured at bind time and already excludes the add tile.
        holder.deleteView.setOnClickListener(v -> listener.onClickDelPhoto(dataIndex));
    }

    /**
     * Returns a bitmap subsampled toward the requested size and center-cropped to its aspect
     * ratio, or null when the final decode fails.
     */
    public final Bitmap decodeScaled(String filePath, int reqWidth, int reqHeight) {
        if (reqWidth <= 0 || reqHeight <= 0) {
            return BitmapFactory.decodeFile(filePath);
        }

        // Decode bounds only first
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(filePath, options);

        int imgWidth = options.outWidth;
        int imgHeight = options.outHeight;
        int inSampleSize = 1;
        if (imgWidth > reqWidth || imgHeight > reqHeight) {
            double widthRatio = imgWidth * 1.0 / reqWidth;
            double heightRatio = imgHeight * 1.0 / reqHeight;
            // Example: a 4000x3000 image for a 200x200 view gives ratios 20 and 15, so 20, which
            // the halving below turns into a sample size of 10.
            inSampleSize = (int) Math.max(widthRatio, heightRatio);
            if (inSampleSize >= 2) {
                inSampleSize /= 2;
            }
        }

        // Decode with sample size
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }

        // Crop to the target aspect ratio
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float bitmapAspectRatio = width * 1f / height;
        float targetAspectRatio = reqWidth * 1f / reqHeight;
        // Exact float comparison: only an identical ratio skips the crop.
        if (bitmapAspectRatio != targetAspectRatio) {
            int newWidth, newHeight, dx = 0, dy = 0;
            // Example: a 500x375 decode for a square view is wider than the target, so it keeps
            // height 375, takes width 375 and starts at dx 62, cutting equal strips from both
            // sides.
            if (bitmapAspectRatio > targetAspectRatio) {
                newHeight = height;
                newWidth = (int) (height * targetAspectRatio);
                dx = (width - newWidth) / 2;
            } else {
                newWidth = width;
                newHeight = (int) (width / targetAspectRatio);
                dy = (height - newHeight) / 2;
            }
            bitmap = Bitmap.createBitmap(bitmap, dx, dy, newWidth, newHeight);
        }
        return bitmap;
    }

    /**
     * Implemented by the host; both callbacks come from click listeners set in the bind methods.
     */
    public interface PhotoListener {
        /** Called when the "+" add photo button is clicked. */
        void onClickAddPhoto();

        /**
         * Called when the delete button is clicked on a photo item.
         *
         * @param pos index within [photoPaths] (0-based, "+"-item excluded)
         */
        void onClickDelPhoto(int pos);
    }

    /**
     * Looks up the three child views once per inflated row; the bind methods only reconfigure
     * them.
     */
    public final class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public ImageView deleteView;
        public FrameLayout container;

        public RecyclerViewHolder(@NonNull View view) {
            super(view);
            photoView = view.findViewById(R.id.iv_photo);
            deleteView = view.findViewById(R.id.iv_delete);
            container = view.findViewById(R.id.fl_container);
        }
    }
}
