/*
 * Holds the suspended state of a setBluetoothDevice call on AudioRecordManager: the manager, a
 * device slot, the last result and a step label. When the coroutine resumes, it re-enters
 * setBluetoothDevice with itself as the continuation.
 */
package app.compat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.bluetooth.BluetoothDeviceWrapper;

import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager", f = "AudioRecordManager.kt", l = {226, 227}, m = "setBluetoothDevice")
public final class BluetoothDeviceContinuation extends ContinuationImpl {
    // Stored on this object, so the value can outlive a single suspension.
    public BluetoothDeviceWrapper device;
    public Object result;
    public int label;
    public final AudioRecordManager manager;

    public BluetoothDeviceContinuation(AudioRecordManager audioRecordManager, ContinuationImpl continuation2) {
        super(continuation2);
        this.manager = audioRecordManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the step bits and adds the sign bit that marks this as a resume.
        this.label |= Integer.MIN_VALUE;
        // Passes null for the device parameter; the continuation passed last is this object.
        return this.manager.setBluetoothDevice(null, this);
    }
}
