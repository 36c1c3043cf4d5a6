/*
 * Receives the result of loading a Lottie composition from a byte stream and applies it to a
 * tutorial status item. A non-null composition replaces whatever was playing, then either plays
 * from the stored progress or holds still at it and shows statusView. A null one falls back to
 * TutorialScreen.applyDefault. Either way the input stream is closed afterwards, and a close
 * failure is rethrown unchecked.
 */
package app.background;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity;
import voicerecorder.audiorecorder.voice.databinding.LayoutItemLottieViewStatusBgmBinding;

public final class LottieCompositionCallback implements LottieListener<LottieComposition> {
    public final LayoutItemLottieViewStatusBgmBinding binding;
    public final boolean paused;
    /**
     * Unboxed on the success path, so it must be non-null whenever a composition arrives.
     */
    public final Float progress;
    /**
     * May be null; it is only touched in the paused case.
     */
    public final View statusView;
    public final BackgroundSoundTutorialActivity.TutorialScreen screen;
    public final ByteArrayInputStream inputStream;

    public LottieCompositionCallback(LayoutItemLottieViewStatusBgmBinding layoutItemLottieViewStatusBgmBinding, boolean z, Float f, View view, BackgroundSoundTutorialActivity.TutorialScreen tutorialScreen, ByteArrayInputStream byteArrayInputStream) {
        this.binding = layoutItemLottieViewStatusBgmBinding;
        this.paused = z;
        this.progress = f;
        this.statusView = view;
        this.screen = tutorialScreen;
        this.inputStream = byteArrayInputStream;
    }

    @Override
    public final void onResult(LottieComposition obj) {
        LottieComposition composition = (LottieComposition) obj;
        LayoutItemLottieViewStatusBgmBinding layoutItemLottieViewStatusBgmBinding = this.binding;
        BackgroundSoundTutorialActivity.TutorialScreen tutorialScreen = this.screen;
        if (composition != null) {
            LottieAnimationView lottieAnimationView = layoutItemLottieViewStatusBgmBinding.contentLottie;
            // The old animation is stopped and its update listeners are dropped first, so a
            // listener from an earlier composition stops reporting progress.
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.removeAllUpdateListeners();
            lottieAnimationView.setProgress(0.0f);
            lottieAnimationView.setComposition(composition);
            Float f = this.progress;
            if (!this.paused) {
                // Progress is set after playAnimation so that playback continues from the saved
                // point.
                lottieAnimationView.playAnimation();
                lottieAnimationView.setProgress(f.floatValue());
            } else {
                lottieAnimationView.setProgress(f.floatValue());
                View view = this.statusView;
                if (view != null) {
                    // 0 is View.VISIBLE; the status view shows only while the animation is held
                    // paused.
                    view.setVisibility(0);
                }
            }
            Function1<Float, Unit> function1 = tutorialScreen.progressListener;
            if (function1 != null) {
                // The listener is attached after the new composition is set, and only if the
                // screen supplies one.
                lottieAnimationView.addAnimatorUpdateListener(new ProgressUpdateListener(function1, layoutItemLottieViewStatusBgmBinding));
            }
        } else {
            BackgroundSoundTutorialActivity.TutorialScreen.applyDefault(layoutItemLottieViewStatusBgmBinding, tutorialScreen);
        }
        try {
            // Runs on both the success and the fallback path, so the stream is released exactly
            // once here.
            this.inputStream.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets the call site be
        // written as a throw.
        throw (T) thrown;
    }
}
