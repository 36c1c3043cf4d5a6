/*
 * Runs one step of a suspending callback that receives a recording flag: create copies the
 * observer into a fresh instance holding the boolean, invoke builds that instance and starts it,
 * and invokeSuspend hands the flag to the observer. label drives the state machine, so a call that
 * suspended resumes on the label 1 branch and just returns Unit.
 */
package voicerecorder.audiorecorder.voice.service;

import app.recorder.viewmodel.RecordingStateUpdater;

import strings.StringDecoder;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.service.RecorderService$Companion$RecordingState$observeState$2", f = "RecorderService.kt", l = {257}, m = "invokeSuspend")
public final class ObserveStateContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public boolean isRecording;
    public int label;

    public final RecordingStateUpdater observer;

    public ObserveStateContinuation(RecordingStateUpdater updater, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the (flag, continuation) pair that invoke receives.
        super(2, completion);
        this.observer = updater;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        ObserveStateContinuation recordingStateContinuation = new ObserveStateContinuation(this.observer, continuation);
        recordingStateContinuation.isRecording = ((Boolean) value).booleanValue();
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) recordingStateContinuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Unboxing means a null value throws NullPointerException here.
        boolean recording = (Boolean) value;

        return ((ObserveStateContinuation) (Object) create(recording, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                // Any label other than 0 or 1 is an invalid resume.
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }

            kotlin.ResultKt.throwOnFailure(result);
        } else {
            kotlin.ResultKt.throwOnFailure(result);
            boolean isRecording = this.isRecording;

            // Set before the call so that, if the observer suspends, resumption enters the label 1
            // branch instead of calling the observer a second time.
            this.label = 1;
            if (this.observer.invoke(Boolean.valueOf(isRecording), this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
