/*
 * A non-suspending coroutine body that posts a DeferredRunnable of kind 2 onto the record
 * activity's duration view, passing the activity, the scope the coroutine was started in and the
 * guide popup. create stores the receiver scope in result on a new instance, and invokeSuspend
 * reads it back. The scope therefore reaches the runnable only when the coroutine is started
 * through create or invoke. A null duration view skips the post, and the body always returns Unit.
 */
package app.callbacks2;

import android.view.View;

import app.dispatch.DeferredRunnable;
import app.popup.RecordGuidePopup;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import voicerecorder.audiorecorder.voice.activity.RecordActivity;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.RecordActivity$showGuide1$1$2$1", f = "RecordActivity.kt", l = {}, m = "invokeSuspend")
public final class RecordGuideCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordActivity activity;
    public final RecordGuidePopup popup;
    // Holds the CoroutineScope receiver set by create. It is null on an instance built straight
    // from the constructor.
    public Object result;

    public RecordGuideCoroutine(RecordActivity recordActivity, RecordGuidePopup recordGuidePopup, Continuation continuation) {
        super(2, continuation);
        this.activity = recordActivity;
        this.popup = recordGuidePopup;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        RecordGuidePopup recordGuidePopup = this.popup;
        RecordGuideCoroutine recordGuideCoroutine = new RecordGuideCoroutine(this.activity, recordGuidePopup, continuation);
        recordGuideCoroutine.result = obj;
        return (Continuation<Unit>) (Continuation) recordGuideCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecordGuideCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Casts whatever create stored, and invoke always passes a CoroutineScope there.
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        int requestCode = RecordActivity.REQUEST_CODE;
        RecordActivity recordActivity = this.activity;
        View duration = recordActivity.getDurationView();
        if (duration != null) {
            // View.post queues the runnable on the main thread, so it runs after this body has
            // already returned Unit.
            duration.post(new DeferredRunnable(recordActivity, coroutineScope, this.popup, 2));
        }
        return Unit.INSTANCE;
    }
}
