/*
 * A no-argument callback that, each time it is invoked, starts the auto-start coroutine for the
 * stored activity. It passes the stored lifecycle and scope to AppUtils.launchCoroutine and
 * returns Unit.
 */
package app.autorecord;

import kotlin.Unit;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import app.media2.AppUtils;

public final class ShowHintAction implements Function0<Unit> {
    public final Activity activity;
    public final Lifecycle lifecycleOwner;
    public final CoroutineScope scope;

    public ShowHintAction(Lifecycle lifecycleOwner, CoroutineScope coroutineScope, Activity activity) {
        this.lifecycleOwner = lifecycleOwner;
        this.scope = coroutineScope;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        // A new AutoStartLaunch is built on every invoke, with null as its second constructor
        // argument.
        AutoStartLaunch autoStartLaunch = new AutoStartLaunch(activity, null);
        AppUtils.launchCoroutine(this.lifecycleOwner, this.scope, autoStartLaunch);
        return Unit.INSTANCE;
    }
}
