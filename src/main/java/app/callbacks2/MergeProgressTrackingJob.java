/*
 * Repeatedly pushes the playback position to the merge screen's seek bar while its coroutine scope
 * stays active. On each pass it reads the current position from the shared playlist controller's
 * player and maps it through the view model's computePosition. It hands the result to
 * updateSeekProgress, skipping the update while the user is dragging the seek bar. It then delays
 * for the interval. When the scope is cancelled, the delay throws or isActive turns false, and the
 * loop ends.
 */
package app.callbacks2;

import ce.PlaylistController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.DelayKt;
import voicerecorder.audiorecorder.voice.activity.MergeActivity;
import voicerecorder.audiorecorder.voice.activity.MergeActivityViewModel;
import voicerecorder.audiorecorder.voice.databinding.ActivityMergeBinding;

/* compiled from: MergeActivity.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.MergeActivity$startProgressTracking$1", f = "MergeActivity.kt", l = 418, m = "invokeSuspend")
public final class MergeProgressTrackingJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Pause between ticks, passed to delay, which counts in milliseconds.
     */
    public final long $intervalMs;
    /**
     * The scope received in create. It is stored again before each suspension so that isActive can
     * be checked after resuming.
     */
    public Object scope;
    public int label;
    public final MergeActivity activity;

    public MergeProgressTrackingJob(MergeActivity mergeActivity, long j, Continuation<? super MergeProgressTrackingJob> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mergeActivity;
        this.$intervalMs = j;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MergeProgressTrackingJob mergeProgressTrackingJob = new MergeProgressTrackingJob(this.activity, this.$intervalMs, (Continuation) continuation);
        // invoke passes the CoroutineScope as the first argument, and it is kept here for the
        // loop's isActive check.
        mergeProgressTrackingJob.scope = obj;
        return (Continuation<Unit>) (Continuation) mergeProgressTrackingJob;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((MergeProgressTrackingJob) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineScope coroutineScope;
        // Label 0 is the first run and label 1 is a resume after delay. Both fall into the same
        // loop with the restored scope.
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                coroutineScope = (CoroutineScope) this.scope;
                break;
            case 1:
                coroutineScope = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException(StringLookup.StringDecoder.decode("", ""));
        }
        while (CoroutineScopeKt.isActive(coroutineScope)) {
            MergeActivity mergeActivity = this.activity;
            ActivityMergeBinding activityMergeBinding = mergeActivity.getBinding();
            // Updates when there is no binding or the seek bar is not being tracked. While the
            // user drags, the thumb is left where the finger put it.
            if (activityMergeBinding == null || !activityMergeBinding.seekBar.isTracking()) {
                mergeActivity.getViewModel();
                PlaylistController playlistControllerGetPlayerController = MergeActivityViewModel.Companion.getPlayerController();
                // With no controller the position falls back to 0. The player's long position is
                // narrowed to int before mapping.
                int position = (int) (playlistControllerGetPlayerController != null ? playlistControllerGetPlayerController.getPlayer().getCurrentPosition() : 0L);
                mergeActivity.updateSeekProgress(mergeActivity.getViewModel().computePosition(position));
            }
            this.scope = coroutineScope;
            // Label 1 makes the resume after delay skip setup and go straight back to the loop
            // check.
            this.label = 1;
            // If delay suspends, the marker is returned, and the next tick resumes here with label
            // 1.
            if (DelayKt.delay(this.$intervalMs, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }
}
