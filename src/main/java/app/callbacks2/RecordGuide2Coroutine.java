/*
 * A coroutine body that posts an ActionRunnable of kind 2, carrying the record activity and both
 * guide popups, onto the replace button of the activity's action buttons binding. create copies
 * the captured activity and popups into a fresh instance for each start. invoke builds that
 * instance and runs invokeSuspend directly with Unit. The body never suspends, so it finishes in
 * one pass and returns Unit, and it does nothing when the binding is null.
 */
package app.callbacks2;

import app.feedback.adapter.ActionRunnable;
import app.popup.RecordGuidePopup2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import voicerecorder.audiorecorder.voice.activity.RecordActivity;
import voicerecorder.audiorecorder.voice.databinding.RecordActionButtonsBinding;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.RecordActivity$showGuide2$2$2$1", f = "RecordActivity.kt", l = {}, m = "invokeSuspend")
public final class RecordGuide2Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Both popups are handed unchanged to the posted runnable, and this class never reads their
    // state.
    public final RecordGuidePopup2 guide;
    public final RecordGuidePopup2 guideAlt;
    public final RecordActivity activity;

    public RecordGuide2Coroutine(RecordActivity recordActivity, RecordGuidePopup2 recordGuidePopup, RecordGuidePopup2 recordGuidePopup2, Continuation continuation) {
        super(2, continuation);
        this.activity = recordActivity;
        this.guide = recordGuidePopup;
        this.guideAlt = recordGuidePopup2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        RecordGuidePopup2 recordGuidePopup = this.guide;
        RecordGuidePopup2 recordGuidePopup2 = this.guideAlt;
        // The scope argument is not kept; only the captured fields and the new continuation carry
        // over.
        return (Continuation<Unit>) (Continuation) new RecordGuide2Coroutine(this.activity, recordGuidePopup, recordGuidePopup2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecordGuide2Coroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result is a failure, so a failed start never reaches the post.
        ResultKt.throwOnFailure(obj);
        RecordActivity recordActivity = this.activity;
        RecordActionButtonsBinding recordActionButtonsBinding = recordActivity.actionButtons;
        if (recordActionButtonsBinding != null) {
            // View.post queues the runnable on the main thread, so it runs after this body has
            // already returned.
            recordActionButtonsBinding.ivReplace.post(new ActionRunnable(recordActivity, this.guide, this.guideAlt, 2));
        }
        return Unit.INSTANCE;
    }
}
