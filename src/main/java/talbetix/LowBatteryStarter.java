/*
 * Coroutine body that starts low-battery monitoring for a RecordingLowBatteryNotificationManager.
 * It logs a debug message, then collects BatteryStateHolder.stateFlow with a BatteryStateCollector
 * bound to the same manager. The label records that the collection has been entered, so a
 * resumption goes to the completion branch rather than starting a second collection.
 */
package talbetix;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.adapter.BundleCueDecoder;

import kotlinx.coroutines.flow.MutableStateFlow;

import permission.FlowExtensions;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

import StringLookup.StringDecoder;

@DebugMetadata(c = "", f = "RecordingLowBatteryNotificationManager.kt", l = 42, m = "invokeSuspend")
public final class LowBatteryStarter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RecordingLowBatteryNotificationManager manager;

    /**
     * 0 before the collection starts, 1 once it has been entered.
     */
    public int label;

    public LowBatteryStarter(RecordingLowBatteryNotificationManager manager, Continuation<? super LowBatteryStarter> completion) {
        super(2, (Continuation) completion);
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new LowBatteryStarter(this.manager, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The scope argument is cast but not kept; only the manager is carried into the new
        // instance.
        return ((LowBatteryStarter) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        // Any label other than 0 or 1 is rejected with an exception.
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            BundleCueDecoder.logDebugMessage("", "", LogUtils2.INSTANCE);
            BatteryStateHolder.INSTANCE.getClass();
            MutableStateFlow stateFlow = BatteryStateHolder.stateFlow;
            // Built with a null completion; its invoke creates a fresh copy with a real
            // continuation for each emitted state.
            BatteryStateCollector batteryStateCollector = new BatteryStateCollector(this.manager, null);
            // Set before collect so that a resumption after suspension reaches the label 1 branch.
            this.label = 1;
            if (FlowExtensions.collect(stateFlow, batteryStateCollector, (Continuation) this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }
}
