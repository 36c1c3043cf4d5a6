/*
 * Coroutine body that, while its scope stays active, publishes the editor timeline's current time
 * to the service's progress flow and then waits interval before taking the next sample. label 0
 * marks a fresh start and label 1 a resume after delay; both branches run the same sampling loop,
 * which ends with Unit once the scope is no longer active. create stores the launching scope in
 * the scope field so that it survives across suspensions.
 */
package app.background;

import com.norletix.audioedit.AudioTimeline;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.coroutines.internal.SuspendLambda2;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.strings.StringLookup;

import voicerecorder.audiorecorder.voice.bgm.BgmEditorService;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.bgm.BgmEditorService$startProgressTracking$1", f = "BgmEditorService.kt", l = {921}, m = "invokeSuspend")
public final class ProgressTrackingCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    // Pause between samples, passed to delay, in milliseconds.
    public final long interval;
    public final BgmEditorService service;
    // Holds the CoroutineScope across suspensions; read back on each resume for the loop's
    // activity check.
    public Object scope;
    public int label;

    public ProgressTrackingCoroutine(BgmEditorService bgmEditorService, long j, Continuation<? super ProgressTrackingCoroutine> continuation2) {
        super(2, continuation2);
        this.service = bgmEditorService;
        this.interval = j;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        ProgressTrackingCoroutine progressTrackingCoroutine = new ProgressTrackingCoroutine(this.service, this.interval, (Continuation) continuation2);
        // The receiver scope must be stored here, since invokeSuspend reads it back from the field
        // rather than from a parameter.
        progressTrackingCoroutine.scope = obj;
        return (Continuation<Unit>) (Object) progressTrackingCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressTrackingCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = label;
        BgmEditorService bgmEditorService = this.service;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            coroutineScope = (CoroutineScope) scope;
        } else if (i == 1) {
            coroutineScope = (CoroutineScope) scope;
            ResultKt.throwOnFailure(obj);
            // Resumed after a delay: the remaining iterations run in this loop instead of the one
            // below.
            while (CoroutineScopeKt.isActive(coroutineScope)) {
                // Integer division by 1000 drops the remainder, e.g. 12,345,678 becomes 12,345.
                long currentTime = ((AudioTimeline) bgmEditorService.getEditor().getTimelineState().getTimeline()).getCurrentTime() / 1000;
                Long l = currentTime;
                MutableStateFlow mutableStateFlow = bgmEditorService.getProgressFlow();
                mutableStateFlow.getClass();
                // A MutableStateFlow ignores a value equal to its current one, so an unchanged
                // time notifies no collectors.
                mutableStateFlow.setValue(l);
                // scope and label are saved before delay so that a resumed call re-enters the
                // label 1 branch with the same scope.
                this.scope = coroutineScope;
                this.label = 1;
                // If delay suspends, its marker is returned and looping resumes later; if not, the
                // loop carries straight on.
                if (DelayKt.delay(this.interval, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
            return Unit.INSTANCE;
        } else {
            // Any label other than 0 or 1 is an illegal resume.
            throw new IllegalStateException(StringLookup.decode("", ""));
        }
        // isActive turns false after cancellation, ending the loop; a cancellation during delay
        // ends the body through the exception delay throws instead.
        while (CoroutineScopeKt.isActive(coroutineScope)) {
            long currentTime2 = ((AudioTimeline) bgmEditorService.getEditor().getTimelineState().getTimeline()).getCurrentTime() / 1000;
            Long l2 = currentTime2;
            MutableStateFlow mutableStateFlow2 = bgmEditorService.getProgressFlow();
            mutableStateFlow2.getClass();
            mutableStateFlow2.setValue(l2);
            this.scope = coroutineScope;
            this.label = 1;
            if (DelayKt.delay(this.interval, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }
}
