/*
 * Coroutine body for the shortcut start path. Depending on AppConfig.enabled, it either runs the
 * given callback at once or leaves the start pending for ShortCutActivity. When the flag is off,
 * it clears MainActivity.widgetStartPending, invokes the callback, waits 10 ms and then sets
 * AutoRecordPermissionHelper.initialized. When the flag is on, it only sets
 * ShortCutActivity.startPending. State 1 is the resume after that delay and only sets the
 * initialized flag.
 */
package voicerecorder.audiorecorder.voice.activity;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.CoroutineScope;

import app.autorecord.AutoRecordPermissionHelper;
import app.callbacks2.MainActivityAction2;
import config.AppConfig;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import util.StringDecoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.MainActivity$shortcutRequirePermission$1$1", f = "MainActivity.kt", l = {1803}, m = "invokeSuspend")
public final class ShortcutPermissionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Invoked at most once per run, and only when AppConfig.enabled is false.
    public final MainActivityAction2 callback;
    public int label;

    public ShortcutPermissionTask(MainActivityAction2 mainActivityAction2, Continuation continuation) {
        super(2, continuation);
        this.callback = mainActivityAction2;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ShortcutPermissionTask shortcutPermissionTask = new ShortcutPermissionTask(this.callback, continuation);
        return (Continuation<Unit>) (Continuation) shortcutPermissionTask;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShortcutPermissionTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state == 0) {
            ResultKt.throwOnFailure(result);
            if (!AppConfig.enabled) {
                MainActivity.widgetStartPending = false;
                // The pending flag is cleared before the callback runs. initialized is set only
                // after the callback and the 10 ms delay.
                this.callback.invoke();
                this.label = 1;
                if (DelayKt.delay(10L, this) == coroutine_suspended) {
                    return coroutine_suspended;
                }
                AutoRecordPermissionHelper.initialized = true;
            } else {
                // In this branch the callback is not called and initialized is not changed.
                // Nothing suspends, so label stays 0.
                ShortCutActivity.startPending = true;
            }
        } else {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(result);
            // Resume after a suspended delay. This reaches the same end state as the
            // non-suspending path.
            AutoRecordPermissionHelper.initialized = true;
        }
        return Unit.INSTANCE;
    }
}
