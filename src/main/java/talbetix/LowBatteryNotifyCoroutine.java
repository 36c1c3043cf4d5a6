/*
 * Suspend lambda used by the foreground-flag collection in BatteryStateCollector. Each time it
 * receives a value, it hands its captured battery state to
 * RecordingLowBatteryNotificationManager.handleBatteryState. It has no suspension points, so each
 * run finishes in one step and it keeps no label.
 */
package talbetix;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.talbetix.RecordingLowBatteryNotificationManager$1$1$2", f = "RecordingLowBatteryNotificationManager.kt", l = {}, m = "invokeSuspend")
public final class LowBatteryNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BatteryStateHolder.BatteryState batteryState;
    public final RecordingLowBatteryNotificationManager manager;

    public LowBatteryNotifyCoroutine(RecordingLowBatteryNotificationManager manager, BatteryStateHolder.BatteryState batteryState, Continuation<? super LowBatteryNotifyCoroutine> completion) {
        super(2, (Continuation) completion);
        this.manager = manager;
        this.batteryState = batteryState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The received value is not stored; every copy carries the same manager and battery state.
        return (Continuation<Unit>) (Continuation) (new LowBatteryNotifyCoroutine(this.manager, this.batteryState, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        return ((LowBatteryNotifyCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Runs once for each value delivered to this lambda, always with the state captured when
        // it was built.
        RecordingLowBatteryNotificationManager.handleBatteryState(this.manager, this.batteryState);
        return Unit.INSTANCE;
    }
}
