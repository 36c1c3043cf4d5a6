/*
 * A coroutine body that bumps the dialog manager's routeCount and then calls manager.router.route
 * with the stored route, suspending if that call suspends. The label field is its state: 0 on the
 * first run and 1 when it is resumed after route has suspended.
 */
package voicerecorder.audiorecorder.voice.dialogmanager;

import decoder.StringDecoder;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.dialogmanager.DialogManager$routeToDialog$1", f = "DialogManager.kt", l = {74}, m = "invokeSuspend")
public final class RouteToDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DialogManager manager;
    public final DialogManager.Route route;
    public int label;

    public RouteToDialogCoroutine(DialogManager dialogManager, DialogManager.Route route, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.manager = dialogManager;
        this.route = route;
    }

    // Each create returns a fresh instance with the same manager and route, so every launch starts
    // at label 0 and runs the increment once.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RouteToDialogCoroutine(this.manager, this.route, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteToDialogCoroutine) (Object) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int i10 = this.label;
        // Label 1 means this is the resume after route suspended, so the only work left is to
        // rethrow a failed result; any other nonzero label is an illegal state.
        if (i10 != 0) {
            if (i10 != 1) {
                throw new IllegalStateException(StringDecoder.p("", ""));
            }
            kotlin.ResultKt.throwOnFailure(obj);
        } else {
            kotlin.ResultKt.throwOnFailure(obj);
            // The counter is bumped before label is set to 1, so it grows once per start and not
            // again on resume.
            this.manager.routeCount++;
            this.label = 1;
            // When route suspends, the marker is returned up the chain, and the later resume comes
            // back in with label 1.
            if (this.manager.router.route(this, this.route) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
