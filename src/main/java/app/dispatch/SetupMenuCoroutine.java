/*
 * Suspending block that waits 250 ms, then updates the PlayActivity menu and tells its view model
 * the menu is ready. It follows the usual suspend-lambda state machine. With label 0 it starts the
 * delay and returns COROUTINE_SUSPENDED if the delay suspends. A later call with label 1 continues
 * straight to the menu work. create builds a new instance for each launch.
 */
package app.dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.play.PlayActivity;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.PlayActivity$setupMenu$3$1", f = "PlayActivity.kt", l = {1683}, m = "invokeSuspend")
public final class SetupMenuCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayActivity activity;
    // 0 before the delay, 1 after it. Any other value causes an IllegalStateException.
    public int label;

    public SetupMenuCoroutine(PlayActivity playActivity, Continuation<? super SetupMenuCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = playActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PlayActivity playActivity = this.activity;
        return (Continuation<Unit>) (Continuation) new SetupMenuCoroutine(playActivity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((SetupMenuCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        int i = this.label;
        PlayActivity playActivity = this.activity;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            // If the coroutine was cancelled during the delay, the result is a failure and
            // throwOnFailure throws here, so neither updateMenu nor notifyMenuReady runs.
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            // Set before calling delay so that on resumption invokeSuspend takes the label-1
            // branch instead of waiting again.
            this.label = 1;

            if (DelayKt.delay(250L, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }

        AtomicBoolean running = PlayActivity.running;
        // The menu is updated before the view model is notified, so work triggered by
        // notifyMenuReady runs after updateMenu has finished.
        playActivity.updateMenu();
        playActivity.getViewModel().notifyMenuReady();
        return Unit.INSTANCE;
    }
}
