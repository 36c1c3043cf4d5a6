/*
 * A no-argument callback for SettingsActivity that acts on its auto-start views. Mode 0 hides the
 * auto-start mode layout. Any other mode animates the auto-start arrow back to a rotation of 0
 * over 200 ms. Each step checks for null, so a missing binding or view makes the call do nothing.
 */
package app.callbacks2;

import android.view.View;
import android.view.ViewPropertyAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import voicerecorder.audiorecorder.voice.activity.SettingsActivity;
import voicerecorder.audiorecorder.voice.databinding.ActivitySettingsBinding;

public final class SettingsAnimator implements Function0 {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsAnimator(final SettingsActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                ActivitySettingsBinding binding = activity.getBinding();
                if (binding != null) {
                    View view = binding.autoStartModeLayout;
                    if (view != null) {
                        // 8 is View.GONE, so the layout also stops taking up space.
                        view.setVisibility(8);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ActivitySettingsBinding binding = activity.getBinding();
                if (binding != null) {
                    View arrow = binding.autoStartArrow;
                    if (arrow != null) {
                        ViewPropertyAnimator animator = arrow.animate();
                        if (animator != null) {
                            // The rotation target is absolute, so calling this while the arrow is
                            // already at 0 changes nothing visible.
                            ViewPropertyAnimator rotated = animator.rotation(0.0F);
                            if (rotated != null) {
                                ViewPropertyAnimator timed = rotated.setDuration(200L);
                                if (timed != null) {
                                    // Nothing moves until start is called, and duration and target
                                    // must be set before it.
                                    timed.start();
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
