/*
 * Builds rounded, stroked backgrounds for a host view from its XML attributes and can make that
 * view square. The constructor reads all attributes once and registers a layout-change listener
 * built with this helper. measure supplies specs to the host's onMeasure. applyBackground fills
 * one or two GradientDrawables through applyDrawable and sets either a ripple or a pressed-state
 * list as the view's background.
 */
package voicerecorder.audiorecorder.voice.view.rounded;

import app.layout.Styleable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.dialog.LayoutChangeListener;

public final class RoundedViewHelper {
    public final Context context;
    public final View view;
    /**
     * Of the style values, only this one and cornerRadius are not final; RoundFrameLayout changes
     * this one before calling applyBackground.
     */
    public int backgroundColor;
    public final int strokeColor;
    public final int strokeWidth;
    public final int pressedColor;
    public final int pressedStrokeColor;
    public int cornerRadius;
    public final int topLeftRadius;
    public final int topRightRadius;
    public final int bottomRightRadius;
    public final int bottomLeftRadius;
    public final boolean ripple;
    public final boolean hasOverlay;
    public final boolean square;
    public final GradientDrawable backgroundDrawable = new GradientDrawable();
    public final GradientDrawable pressedDrawable = new GradientDrawable();
    /**
     * Corner radii stored as x,y pairs in the order top-left, top-right, bottom-right,
     * bottom-left, as GradientDrawable reads them.
     */
    public final float[] cornerRadii = new float[8];

    public RoundedViewHelper(final View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.view.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));

        this.context = context;
        // Attributes are read by their index in BarrierAttrs.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.BarrierAttrs);
        backgroundColor = a.getColor(0, 0);
        // Integer.MAX_VALUE marks a pressed colour that was not set, and applyBackground tests for
        // it.
        pressedColor = a.getColor(1, Integer.MAX_VALUE);
        cornerRadius = a.getDimensionPixelSize(2, 0);
        strokeWidth = a.getDimensionPixelSize(12, 0);
        strokeColor = a.getColor(10, 0);
        pressedStrokeColor = a.getColor(11, Integer.MAX_VALUE);
        hasOverlay = a.getBoolean(7, false);
        square = a.getBoolean(9, false);
        topLeftRadius = a.getDimensionPixelSize(5, 0);
        topRightRadius = a.getDimensionPixelSize(6, 0);
        bottomRightRadius = a.getDimensionPixelSize(3, 0);
        bottomLeftRadius = a.getDimensionPixelSize(4, 0);
        // Ripple stays on unless the attribute turns it off.
        ripple = a.getBoolean(8, true);
        a.recycle();
    }

    public final MeasuredSize measure(View view, int widthMeasureSpec, int heightMeasureSpec) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Uses the size from the previous layout, so the first pass is never squared. A size of
        // 120 x 80 makes both specs EXACTLY 120.
        if (square && width > 0 && height > 0) {
            int size = Math.max(width, height);
            int squareSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
            return new MeasuredSize(squareSpec, squareSpec);
        } else {
            return new MeasuredSize(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public final void applyBackground() {
        Drawable result;
        StateListDrawable stateDrawable = new StateListDrawable();
        if (ripple) {
            applyDrawable(this.backgroundDrawable, backgroundColor, strokeColor);
            int rippleColor = backgroundColor;
            int isPressed = android.R.attr.state_pressed;
            // Pressed, focused and activated take pressedColor, while the empty state set matches
            // every other state and gives the background colour.
            int[] colors = {pressedColor, pressedColor, pressedColor, rippleColor};
            int[][] states = {{isPressed}, {android.R.attr.state_focused}, {android.R.attr.state_activated}, new int[]{}};
            ColorStateList stateList = new ColorStateList(states, colors);
            // The ripple has backgroundDrawable as its content and no mask.
            RippleDrawable rippleDrawable = new RippleDrawable(stateList, this.backgroundDrawable, null);
            result = rippleDrawable;
        } else {
            applyDrawable(this.backgroundDrawable, backgroundColor, strokeColor);
            // The first matching entry wins, so the pressed entry only applies while the view is
            // pressed.
            stateDrawable.addState(new int[]{-android.R.attr.state_pressed}, this.backgroundDrawable);

            // The pressed entry is added only if a pressed fill or stroke was given, and whichever
            // is missing falls back to the normal value.
            if (pressedColor != Integer.MAX_VALUE || pressedStrokeColor != Integer.MAX_VALUE) {
                applyDrawable(this.pressedDrawable,
                        pressedColor == Integer.MAX_VALUE ? backgroundColor : pressedColor,
                        pressedStrokeColor == Integer.MAX_VALUE ? strokeColor : pressedStrokeColor);
                stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            result = stateDrawable;
        }
        view.setBackground(result);
        boolean isTextView = view instanceof TextView;
    }

    public final void applyDrawable(GradientDrawable drawable, int solidColor, int strokeColor) {
        drawable.setColor(solidColor);
        // Any per-corner radius above zero switches to per-corner mode, where corners left at zero
        // stay square and cornerRadius is not used.
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            cornerRadii[0] = cornerRadii[1] = topLeftRadius;
            cornerRadii[2] = cornerRadii[3] = topRightRadius;
            cornerRadii[4] = cornerRadii[5] = bottomRightRadius;
            cornerRadii[6] = cornerRadii[7] = bottomLeftRadius;
            drawable.setCornerRadii(cornerRadii);
        } else {
            drawable.setCornerRadius(cornerRadius);
        }
        drawable.setStroke(strokeWidth, strokeColor);
    }

    /**
     * Holds two measure specs for onMeasure rather than sizes in pixels.
     */
    public final class MeasuredSize {
        public final int width;
        public final int height;

        public MeasuredSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
