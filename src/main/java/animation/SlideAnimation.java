/*
 * Mutable state of one indicator slide: its duration, callback, animator set, from and to
 * positions, radius and direction.
 */
package animation;

import android.animation.AnimatorSet;

import app.update.ForwardingCallback;

public final class SlideAnimation {
    public long duration;
    public ForwardingCallback listener;
    public AnimatorSet animator;
    public int fromX;
    public int toX;
    public int radius;
    public boolean forward;
}
