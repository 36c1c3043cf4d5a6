/*
 * Ends the splash flow for a SplashAdHelper in one of two ways, chosen by an action code. Action 0
 * undoes what the helper set up: it clears the lottie animation, drops the listeners on all four
 * shared factory instances and cancels the helper's five pending delayed tasks. It then starts
 * MainActivity and finishes the splash activity. Any other action hands off to goNextPage(false).
 */
package app.splash;

import android.content.Intent;
import android.view.View;

import voicerecorder.audiorecorder.voice.activity.MainActivity;
import voicerecorder.audiorecorder.voice.activity.SplashActivity;

public final class SplashFinishTask implements Runnable {

    public final SplashAdHelper owner;
    /**
     * 0 selects the full teardown and the jump to MainActivity; every other value calls
     * goNextPage(false).
     */
    public final int action;

    public SplashFinishTask(SplashAdHelper owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                SplashAdHelper self = owner;
                SplashActivity host = self.hostActivity;
                if (host != null) {
                    View view = host.getLottieView();
                    if (view != null) {
                        view.clearAnimation();
                    }
                }
                // The factory instances are static, so their listeners are cleared here rather
                // than left pointing at this splash flow.
                AdFactory.ADS_MODE_B.setListener(null);
                InterstitialFactory.INSTANCE.setListener(null);
                AdFactory.ADS_MODE_A.setListener(null);
                RewardFactory.INSTANCE.setListener(null);
                SplashAdHelper.DelayedTask nextPageTask = self.pendingNextPageTask;
                if (nextPageTask != null) {
                    nextPageTask.cancel();
                }
                SplashAdHelper.DelayedTask showTask = self.pendingShowTask;
                if (showTask != null) {
                    showTask.cancel();
                }
                SplashAdHelper.DelayedTask loadTask = self.pendingLoadTask;
                if (loadTask != null) {
                    loadTask.cancel();
                }
                SplashAdHelper.DelayedTask timeoutTask = self.openAdTimeoutTask;
                if (timeoutTask != null) {
                    timeoutTask.cancel();
                }
                SplashAdHelper.DelayedTask interstitialTimeoutTask = self.interstitialTimeoutTask;
                if (interstitialTimeoutTask != null) {
                    interstitialTimeoutTask.cancel();
                }
                // The tasks are cancelled before this point, so none of them can fire after the
                // activity is finished.
                self.getActivity().startActivity(new Intent(self.getActivity(), MainActivity.class));
                self.getActivity().finish();
                return;
            default:
                this.owner.goNextPage(false);
                return;
        }
    }
}
