/*
 * Coroutine body with no suspension point. When its flag is set, it starts the record flow from
 * MainActivity with ClickSource.TileStart and then clears MainActivity.widgetStartPending. create
 * copies the flag and activity into a new instance, and invoke runs that copy once with Unit.
 */
package voicerecorder.audiorecorder.voice.activity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import authorize.ClickSource;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.MainActivity$tileRequirePermission$1$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class TileStartTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    // When false, the task does nothing and leaves widgetStartPending unchanged.
    public final boolean enabled;

    public TileStartTask(boolean z, MainActivity mainActivity, Continuation<? super TileStartTask> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = z;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        TileStartTask tileStartTask = new TileStartTask(this.enabled, this.activity, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) tileStartTask;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TileStartTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // startRecordFlow runs before widgetStartPending is cleared, so the flow sees the flag as
        // it was. ShortcutStartTask clears it first.
        if (this.enabled) {
            MainActivity.startRecordFlow(this.activity, true, null, null, ClickSource.TileStart, 62);
            MainActivity.widgetStartPending = false;
        }
        return Unit.INSTANCE;
    }
}
