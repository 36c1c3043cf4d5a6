/*
 * Draws a bitmap inside a uniform padding, sizes itself to the bitmap's aspect ratio, and tints
 * the bitmap while it is pressed. setBitmap works out the bitmap's display size and requests
 * layout. onMeasure turns that size and the parent's specs into the view's size, and onDraw
 * stretches the whole bitmap into the measured box minus the padding. The padding field here is
 * separate from View's own padding.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class ThumbnailView extends View {
    public final Paint paint;
    public final float density;
    public final LightingColorFilter pressedFilter;
    public final Rect bounds;
    public int bitmapWidth;
    public int bitmapHeight;
    public Bitmap bitmap;
    public int padding;

    public final void setBitmap(Bitmap imageBitmap, boolean isSupportRetinaImage) {
        bitmap = imageBitmap;
        if (bitmap != null) {
            // With retina support and a density above 1, the bitmap is treated as double
            // resolution. For example, a 200 by 100 bitmap at density 3 becomes 300 by 150. At
            // density 1 or below it is scaled by the density alone.
            if (isSupportRetinaImage) {
                float scaleFactor = 1.0f;
                if (density > 1.0f) {
                    scaleFactor = 2.0f;
                }
                bitmapHeight = (int) ((bitmap.getHeight() / scaleFactor) * density);
                bitmapWidth = (int) ((bitmap.getWidth() / scaleFactor) * density);
            } else {
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();
            }
        } else {
            // A null bitmap zeroes both sizes, so onMeasure reports 0 by 0.
            bitmapHeight = 0;
            bitmapWidth = 0;
        }
        requestLayout();
    }

    public int getPadding() {
        return padding;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            bounds.left = padding;
            bounds.top = padding;
            // The box comes from the measured size, so the bitmap is stretched to fill it. Its
            // aspect ratio is kept only when onMeasure preserved it. A null source rect means the
            // whole bitmap is drawn.
            bounds.right = getMeasuredWidth() - padding;
            bounds.bottom = getMeasuredHeight() - padding;
            canvas.drawBitmap(bitmap, (Rect) null, bounds, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxWidth = widthSize - padding * 2;
        int maxHeight = heightSize - padding * 2;
        // Returning early when there is no bitmap or a zero size also avoids dividing by zero when
        // computing aspectRatio.
        if (bitmap == null || bitmapWidth <= 0 || bitmapHeight <= 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int finalWidth = maxWidth;
        int finalHeight = maxHeight;
        float aspectRatio = (float) bitmapWidth / bitmapHeight;
        // 1073741824 is MeasureSpec.EXACTLY. When both dimensions are exact, the given sizes are
        // used as they are, even if they distort the bitmap.
        if (widthMode == 1073741824 && heightMode == 1073741824) {
            setMeasuredDimension(widthSize, heightSize);
            return;
        }
        // Mode 0 is UNSPECIFIED. With both unspecified the bitmap's own size is used. Otherwise
        // the unspecified side is derived from the bounded side through the aspect ratio.
        if (widthMode == 0 && heightMode == 0) {
            finalWidth = bitmapWidth;
            finalHeight = bitmapHeight;
        } else if (widthMode == 0) {
            finalWidth = (int) (finalHeight * aspectRatio);
        } else if (heightMode == 0) {
            finalHeight = (int) (finalWidth / aspectRatio);
        } else {
            // With both sides bounded, the tighter axis wins. For example, 300 by 300 available
            // with a 200 by 100 bitmap gives scaleX 1.5 and scaleY 3, so the height becomes 300 /
            // 2 = 150 and the content is 300 by 150.
            float scaleX = (float) finalWidth / bitmapWidth;
            float scaleY = (float) finalHeight / bitmapHeight;
            if (Math.min(scaleX, scaleY) == scaleX && aspectRatio > 0.0f) {
                finalHeight = (int) (finalWidth / aspectRatio);
            } else {
                finalWidth = (int) (finalHeight * aspectRatio);
            }
        }
        // The padding is added back on both sides of each dimension.
        setMeasuredDimension(finalWidth + padding * 2, finalHeight + padding * 2);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Action 0 (DOWN) applies the pressed tint. Action 1 (UP) clicks only when the touch ends
        // inside the view, then falls through to 3 (CANCEL) so the tint is cleared in both cases.
        // All three actions are consumed.
        switch (event.getAction()) {
            case 0:
                paint.setColorFilter(pressedFilter);
                invalidate();
                return true;
            case 1:
                if (event.getX() >= 0.0f && event.getX() <= getMeasuredWidth() && event.getY() >= 0.0f && event.getY() <= getMeasuredHeight()) {
                    performClick();
                }
            case 3:
                paint.setColorFilter(null);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * This does not request layout or redraw, so the new value takes effect at the next measure
     * and draw.
     */
    public void setPadding(int newPadding) {
        padding = newPadding;
    }

    public ThumbnailView(Context context) {
        super(context);
        paint = new Paint();
        paint.setFilterBitmap(true);
        // The density is captured once at construction and used by every later setBitmap call.
        density = LayoutUtils.Density.value;
        padding = LayoutUtils.dp(10, context);
        bounds = new Rect();
        pressedFilter = new LightingColorFilter(-3355444, 1);
    }
}
