/*
 * Draws a centred row of dots for a ViewPager2 and slides a pill-shaped highlight from the old dot
 * to the new one. setViewPager registers the page callback, sets the dot count and selects the
 * current page. Each selection after that goes through setSelection, which records the previous
 * and the new dot, finds both centres with getDotCenterX and plays a two-step slide animation kept
 * in the animator holder. Measuring, layout and drawing all place dots with the same row
 * arithmetic, and onLayout and onDraw share the highlightLeft and highlightRight bounds.
 */
package voicerecorder.audiorecorder.voice.view.indicator;

import anim.AnimatorHolder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager2.widget.ViewPager2;

import animation.SlideAnimation;
import animation.SlideUpdateListener;

import app.update.ForwardingCallback;

import compat.ServiceStarter;

import playlist.HomeView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public class PageIndicatorView extends View {
    /**
     * These are pixel values converted from dp once; every row-width sum below uses them.
     */
    public final int dotRadius = DeviceInfo.dpToPxInt(4);
    public final int dotSpacing = DeviceInfo.dpToPxInt(6);
    public final int unselectedColor;
    public final int selectedColor;
    public final Paint paint;
    public final RectF highlightRect;
    /**
     * The row starts with three dots until setCount or setViewPager changes it.
     */
    public int count = 3;
    public int selectedPosition;
    /**
     * Holds the dot that was selected before the last setSelection; onDraw draws it the same way
     * as the selected dot.
     */
    public int previousPosition;
    /**
     * Horizontal pixel bounds of the highlight pill; onLayout sets them around the selected dot.
     */
    public int highlightLeft;
    public int highlightRight;
    public final AnimatorHolder animatorHolder;
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageSelected(int position) {
            // Pager positions are folded into the page range. With 3 pages, position 5 becomes 2,
            // and an RTL layout then shows that as dot 3 - 1 - 2 = 0.
            position = position % HomeView.pageCount;
            // Dots run the other way in right-to-left layouts
            if (RecorderUtils.isRtlLayout(getContext())) {
                setSelection(count - 1 - position);
            } else {
                setSelection(position);
            }
        }
    };

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unselectedColor = ServiceStarter.getColor(getContext(), R.color.color_66808495_335C6173);
        selectedColor = ServiceStarter.getColor(getContext(), R.color.color_FFFFFF_5C6173);
        // The holder's listener wraps this view, and setSelection hands it to the slide animation
        // that it creates on first use.
        ForwardingCallback callback = new ForwardingCallback(this, 13);
        AnimatorHolder holder = new AnimatorHolder();
        holder.listener = callback;
        animatorHolder = holder;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        highlightRect = new RectF();
    }

    /**
     * Sums the row width, centres the row, then walks the row dot by dot. With radius 8, spacing
     * 12, three dots and a width of 200 px, the row is 3*16 + 2*12 = 72 wide and starts at 64,
     * giving centres 72, 100 and 128. An index outside the row returns one step past the last dot,
     * 148 here.
     */
    public final int getDotCenterX(int index) {
        int diameter = dotRadius * 2;
        int rectWidth = 0;

        for (int i = 0; i < count; i++) {
            rectWidth += diameter;
            if (i < count - 1) {
                rectWidth += dotSpacing;
            }
        }

        int xPos = (getWidth() - rectWidth) / 2;
        // A row wider than the view starts at the left edge instead of at a negative x.
        if (xPos < 0) {
            xPos = 0;
        }

        int centerX = xPos;
        for (int i = 0; i < count; i++) {
            centerX += dotRadius;
            if (index == i) {
                return centerX;
            }
            centerX += dotRadius + dotSpacing;
        }

        return centerX;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int cy = getHeight() / 2;
        for (int i = 0; i < count; i++) {
            int cx = getDotCenterX(i);
            // The old and the new dot are each drawn as an unselected circle with the
            // selected-colour pill over it, so the pill's bounds alone show the selection.
            boolean isHighlight = i == selectedPosition || i == previousPosition;
            isHighlight |= i == selectedPosition;
            if (isHighlight) {
                int left = highlightLeft;
                int right = highlightRight;
                highlightRect.left = left;
                highlightRect.right = right;
                highlightRect.top = cy - dotRadius;
                highlightRect.bottom = cy + dotRadius;
                paint.setColor(unselectedColor);
                canvas.drawCircle(cx, cy, dotRadius, paint);
                paint.setColor(selectedColor);
                canvas.drawRoundRect(highlightRect, dotRadius, dotRadius, paint);
            } else {
                int color = (i == selectedPosition) ? selectedColor : unselectedColor;
                paint.setColor(color);
                canvas.drawCircle(cx, cy, dotRadius, paint);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Whenever layout runs, the pill is reset to cover the selected dot.
        int cx = getDotCenterX(selectedPosition);
        // A centre closer than one radius to the left edge starts the pill at the centre, which
        // keeps its width at one diameter and its left bound non-negative.
        if (cx - dotRadius >= 0) {
            highlightLeft = cx - dotRadius;
            highlightRight = cx + dotRadius;
        } else {
            highlightLeft = cx;
            highlightRight = cx + dotRadius * 2;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        // The height defaults to one dot diameter.
        int height = dotRadius * 2;

        if (count != 0) {
            int diameter = dotRadius * 2;
            // This is the same row width as in getDotCenterX; zero dots give a width of 0.
            width = (diameter * count) + (dotSpacing * (count - 1));
        }

        // EXACTLY takes the parent's size, AT_MOST caps the row width, and UNSPECIFIED keeps the
        // row width.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        } else {
            width = widthSize;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        } else {
            height = heightSize;
        }

        if (width < 0) {
            width = 0;
        }
        if (height < 0) {
            height = 0;
        }

        setMeasuredDimension(width, height);
    }

    public void setViewPager(ViewPager2 viewPager) {
        // Unregistering first leaves a single callback on the pager however often this method is
        // called.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        viewPager.registerOnPageChangeCallback(pageChangeListener);

        setCount(HomeView.pageCount);
        if (RecorderUtils.isRtlLayout(getContext())) {
            // Applies the same folding and RTL mirroring as the page callback.
            setSelection(count - 1 - viewPager.getCurrentItem() % HomeView.pageCount);
        } else {
            setSelection(viewPager.getCurrentItem() % HomeView.pageCount);
        }
    }

    public void setCount(int count) {
        // Only a new count changes the measured width, so an unchanged count skips the layout
        // request.
        if (this.count != count) {
            this.count = count;
            requestLayout();
        }
    }

    public void setSelection(int position) {
        AnimatorHolder holder = animatorHolder;

        // Clamps into 0..count-1; with count 0 the second check yields -1.
        if (position < 0) {
            position = 0;
        } else if (position > count - 1) {
            position = count - 1;
        }
        previousPosition = selectedPosition;
        selectedPosition = position;
        int fromX = getDotCenterX(previousPosition);
        int toX = getDotCenterX(selectedPosition);
        // True when moving to a higher index; it decides which edge of the pill leads.
        boolean direction = selectedPosition > previousPosition;

        // Create the slide animation on first use
        SlideAnimation anim = (SlideAnimation) holder.animation;
        if (anim == null) {
            SlideAnimation created = new SlideAnimation();
            created.duration = 350L;
            created.listener = (ForwardingCallback) holder.listener;
            AnimatorSet createdSet = new AnimatorSet();
            createdSet.setInterpolator(new DecelerateInterpolator());
            created.animator = createdSet;
            holder.animation = created;
        }

        Animator current = ((SlideAnimation) holder.animation).animator;
        if (current != null) {
            // Ending a running slide jumps it to its final values before the next slide is set up.
            current.end();
        }

        anim = (SlideAnimation) holder.animation;
        if (anim == null) {
            SlideAnimation created = new SlideAnimation();
            created.duration = 350L;
            created.listener = (ForwardingCallback) holder.listener;
            AnimatorSet createdSet = new AnimatorSet();
            createdSet.setInterpolator(new DecelerateInterpolator());
            created.animator = createdSet;
            holder.animation = created;
        }

        anim = (SlideAnimation) holder.animation;
        // Rebuild the animators only when the movement changed
        if (anim.fromX != fromX || anim.toX != toX || anim.radius != dotRadius || anim.forward != direction) {
            SlideAnimation state = anim;
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new DecelerateInterpolator());
            state.animator = set;
            state.fromX = fromX;
            state.toX = toX;
            state.radius = dotRadius;
            state.forward = direction;

            int radius = dotRadius;
            // Moving forward from 72 to 100 with radius 8, the first animator runs from 80 to 108
            // and the second from 64 to 92. Moving backward swaps which side moves first.
            int topStart = direction ? fromX + radius : fromX - radius;
            int topEnd = direction ? toX + radius : toX - radius;
            int bottomStart = direction ? fromX - radius : fromX + radius;
            int bottomEnd = direction ? toX - radius : toX + radius;

            ValueAnimator topAnim = ValueAnimator.ofInt(topStart, topEnd);
            topAnim.setDuration(state.duration / 2);
            topAnim.addUpdateListener(new SlideUpdateListener(state, false));

            ValueAnimator bottomAnim = ValueAnimator.ofInt(bottomStart, bottomEnd);
            bottomAnim.setDuration(state.duration / 2);
            bottomAnim.addUpdateListener(new SlideUpdateListener(state, true));

            // Each SlideUpdateListener gets the shared state and a flag that tells which of the
            // two steps it serves.
            state.animator.playSequentially(topAnim, bottomAnim);
        }

        anim.duration = 350L;
        long divisor = 1;
        if (anim.animator != null) {
            int childCount = anim.animator.getChildAnimations().size();
            if (childCount >= 1) {
                divisor = childCount;
            }
            // AnimatorSet.setDuration applies to every child, so 350 ms over two children gives
            // each child 175 ms, 350 ms in total.
            anim.animator.setDuration(anim.duration / divisor);
        } else {
            anim.animator.setDuration(350L);
        }

        if (anim.animator != null) {
            // The set starts whether it was just rebuilt or reused.
            anim.animator.start();
        }
    }
}
