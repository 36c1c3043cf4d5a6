/*
 * Sizes and positions the parts of a banner ad, using a portrait arrangement when the given width
 * is smaller than the height and a landscape one otherwise. onMeasure decides which children are
 * shown and measures them. onLayout then places them from those measured sizes and visibilities,
 * so it depends on measure having run first, as Android's layout pass ensures. layoutMode is fixed
 * at construction and changes only the portrait case: it decides whether a side image is shown and
 * how much height the footer gets.
 */
package app.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.my.target.E_2;

public final class BannerLayout2 extends BaseBannerLayout {
    /**
     * Set to 0 when constructed with horizontal true and 1 otherwise. It is read only in the
     * portrait branches of onMeasure and onLayout.
     */
    public final int layoutMode;

    public BannerLayout2(boolean horizontal, AdConfig2 adConfig2, AdSlot adSlot, E_2 e2, FrameLayout frameLayout, BannerController bannerController, Context context) {
        super(adConfig2, adSlot, e2, frameLayout, bannerController, context);
        if (horizontal) {
            this.layoutMode = 0;
        } else {
            this.layoutMode = 1;
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // i5 and i6 are this view's own width and height, taken as right minus left and bottom
        // minus top.
        int i5 = i3 - i;
        int i6 = i4 - i2;
        // Portrait only when strictly narrower than tall. For example, 320 by 480 gives true,
        // while a square view takes the landscape branch.
        boolean z2 = i5 < i6;
        View view = this.sideImage;
        View view2 = this.iconImage;
        View view3 = this.footer;
        int i7 = this.sideMargin;
        ImageSlot imageSlot = this.imageSlot;
        View view4 = this.headerView;
        TextSlot textSlot = this.textSlot;
        int i8 = this.slotMargin;
        int i9 = this.padding;
        View view5 = this.alternateView;
        if (z2) {
            // Visibility 0 is VISIBLE. The alternate view is measured slotMargin larger on each
            // side than the text slot, so it is offset by padding minus slotMargin. With padding
            // 16 and slotMargin 4 it starts at 12, while the text slot starts at 16.
            if (view5.getVisibility() == 0) {
                LayoutUtils.setLeftRight(view5, i2 + (i9 - i8), i5 - (i9 - i8));
            } else {
                LayoutUtils.setLeftRight(textSlot, i2 + i9, i5 - i9);
            }
            LayoutUtils.setTopLeft(view4, i2, i);
            View view6 = this.closeButton;
            View view7 = this.descriptionView;
            // The bottom text is stacked upward. The description sits above the close button plus
            // one padding, the title sits above the description, and the body sits above the
            // title.
            LayoutUtils.layoutBox(view7, 0, ((i4 - view6.getMeasuredHeight()) - i9) - view7.getMeasuredHeight(), i3, (i4 - view6.getMeasuredHeight()) - i9);
            if (this.layoutMode == 1) {
                // In mode 1 the footer spans from the header's bottom to the bottom of the view.
                LayoutUtils.layoutBox(view3, i, view4.getBottom(), i3, i4);
            }
            TextView textView = this.titleText;
            LayoutUtils.layoutBox(textView, 0, (view7.getTop() - i9) - textView.getMeasuredHeight(), i3, view7.getTop() - i9);
            // When the title is not VISIBLE, the body is anchored to the description instead, so
            // no empty gap is left where the title would be.
            int top = textView.getVisibility() == 0 ? textView.getTop() : view7.getTop();
            TextView textView2 = this.bodyText;
            LayoutUtils.layoutBox(textView2, 0, (top - i9) - textView2.getMeasuredHeight(), i3, top - i9);
            int bottom = i4;
            // In mode 0 the footer fills the space between the header's bottom and the title's
            // top. The side image is then placed at the footer's bottom; otherwise it is placed at
            // the view's bottom, i4.
            if (this.layoutMode == 0) {
                LayoutUtils.layoutBox(view3, i, view4.getBottom(), i3, textView.getTop());
                if (view3 != null) {
                    bottom = view3.getBottom();
                }
            }
            LayoutUtils.setTopLeft(view2, view4.getTop(), view4.getLeft());
            LayoutUtils.setTopLeft(view, bottom, i);
            // The image slot is inset by padding from the bottom-right corner, and the close
            // button is inset by sideMargin from the bottom-left corner.
            LayoutUtils.setBottomRight(imageSlot, i4 - i9, i3 - i9);
            LayoutUtils.setBottomLeft(view6, i4 - i7, i7);
            return;
        }
        // In landscape the same choice between the alternate view and the text slot is made, but
        // the inset is sideMargin rather than padding.
        if (view5.getVisibility() == 0) {
            LayoutUtils.setLeftRight(view5, (i7 + i2) - i8, (i5 - i7) + i8);
        } else {
            LayoutUtils.setLeftRight(textSlot, i2 + i7, i5 - i7);
        }
        // The header is anchored bottom-left and the footer sits directly above it. The icon was
        // set GONE in onMeasure, so here it is collapsed to an empty box.
        LayoutUtils.setBottomLeft(view4, i4, i);
        LayoutUtils.setBottomLeft(view3, view4.getTop(), 0);
        view2.layout(0, 0, 0, 0);
        // Without a footer, the side image falls back to the view's bottom edge.
        LayoutUtils.setTopLeft(view, view3 != null ? view3.getBottom() : i4, 0);
        LayoutUtils.setBottomRight(imageSlot, view4.getTop() - i9, i3 - i7);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Only the sizes of the specs are used. Their modes are ignored, and the view always
        // reports the full given size.
        int size = MeasureSpec.getSize(i);
        int size2 = MeasureSpec.getSize(i2);
        View view = this.sideImage;
        FrameLayout frameLayout = this.footer;
        TextView textView = this.titleText;
        TextView textView2 = this.bodyText;
        View view2 = this.iconImage;
        View view3 = this.imageSlot;
        int i3 = this.padding;
        int i4 = this.slotSize;
        View view4 = this.headerView;
        // The portrait branch shows the header and the icon. The header may use the width minus
        // slotSize, and the icon is exactly the full width by the header's measured height.
        if (size < size2) {
            view4.setVisibility(0);
            view2.setVisibility(0);
            LayoutUtils.measureView(size - i4, size2, MeasureSpec.AT_MOST, view4);
            LayoutUtils.measureView(size, view4.getMeasuredHeight(), MeasureSpec.EXACTLY, view2);
            // Title and body are shown only when they have text, so empty strings drop out of the
            // stack built in onLayout.
            if (!TextUtils.isEmpty(textView2.getText())) {
                textView2.setVisibility(0);
            } else {
                textView2.setVisibility(8);
            }
            if (!TextUtils.isEmpty(textView.getText())) {
                textView.setVisibility(0);
            } else {
                textView.setVisibility(8);
            }
            View view5 = this.descriptionView;
            int i5 = this.layoutMode;
            if (i5 == 0) {
                // The description gets what is left after four paddings, the image slot and the
                // close button. For example, width 360, padding 8, image slot 40 and close button
                // 24 give 360 - 32 - 40 - 24 = 264 at most, with a fixed height of bodyHeight.
                // Both widths come from the views' latest measurement; the image slot is measured
                // again only at the end of this method.
                view5.measure(MeasureSpec.makeMeasureSpec(((size - (i3 * 4)) - view3.getMeasuredWidth()) - this.closeButton.getMeasuredWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(this.bodyHeight, MeasureSpec.EXACTLY));
                LayoutUtils.measureView(size - (i3 * 2), size2 - (2 * i3), MeasureSpec.AT_MOST, textView2);
                LayoutUtils.measureView(size - (i3 * 2), size2 - (2 * i3), MeasureSpec.AT_MOST, textView);
                view.setVisibility(0);
                LayoutUtils.measureView(size, size2, MeasureSpec.EXACTLY, view);
            } else {
                view.setVisibility(8);
            }
            // In mode 1 the footer gets the height minus the icon and two paddings. In mode 0 it
            // gets the height minus the header, body, description and title heights and eight
            // paddings. For example, 640 - 200 - 40 - 48 - 32 - 64 = 256.
            if (i5 == 1) {
                LayoutUtils.measureView(size, (size2 - view2.getMeasuredHeight()) - (2 * i3), MeasureSpec.AT_MOST, frameLayout);
            } else if (i5 == 0) {
                LayoutUtils.measureView(size, ((((size2 - view4.getMeasuredHeight()) - textView2.getMeasuredHeight()) - view5.getMeasuredHeight()) - textView.getMeasuredHeight()) - (8 * i3), MeasureSpec.AT_MOST, frameLayout);
            }
        } else {
            // Landscape hides the title, body and icon. The side image is sized exactly to the
            // header, and the footer gets the full width by the height left under the header minus
            // two paddings.
            textView2.setVisibility(8);
            textView.setVisibility(8);
            view2.setVisibility(8);
            view4.setVisibility(0);
            view.setVisibility(0);
            LayoutUtils.measureView(size, size2, MeasureSpec.AT_MOST, view4);
            LayoutUtils.measureView(view4.getMeasuredWidth(), view4.getMeasuredHeight(), MeasureSpec.EXACTLY, view);
            LayoutUtils.measureView(size, (size2 - view4.getMeasuredHeight()) - (2 * i3), MeasureSpec.EXACTLY, frameLayout);
        }
        // The text slot is a slotSize square. The alternate view and the image slot are squares
        // slotMargin larger on each side; for example, 48 + 2 * 4 = 56.
        LayoutUtils.measureView(i4, i4, MeasureSpec.EXACTLY, this.textSlot);
        int i6 = (i4 + (this.slotMargin * 2));
        LayoutUtils.measureView(i6, i6, MeasureSpec.EXACTLY, this.alternateView);
        LayoutUtils.measureView(i6, i6, MeasureSpec.EXACTLY, view3);
        setMeasuredDimension(size, size2);
    }

    @Override
    public void setBanner(BannerData bannerData) {
        super.setBanner(bannerData);
        // After the base class applies the banner, the controller is enabled and the footer, if
        // present, is made VISIBLE.
        this.controller.setEnabled(true);
        if (this.footer != null) this.footer.setVisibility(0);
    }
}
