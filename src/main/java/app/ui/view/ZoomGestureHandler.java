/*
 * Gesture state for a waveform container (a drag flag and the start coordinates), plus a helper
 * that measures the distance between the first two touch pointers.
 */
package app.ui.view;

import android.view.MotionEvent;

import voicerecorder.audiorecorder.voice.view.WaveformContainer;
import app.strings.StringLookup;

public final class ZoomGestureHandler {
    public boolean dragging;
    public final WaveformContainer host;
    public float startX;
    public float startY;

    public ZoomGestureHandler(WaveformContainer containerRef) {
        StringLookup.decode("", "");
        this.host = containerRef;
    }

    /**
     * Returns 0 with fewer than two pointers; otherwise it returns the straight-line distance
     * between pointers 0 and 1, e.g. (0,0) and (3,4) give 5.
     */
    public static float getPointerSpacing(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() < 2) {
            return 0.0f;
        }
        return (float) Math.hypot(motionEvent.getX(1) - motionEvent.getX(0), motionEvent.getY(1) - motionEvent.getY(0));
    }
}
