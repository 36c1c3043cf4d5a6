package voicerecorder.audiorecorder.voice.service;

import app.recorder.viewmodel.RecordingStateUpdater;

import strings.StringDecoder;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.service.RecorderService$Companion$RecordingState$observeState$2", f = "RecorderService.kt", l = {257}, m = "invokeSuspend")
public final class ObserveStateContinuation extends Kb.i_2 implements Rb.o_2 {
    public boolean isRecording;
    public int label;

    public final RecordingStateUpdater observer;

    public ObserveStateContinuation(RecordingStateUpdater updater, Ib.e_2 completion) {
        super(2, completion);
        this.observer = updater;
    }

    @Override
    public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> continuation) {
        ObserveStateContinuation recordingStateContinuation = new ObserveStateContinuation(this.observer, continuation);
        recordingStateContinuation.isRecording = ((Boolean) value).booleanValue();
        return (Ib.e_2<Db.o_2>) (Ib.e_2) recordingStateContinuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        boolean recording = (Boolean) value;

        return ((ObserveStateContinuation) (Object) create(recording, (Ib.e_2) completion)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Jb.a_2 coroutineSingletons = Jb.a_2.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }

            Db.i_2.b(result);
        } else {
            Db.i_2.b(result);
            boolean isRecording = this.isRecording;

            this.label = 1;
            if (this.observer.invoke(Boolean.valueOf(isRecording), this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Db.o_2.a;
    }
}
