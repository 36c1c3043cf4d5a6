/*
 * Decides where RecordActivity goes after an ad closes, as a coroutine body that never suspends.
 * invokeSuspend checks in order: a pending recording request on RecorderService, then a
 * PlaylistView check. A pending request starts recording only when the service is neither busy nor
 * starting. Without a request, the PlaylistView check either opens the main screen or hands over
 * to RecordSaveActivity and finishes this activity. create and invoke only rebuild the lambda
 * around the same activity and run it, so a run that does not throw returns Unit at once.
 */
package voicerecorder.audiorecorder.voice.activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import playlist.PlaylistView;

import voicerecorder.audiorecorder.voice.service.RecorderService;
import voicerecorder.audiorecorder.voice.util.ActivityStack;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.RecordActivity$handleWhenAdClose$1", f = "RecordActivity.kt", l = {}, m = "invokeSuspend")
public final class HandleAdCloseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Activity captured at construction. create passes it to each copy, so every branch of
    // invokeSuspend acts on this same screen.
    public final RecordActivity activity;

    public HandleAdCloseCoroutine(RecordActivity recordActivity, Continuation<? super HandleAdCloseCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = recordActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HandleAdCloseCoroutine(this.activity, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // Two-argument entry point. It builds a fresh copy for the given continuation and runs its
        // body at once with Unit as the resume value. It returns the body's Unit result, since the
        // body has no suspension point.
        return ((HandleAdCloseCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // An exception carried in a failed Result is rethrown here, before any flag is read or any
        // screen is opened.
        ResultKt.throwOnFailure(obj);
        if (RecorderService.recordingRequested.get()) {
            // A requested recording starts only when the service is idle. If the service is busy
            // or already starting, this branch does nothing and the activity stays open, so no
            // second start is issued.
            if (!RecorderService.busy.get() && !RecorderService.starting.get()) {
                this.activity.startRecordingFlow();
            }
        } else if (PlaylistView.Companion.isTagFlagB()) {
            // Unlike the save branch below, this branch does not finish the activity.
            ActivityStack.openMainWithDefault(this.activity, 0, 6);
        } else {
            RecordActivity recordActivity = this.activity;

            // The save screen is started from this activity first and the activity is finished
            // after. The user then lands on the save screen and this activity leaves the back
            // stack.
            RecordSaveActivity.Companion.launch(recordActivity);
            this.activity.finish();
        }

        return Unit.INSTANCE;
    }
}
