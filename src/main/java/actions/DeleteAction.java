package actions;

import app.splash.SplashAdHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The splash ad did not load in time: the splash goes on without it. */
public final class DeleteAction implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public DeleteAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        SplashAdHelper helper = (SplashAdHelper) target;
        helper.pendingLoadTask = null;
        helper.onAdLoadFailed(0, "");
        return Unit.INSTANCE;
    }
}
