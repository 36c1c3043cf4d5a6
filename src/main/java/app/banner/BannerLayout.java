/*
 * Measures and positions the children of a banner view in one of two arrangements, chosen by
 * comparing width with height. The portrait arrangement puts the media on top, with texts and a
 * button row below. The landscape arrangement puts the media either beside the content or across
 * the whole view with the content over its bottom. onMeasure fits the media into the space by its
 * ratio, sets which blocks are visible and measures every child; onLayout then places children
 * from those measured sizes, so it relies on onMeasure having run for the same bounds. setBanner
 * fills the mediaWidth and mediaHeight fields that onMeasure reads.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import app.media.ImageData;
import app.media.MediaSize;

/**
 * Declares no fields of its own; the views, sizes and listeners it uses are inherited from
 * BannerViewBase.
 */
public final class BannerLayout
        extends BannerViewBase {

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are read; the measure-spec modes are ignored, so every child is sized
        // from these numbers whatever mode the parent sent.
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int imageWeight = mediaWidth;
        int imageHeight = mediaHeight;

        int width = widthSize;
        int height = heightSize;
        // Fit the media into the available space, keeping its aspect ratio.
        if (imageWeight > 0 && imageHeight > 0) {
            // side is the media aspect ratio, width over height.
            float side = imageWeight / (float) imageHeight;
            // True when the width scale is the smaller of the two scales, meaning width limits the
            // fit; with space 1080x1920 and media 1280x720 the scales are 0.84 and 2.67, so width
            // limits.
            boolean widthIsBigger = (widthSize / (float) imageWeight) == Math.min((float) widthSize / (float) imageWeight, (float) heightSize / (float) imageHeight);
            if (widthIsBigger && side > 0.f) {
                width = widthSize;
                // Continuing that example, height = 1080 / 1.78 = 607, giving a 1080x607 media
                // box.
                height = (int) (widthSize / side);
            } else {
                // Height limits here; with space 1920x1080 and media 720x1280 the scales are 2.67
                // and 0.84, so height = 1080 and width = 1080 * 0.5625 = 607.
                height = heightSize;
                width = (int) (heightSize * side);
            }
        }

        // When the media size is unknown (zero or negative), the box stays the whole space; the
        // media view gets the box exactly, while logo and image may be smaller.
        LayoutUtils.measureView(width, height, MeasureSpec.AT_MOST, this.logo);
        LayoutUtils.measureView(width, height, MeasureSpec.AT_MOST, this.imageView);
        LayoutUtils.measureView(width, height, MeasureSpec.EXACTLY, mediaView);

        LayoutUtils.measureView(labelSize, labelSize, MeasureSpec.AT_MOST, adLabel);
        // These square views get innerPadding on each side around secondarySize, matching
        // onLayout, which offsets them outward by innerPadding so their content lines up with the
        // unpadded secondary button.
        LayoutUtils.measureView(innerPadding * 2 + secondarySize, innerPadding * 2 + secondarySize, MeasureSpec.EXACTLY, thumbnail);
        LayoutUtils.measureView(innerPadding * 2 + secondarySize, innerPadding * 2 + secondarySize, MeasureSpec.EXACTLY, primaryButton);
        LayoutUtils.measureView(secondarySize, secondarySize, MeasureSpec.EXACTLY, secondaryButton);
        LayoutUtils.measureView(innerPadding * 2 + secondarySize, innerPadding * 2 + secondarySize, MeasureSpec.EXACTLY, controlView);

        // Portrait only when strictly narrower than tall; a square view takes the landscape path.
        if (widthSize < heightSize) {
            contentView.setVisibility(View.VISIBLE);
            ctaView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            imageBlock.setVisibility(View.GONE);

            // Content width leaves room for one secondarySize; the call-to-action block then takes
            // exactly the content's measured height.
            LayoutUtils.measureView(widthSize - secondarySize, heightSize, MeasureSpec.AT_MOST, contentView);
            LayoutUtils.measureView(widthSize, contentView.getMeasuredHeight(), MeasureSpec.EXACTLY, ctaView);

            // A tall media leaves no room for the subtitle.
            if (LayoutUtils.maxOf(logo != null ? logo.getMeasuredHeight() : 0, imageView.getMeasuredHeight()) * 1.6 > heightSize) {
                // The subtitle is dropped when the taller of logo and image, times 1.6, exceeds
                // the height; with height 1000 a 700 media gives 1120. An empty title keeps
                // whatever visibility it had in this case.
                subtitleText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(titleText.getText())) {
                    titleText.setVisibility(View.VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(subtitleText.getText())) {
                    subtitleText.setVisibility(View.VISIBLE);
                } else {
                    subtitleText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(titleText.getText())) {
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    titleText.setVisibility(View.GONE);
                }
            }

            int doubleSpacing = spacing * 2;
            // Width left after four spacings, the control view and the ad label, which is why
            // those two are measured before this line.
            int buttonRowWidth = widthSize - spacing * 4 - controlView.getMeasuredWidth() - adLabel.getMeasuredWidth();
            buttonRow.measure(MeasureSpec.makeMeasureSpec(buttonRowWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(buttonRowHeight, MeasureSpec.EXACTLY));
            // Both texts are measured after their visibility is set, each within the view size
            // less two spacings.
            int textWidth = widthSize - doubleSpacing;
            int textHeight = heightSize - doubleSpacing;
            LayoutUtils.measureView(textWidth, textHeight, MeasureSpec.AT_MOST, subtitleText);
            LayoutUtils.measureView(textWidth, textHeight, MeasureSpec.AT_MOST, titleText);
            LayoutUtils.measureView(widthSize, heightSize, MeasureSpec.EXACTLY, titleView);
        } else {
            // Landscape shows no subtitle, title or call-to-action block.
            subtitleText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            ctaView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            if (fitsSideBySide(widthSize)) {
                imageBlock.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                LayoutUtils.measureView(widthSize, heightSize, MeasureSpec.AT_MOST, imageBlock);
                // Content gets the width left beside the media column and an equal height bound;
                // with width 1200 and an 800 image that is at most 400x400.
                width = widthSize - LayoutUtils.maxOf(logo != null ? logo.getMeasuredWidth() : 0, imageView.getMeasuredWidth());
                height = width;

                LayoutUtils.measureView(width, height, MeasureSpec.AT_MOST, contentView);
            } else {
                imageBlock.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);

                LayoutUtils.measureView(widthSize, heightSize, MeasureSpec.AT_MOST, contentView);
            }

            // The title block takes exactly the content's measured size, so it must follow the
            // content measurement in both branches.
            LayoutUtils.measureView(contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), MeasureSpec.EXACTLY, titleView);
        }
        // The right icon is measured only when the left one is visible, and takes the left icon's
        // height.
        if (leftIcon.getVisibility() == View.VISIBLE) {
            LayoutUtils.measureView(iconSize, iconSize, MeasureSpec.EXACTLY, leftIcon);
            if (rightIcon.getVisibility() == View.VISIBLE) {
                rightIcon.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(leftIcon.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }

        LayoutUtils.measureView(iconSize, iconSize, MeasureSpec.EXACTLY, closeButton);

        LayoutUtils.measureView(widthSize, soundHeight, MeasureSpec.EXACTLY, soundPanel);
        // The view always reports exactly the incoming sizes, whatever the media fit.
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int sPadding;
        int rootWidth;
        int rootHeight;
        int h;
        int t;
        int l;
        int w;
        int imgX1 = 0;
        int imgX2 = 0;
        int imgY1 = 0;
        int imgY2 = 0;
        // Placed first because the portrait branch later anchors the control view and ad label
        // above this panel's top.
        if (soundPanel.getVisibility() == View.VISIBLE) {
            LayoutUtils.placeTop(soundPanel, bottom - top, left);
        }
        rootWidth = right - left;
        rootHeight = bottom - top;
        sPadding = spacing;
        // Same strict portrait test as onMeasure, so the branch agrees with the visibility set
        // there when the bounds match the measured size.
        if (rootWidth < rootHeight) {
            if (primaryButton.getVisibility() == View.VISIBLE) {
                // Shifting by innerPadding puts the padded primary button's content where the
                // secondary button would sit; with spacing 16 and innerPadding 6 it lands at top +
                // 10 instead of top + 16.
                LayoutUtils.placeLeft(primaryButton, top + sPadding - innerPadding, rootWidth - (sPadding - innerPadding));
            } else {
                LayoutUtils.placeLeft(secondaryButton, top + sPadding, rootWidth - sPadding);
            }
            LayoutUtils.placeAt(contentView, top, left);

            // The button row spans from x 0 to right, with its bottom bottomPadding above the
            // view's bottom.
            LayoutUtils.layoutBounds(buttonRow, 0, bottom - bottomPadding - buttonRow.getMeasuredHeight(), right, bottom - bottomPadding);
            LayoutUtils.layoutBounds(logo, left, top, right, bottom);
            // The image is laid out only when it was measured with a non-zero size.
            if (imageView.getMeasuredWidth() > 0 && imageView.getMeasuredHeight() > 0) {
                LayoutUtils.layoutBounds(imageView, left, top, right, bottom);
            }

            // Media bounds run from the logo's left and top to the farther right and bottom of
            // logo and image; the media view is laid over them.
            imgX1 = logo != null ? logo.getLeft() : 0;
            imgY1 = logo != null ? logo.getTop() : 0;
            imgX2 = LayoutUtils.maxOf(logo != null ? logo.getRight() : 0, imageView.getRight());
            imgY2 = LayoutUtils.maxOf(logo != null ? logo.getBottom() : 0, imageView.getBottom());
            mediaView.layout(imgX1, imgY1, imgX2, imgY2);

            // t becomes the height the text block needs: with spacing 16, title 40 and a visible
            // subtitle 30, t = 8 + 40 + 30 + 16 = 94.
            h = sPadding / 2;
            t = h + titleText.getMeasuredHeight();
            if (subtitleText.getVisibility() == View.VISIBLE) {
                t += subtitleText.getMeasuredHeight() + sPadding;
            }

            // l centres the subtitle within the width less two spacings, and w is reused as the
            // centred left of the title; with width 1080 and a 600 subtitle, l = 16 + 224 = 240.
            w = rootWidth - 2 * sPadding;
            l = sPadding + (w - subtitleText.getMeasuredWidth()) / 2;
            w = sPadding + (w - titleText.getMeasuredWidth()) / 2;

            // h is the lowest media edge, the top of the gap above the button row.
            h = LayoutUtils.maxOf(imageView.getBottom(), imgY2);
            // When the text block fits the gap it is centred there; with h 700, row top 1000 and t
            // 94, t = 700 + 206 / 2 = 803.
            if (t < buttonRow.getTop() - h) {
                t = h + (buttonRow.getTop() - h - t) / 2;

                LayoutUtils.placeAt(subtitleText, t, l);

                // The title goes below the subtitle, but never above the centered position.
                t = LayoutUtils.maxOf(t, subtitleText.getBottom() + gap);

                LayoutUtils.placeAt(titleText, t, w);
            } else {
                // Without room, only the title is placed, keyed to the button row's top less one
                // spacing, and the subtitle collapses to an empty rectangle at the origin.
                LayoutUtils.placeTop(titleText, buttonRow.getTop() - sPadding, w);
                subtitleText.layout(0, 0, 0, 0);
            }

            // The title block is anchored one spacing above the first positive top among subtitle,
            // title and button row; a collapsed subtitle has top 0 and falls through to the next.
            t = subtitleText.getTop() > 0 ? subtitleText.getTop() : titleText.getTop() > 0 ? titleText.getTop() : buttonRow.getTop();
            t = t - sPadding;

            LayoutUtils.placeAt(ctaView, contentView.getTop(), contentView.getLeft());
            LayoutUtils.placeAt(titleView, t, left);

            // The thumbnail's anchor is the lesser of the media bottom and the title block's top,
            // shifted by spacing less innerPadding.
            h = Math.max(imgY2, imageView.getBottom());
            h = Math.min(titleView.getTop(), h);
            LayoutUtils.placeEnd(thumbnail, h - (sPadding - innerPadding), right - (sPadding - innerPadding));
            // Passes true when the image runs below the title block's top by more than a tenth of
            // its measured height; a 600 image overlapping by 80 exceeds 60.
            bannerActions.c(imageView.getBottom() - titleView.getTop() > 0.1 * (double) imageView.getMeasuredHeight());

            // Control view and ad label sit one spacing above the sound panel's top when it is
            // shown, otherwise above the bottom.
            h = soundPanel.getVisibility() == View.VISIBLE ? soundPanel.getTop() : bottom;
            h = h - sPadding;
            LayoutUtils.placeEnd(controlView, h, right - sPadding);
            LayoutUtils.placeTop(adLabel, h, sPadding);
        } else {
            // Landscape uses sideMargin instead of spacing for the button offsets.
            if (primaryButton.getVisibility() == View.VISIBLE) {
                LayoutUtils.placeLeft(primaryButton, top + sideMargin - innerPadding, rootWidth - (sideMargin - innerPadding));
            } else {
                LayoutUtils.placeLeft(secondaryButton, top + sideMargin, rootWidth - sideMargin);
            }
            if (fitsSideBySide(rootWidth)) {
                // The media column starts at the left edge, takes its measured width and spans the
                // full height.
                LayoutUtils.layoutBounds(imageView, left, top, left + imageView.getMeasuredWidth(), bottom);
                LayoutUtils.layoutBounds(logo, left, top, left + (logo != null ? logo.getMeasuredWidth() : 0), bottom);

                imgX1 = logo != null ? logo.getLeft() : imageView.getLeft();
                imgX2 = logo != null ? logo.getRight() : imageView.getRight();
                imgY2 = logo != null ? logo.getBottom() : imageView.getBottom();
                imgY1 = logo != null ? logo.getTop() : imageView.getTop();

                // w is the x just past the media column plus sideMargin, where the ad label and
                // image block start.
                w = LayoutUtils.maxOf(imgX2, imageView.getRight()) + sideMargin;

                LayoutUtils.layoutPair(sideMargin,
                        w, LayoutUtils.maxOf(adLabel.getMeasuredHeight(), imageBlock.getMeasuredHeight()) + innerPadding, innerPadding, adLabel, imageBlock);
                mediaView.layout(imgX1, imgY1, imgX2, imgY2);
                // Content fills everything right of the media column, top to bottom.
                contentView.layout(LayoutUtils.maxOf(imgX2, imageView.getRight()), top, right, bottom);

                // The call-to-action block is hidden in landscape and collapsed to an empty
                // rectangle.
                ctaView.layout(0, 0, 0, 0);

                w = Math.max(imageView.getRight(), imgX2);
                // The thumbnail is anchored near the bottom at the media column's right edge,
                // offset inward.
                t = bottom - (sideMargin - innerPadding);

                LayoutUtils.placeEnd(thumbnail, t, w - (sideMargin - innerPadding));

                bannerActions.c(false);

                LayoutUtils.placeAt(titleView, bottom, contentView.getLeft());
                // The control view's right end sits before whichever of primary or secondary
                // button is visible, otherwise at the right margin.
                LayoutUtils.placeLeft(controlView, sideMargin, primaryButton.getVisibility() == View.VISIBLE ? primaryButton.getLeft() - spacing + innerPadding :
                        secondaryButton.getVisibility() == View.VISIBLE ? secondaryButton.getLeft() - spacing : right - sideMargin);
            } else {

                // Here the media covers the whole view; the ad label goes to the top-left margin
                // corner.
                LayoutUtils.placeAt(adLabel, sideMargin, sideMargin);

                // Content is positioned against the full height, and thumbnail and control view
                // are stacked above its top.
                LayoutUtils.placeTop(contentView, rootHeight, left);
                LayoutUtils.layoutBounds(imageView, left, top, right, bottom);
                LayoutUtils.layoutBounds(logo, left, top, right, bottom);
                mediaView.layout(imageView.getLeft(), imageView.getTop(), imageView.getRight(), imageView.getBottom());
                ctaView.layout(0, 0, 0, 0);
                LayoutUtils.placeAt(titleView, contentView.getTop(), contentView.getLeft());
                LayoutUtils.placeEnd(thumbnail, contentView.getTop() - (sPadding - innerPadding), right - (sideMargin - innerPadding));
                LayoutUtils.placeEnd(controlView, thumbnail.getTop() - (sPadding - innerPadding), right - sideMargin);

                bannerActions.c(true);
            }
        }

        // Shared media bounds for the close button and icons: the logo's left and top (the image's
        // without a logo) and the farther right and bottom of the two.
        int boundsLeft = logo != null ? logo.getLeft() : imageView.getLeft();
        int boundsTop = logo != null ? logo.getTop() : imageView.getTop();
        int boundsRight = LayoutUtils.maxOf(logo != null ? logo.getRight() : 0, imageView.getRight());
        int boundsBottom = LayoutUtils.maxOf(logo != null ? logo.getBottom() : 0, imageView.getBottom());

        if (closeButton.getVisibility() == View.VISIBLE) {
            LayoutUtils.layoutBounds(closeButton, boundsLeft, boundsTop, boundsRight, boundsBottom);
        }

        if (leftIcon.getVisibility() == View.VISIBLE) {
            if (rightIcon.getVisibility() == View.VISIBLE) {
                // Both icons are centred as one group of left width + spacing + right width; in
                // bounds 0..1000 with icons 100 and 200 and spacing 16, l = 342 and the right icon
                // starts at 458.
                l = boundsLeft + (boundsRight - boundsLeft - (leftIcon.getMeasuredWidth() + sPadding + rightIcon.getMeasuredWidth())) / 2;
                t = boundsTop + (boundsBottom - boundsTop - leftIcon.getMeasuredHeight()) / 2;
                LayoutUtils.placeAt(leftIcon, t, l);
                LayoutUtils.placeAt(rightIcon, t, leftIcon.getRight() + sPadding);

            } else {
                // A lone left icon is laid out within the media bounds.
                LayoutUtils.layoutBounds(leftIcon, boundsLeft, boundsTop, boundsRight, boundsBottom);

            }
        }
    }

    @Override
    public void setBanner(Banner banner) {
        // Base state is set first; with no settings nothing below runs and the media size fields
        // keep their earlier values.
        super.setBanner(banner);
        BannerSettings settings = banner.settings;
        if (settings != null) {
            soundPanel.setVisibility(View.VISIBLE);
            thumbnail.setVisibility(View.VISIBLE);
            thumbnail.setOnClickListener(this);

            // The thumbnail's image and content description follow the muted flag.
            if (settings.muted) {
                thumbnail.setImage(soundOffImage, false);
                thumbnail.setContentDescription("sound_off");
            } else {
                thumbnail.setImage(soundOnImage, false);
                thumbnail.setContentDescription("sound_on");
            }
            leftIcon.setImageBitmap(placeholderImage);
            if (logo != null) {
                logo.setOnClickListener(this);
            }
            mediaView.setOnClickListener(this);
            MediaSize ms = settings.mediaSize;
            AdSize fs = settings.fallbackSize;

            // Media size comes from the first source with both dimensions positive: settings media
            // size, then fallback size, then image data, then its bitmap; a 0x0 media size with a
            // 320x50 fallback yields 320x50.
            if (ms != null) {
                mediaWidth = ms.width;
                mediaHeight = ms.height;
            }
            if ((mediaWidth <= 0 || mediaHeight <= 0) && fs != null) {
                mediaWidth = fs.width;
                mediaHeight = fs.height;
            }

            if ((mediaWidth <= 0 || mediaHeight <= 0)) {
                ImageData imageData = banner.image;
                if (imageData != null) {
                    mediaWidth = imageData.width;
                    mediaHeight = imageData.height;
                    // The bitmap is read only when the image data reports a non-positive
                    // dimension.
                    if (mediaWidth <= 0 || mediaHeight <= 0) {
                        Bitmap image = imageData.getBitmap();
                        if (image != null) {
                            mediaWidth = image.getWidth();
                            mediaHeight = image.getHeight();
                        }
                    }
                }
            }
        }
    }

    /**
     * All arguments pass unchanged to the base constructor.
     */
    public BannerLayout(AdController c, AdSlot b, com.my.target.E_2 actions, FrameLayout frame, AdViewListener h, Context ctx) {
        super(c, b, actions, frame, h, ctx);
    }
}
