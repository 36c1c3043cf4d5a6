/*
 * Stands the stock horizontal seek bar upright by swapping width and height when measuring and
 * sizing, and by rotating the canvas before the inherited drawing runs. Touches are handled here
 * rather than by the superclass: the finger's height becomes progress, with the top of the view at
 * the maximum, and the optional listener hears start, change and stop. D-pad keys are remapped so
 * that up and down move the value.
 */
package voicerecorder.audiorecorder.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {
    /**
     * Optional, and every callback is skipped while it is null.
     */
    public OnVerticalSeekBarChangeListener listener;

    public interface OnVerticalSeekBarChangeListener {
        /**
         * Receives the value computed from the touch before setProgress clamps it, so it can fall
         * outside 0..max when the finger leaves the view.
         */
        void onProgressChanged(VerticalSeekBar seekBar, int progress);

        void onStartTracking();

        void onStopTracking();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as a horizontal bar with the specs swapped, then transposes the result so the
        // bar's length runs along the height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing swapped sizes makes the superclass lay the track out along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw the horizontal bar turned upright
        canvas.rotate(-90.0F);
        // After the -90 degree turn the x axis points up, so shifting by the height brings the
        // drawing back inside the view.
        canvas.translate(-getHeight(), 0.0F);
        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTracking();
                }
                updateProgressFromEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                updateProgressFromEvent(event);
                // Keep the parent from intercepting the drag
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                updateProgressFromEvent(event);
                if (listener != null) {
                    listener.onStopTracking();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTracking();
                }
                break;
        }

        // Every action is consumed while the bar is enabled, so the inherited touch handling never
        // runs.
        return true;
    }

    public final void updateProgressFromEvent(MotionEvent event) {
        // Inverts y so that the top is the maximum: with max 100 and height 400, y 100 gives 100 -
        // 25 = 75, and y 0 gives 100.
        int progress = getMax() - (int) (getMax() * event.getY() / getHeight());

        // Ensure progress stays within boundaries of the seekbar
        setProgress(progress);

        if (listener != null) {
            listener.onProgressChanged(this, progress);
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The size is fed back to onSizeChanged swapped so that the thumb is placed along the
        // vertical track after each change.
        int width = getWidth();
        int height = getHeight();
        // invert width and height for onSizeChanged(w,h)
        super.onSizeChanged(height, width, 0, 0);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key presses are remapped; every other action returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyEvent e;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up acts as right and raises the value, down acts as left, left and right
                    // become down and up, and other keys pass through unchanged.
                    e = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    e = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    e = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    e = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
                    break;
                default:
                    e = new KeyEvent(KeyEvent.ACTION_DOWN, event.getKeyCode());
                    break;
            }
            KeyEvent.DispatcherState state = new KeyEvent.DispatcherState();
            state.isTracking(event);
            // With this view as the receiver, its own key-down handling runs on the remapped
            // event.
            return e.dispatch(this, state, event);
        }
        return false;
    }

    public void setSeekBarChangeListener(OnVerticalSeekBarChangeListener listener) {
        this.listener = listener;
    }
}
