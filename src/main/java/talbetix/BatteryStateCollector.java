/*
 * Handles each battery state emitted for a RecordingLowBatteryNotificationManager, as a resumable
 * coroutine step whose label records how far it got. In the foreground, a battery level inside the
 * configured range is handled at once. In the background, the state is also handled at once. In
 * the foreground with a level outside the range, the state is held until the foreground flag turns
 * false. It does this by collecting a FilteredFlow over App.foregroundState with a
 * LowBatteryNotifyCoroutine that handles the captured state.
 */
package talbetix;

import StringLookup.StringDecoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import permission.FlowExtensions;

import ad.settings.FoundationFragment;

import kotlinx.coroutines.flow.MutableStateFlow;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.util.Settings2;

@DebugMetadata(c = "", f = "RecordingLowBatteryNotificationManager.kt", l = 55, m = "invokeSuspend")
public final class BatteryStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The emitted BatteryState, stored by create before invokeSuspend reads it at label 0.
     */
    public Object state;
    public final RecordingLowBatteryNotificationManager manager;
    /**
     * 0 means the step has not started; 1 means it is suspended inside the foreground-flag
     * collection.
     */
    public int label;

    public BatteryStateCollector(RecordingLowBatteryNotificationManager manager, Continuation<? super BatteryStateCollector> completion) {
        super(2, (Continuation) completion);
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A fresh instance for each emission, so every state gets its own label and captured value
        // instead of sharing them.
        BatteryStateCollector collector = new BatteryStateCollector(this.manager, (Continuation) completion);
        collector.state = value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((BatteryStateCollector) (Object) create((BatteryStateHolder.BatteryState) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        // Label 1 means resuming after the collect call, so only the failure check remains; any
        // other nonzero label is rejected.
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            BatteryStateHolder.BatteryState batteryState = (BatteryStateHolder.BatteryState) this.state;
            if (App.inForeground) {
                FoundationFragment.companion.getClass();
                // The lower bound is the primary index plus one, e.g. an index of 4 gives 5, so
                // with a maximum of 20 any level from 5 to 20 is handled immediately.
                int call = FoundationFragment.FoundationPrefs.getPrimaryIndex() + 1;
                Settings2 settings = Settings2.instance;
                settings.getClass();
                KProperty<Object> mProperty = Settings2.properties[137];
                int intValue = ((Number) Settings2.lowBatteryMaxLevel.getValue(settings, mProperty)).intValue();
                int i2 = batteryState.level;
                // Both bounds are inclusive; a foreground level outside them falls through to the
                // waiting branch below.
                if (call <= i2 && i2 <= intValue) {
                    RecordingLowBatteryNotificationManager.handleBatteryState(this.manager, batteryState);
                    return Unit.INSTANCE;
                }
            }
            // In the background the state is handled directly, with no waiting on the foreground
            // flag.
            if (!App.inForeground) {
                RecordingLowBatteryNotificationManager.handleBatteryState(this.manager, batteryState);
            } else {
                // Waits until the foreground state turns false before handling the state
                MutableStateFlow mutableStateFlow = App.foregroundState;
                RecordingLowBatteryNotificationManager notificationManager = this.manager;
                FilteredFlow filteredFlow = new FilteredFlow(mutableStateFlow);
                LowBatteryNotifyCoroutine lowBatteryNotifyCoroutine = new LowBatteryNotifyCoroutine(notificationManager, batteryState, null);
                // Set before the call so that, if collect suspends, resumption enters the label 1
                // branch instead of re-running this step.
                this.label = 1;
                if (FlowExtensions.collect(filteredFlow, lowBatteryNotifyCoroutine, (Continuation) this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
