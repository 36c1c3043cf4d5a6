/*
 * Holds the suspended state of a getAudioSourceConfig call on AudioRecordManager: the manager, the
 * last resumed result and a step label. When the coroutine resumes, it re-enters
 * getAudioSourceConfig with itself as the continuation.
 */
package app.compat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager", f = "AudioRecordManager.kt", l = {221}, m = "getAudioSourceConfig")
public final class AudioSourceConfigContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AudioRecordManager manager;

    public AudioSourceConfigContinuation(AudioRecordManager audioRecordManager, ContinuationImpl continuation2) {
        super(continuation2);
        this.manager = audioRecordManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit with OR, so the lower bits that count the step survive while the label
        // is marked as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.manager.getAudioSourceConfig(this);
    }
}
