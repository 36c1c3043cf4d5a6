/*
 * Suspend lambda with the same shape as AudioSourceConfigLambda: create stores a Boolean in
 * enabled on a new instance, and invokeSuspend rethrows a failure result, then returns enabled. It
 * never suspends.
 */
package app.compat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager$setBluetoothDevice$2", f = "AudioRecordManager.kt", l = {}, m = "invokeSuspend")
public final class BluetoothDeviceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;

    // Unused constructor; always throws.
    public BluetoothDeviceLambda() {
        super(0);
        throw null;
    }

    public BluetoothDeviceLambda(int n, Continuation continuation2) {
        super(n, continuation2);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation2) {
        BluetoothDeviceLambda bluetoothDeviceLambda = new BluetoothDeviceLambda(2, continuation2);
        // A non-Boolean value throws ClassCastException, and null throws NullPointerException when
        // unboxed.
        bluetoothDeviceLambda.enabled = ((Boolean) value).booleanValue();
        return (Continuation) bluetoothDeviceLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object, Object object2) {
        // Auto-unboxing here has the same null and cast failures as the explicit call in create.
        boolean bl = (Boolean) object;
        return ((BluetoothDeviceLambda) (Object) create(bl, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // enabled is autoboxed back to a Boolean.
        return this.enabled;
    }
}
