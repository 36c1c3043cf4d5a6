/*
 * Coroutine body that starts recording from a desktop shortcut click. When transcribe mode is
 * active and the cached config value is still empty, it first waits one second. It then clears
 * MainActivity.widgetStartPending, calls MainActivity.startRecordFlow with
 * ClickSource.DesktopClick, waits 10 ms and sets AutoRecordPermissionHelper.initialized. label
 * tracks three states: 0 on first entry, 1 when resumed after the one-second wait, 2 when resumed
 * after the 10 ms wait.
 */
package voicerecorder.audiorecorder.voice.activity;

import android.text.TextUtils;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.CoroutineScope;

import app.autorecord.AutoRecordPermissionHelper;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.support2.ConfigFetcher;
import util.StringDecoder;

import authorize.ClickSource;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager;
import voicerecorder.audiorecorder.voice.util.RecordMode;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.MainActivity$shortcutRequirePermission$2", f = "MainActivity.kt", l = {1815, 1819}, m = "invokeSuspend")
public final class ShortcutStartTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public int label;

    public ShortcutStartTask(MainActivity mainActivity, Continuation<? super ShortcutStartTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ShortcutStartTask shortcutStartTask = new ShortcutStartTask(this.activity, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) shortcutStartTask;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShortcutStartTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        // State 2 only finishes the last step. State 1 drops out of this block into the shared
        // start code below, as does state 0 when no wait is needed.
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    throw new IllegalStateException(StringDecoder.decode("", ""));
                }
                ResultKt.throwOnFailure(result);
                AutoRecordPermissionHelper.initialized = true;
                return Unit.INSTANCE;
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // Example: in Transcribe mode with an empty cached value, the start is pushed back by
            // 1000 ms. In any other mode, or with a value present, recording starts at once. The
            // value is not checked again after the wait.
            if (AudioRecordManager.getRecordMode() == RecordMode.Transcribe && TextUtils.isEmpty(ConfigFetcher.cachedValue)) {
                this.label = 1;
                if (DelayKt.delay(1000L, this) == coroutine_suspended) {
                    return coroutine_suspended;
                }
            }
        }
        MainActivity.widgetStartPending = false;
        // The pending flag is cleared before the flow starts, whereas the tile and widget tasks
        // clear it afterwards.
        MainActivity.startRecordFlow(this.activity, true, null, null, ClickSource.DesktopClick, 62);
        this.label = 2;
        if (DelayKt.delay(10L, this) == coroutine_suspended) {
            return coroutine_suspended;
        }
        // Reached only when the 10 ms delay did not suspend. Otherwise state 2 sets the same flag.
        AutoRecordPermissionHelper.initialized = true;
        return Unit.INSTANCE;
    }
}
