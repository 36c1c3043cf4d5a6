package app.update;

import B6.A_2;

import ads.AdBaseController;

import com.google.android.gms.tasks.OnCanceledListener;

/**
 * Callback chosen by kind: the update check's cancel (kind 0) and an interstitial's show result (kind 10).
 * The media3/Crashlytics/myTarget/InMobi/futures lambdas R8 merged in here had no project caller and are
 * dropped (the served libraries keep their own).
 */
public final class MultiCallbackAdapter implements OnCanceledListener {
    public final int type;
    public final Object target;

    public MultiCallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCanceled() {
        CallbackSetter callbackSetter = (CallbackSetter) this.target;
        UpdateManagerHelper.logDebug("check update cancel");
        callbackSetter.setCallback(null);
    }

    public final void onAdShownResult(boolean shown) {
        AdBaseController controller = (AdBaseController) this.target;
        if (shown) {
            controller.onAdShow();
        } else {
            controller.onAdShowFailed(1006, A_2.p("", ""));
        }
    }
}
