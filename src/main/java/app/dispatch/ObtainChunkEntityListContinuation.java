/*
 * Resumable frame for PlayActivityViewModel.obtainChunkEntityList. It saves the view model across
 * the suspension along with the resume value and the state label. On resume, invokeSuspend stores
 * the result, flags the label, and calls obtainChunkEntityList again with this frame.
 */
package app.dispatch;

import coroutines.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import voicerecorder.audiorecorder.voice.play.PlayActivityViewModel;

/* compiled from: PlayActivityViewModel.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.PlayActivityViewModel", f = "PlayActivityViewModel.kt", l = {197}, m = "obtainChunkEntityList")
public final class ObtainChunkEntityListContinuation extends ContinuationImpl {
    // Saved view model, restored when the call resumes.
    public PlayActivityViewModel viewModel;
    public Object result;
    public int label;
    public final PlayActivityViewModel owner;

    public ObtainChunkEntityListContinuation(PlayActivityViewModel playViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = playViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the callee that this is a resumption and not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.obtainChunkEntityList(this);
    }
}
