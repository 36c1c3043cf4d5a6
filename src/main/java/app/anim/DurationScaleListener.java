/*
 * Marker interface adding nothing to ValueAnimator's duration-scale change listener.
 */
package app.anim;

import android.animation.ValueAnimator;

public interface DurationScaleListener extends ValueAnimator.DurationScaleChangeListener {
}
