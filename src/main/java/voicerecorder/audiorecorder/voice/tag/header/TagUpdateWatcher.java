/*
 * Coroutine body that subscribes the header view model to the shared current-tag state flow. On
 * the first run (label 0) it builds a Collector bound to the view model and passes it, with this
 * continuation, to FlowExtensions.collectFlow. If that call suspends, the suspended marker is
 * returned, and a later resume arrives with label 1, which only rethrows a failure and finishes.
 * Any other label is rejected with an IllegalStateException.
 */
package voicerecorder.audiorecorder.voice.tag.header;

import static strings.StringDecoder.decode;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.MutableStateFlow;

import permission.FlowExtensions;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import coroutines.SuspendLambda2;

import kotlin.ResultKt;

import kotlin.Unit;

import voicerecorder.audiorecorder.voice.tag.TagStateManager;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.tag.header.MainTagHeaderFragmentViewModel$watchTagUpdate$2", f = "MainTagHeaderFragmentViewModel.kt", l = {67}, m = "invokeSuspend")
public final class TagUpdateWatcher extends SuspendLambda2 implements Function2<Object, Object, Object> {
    public final MainTagHeaderFragmentViewModel $tmp0_rcvr;
    // Resume point of the state machine: 0 before collection starts, 1 once collection has been
    // launched.
    public int label;

    public TagUpdateWatcher(MainTagHeaderFragmentViewModel mainTagHeaderViewModel, Continuation<? super TagUpdateWatcher> continuation2) {
        super(2, (Continuation) continuation2);
        this.$tmp0_rcvr = mainTagHeaderViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // The scope argument is not kept; only the view model is carried over to the new instance.
        return (Continuation) new TagUpdateWatcher(this.$tmp0_rcvr, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((TagUpdateWatcher) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state == 0) {
            ResultKt.throwOnFailure(obj);
            TagStateManager.INSTANCE.getClass();
            MutableStateFlow mutableStateFlow = TagStateManager.currentTagState;
            Collector collector = new Collector(this.$tmp0_rcvr, null);
            // Set before the call, so a resume after suspension takes the label-1 branch and does
            // not start a second collection.
            this.label = 1;
            if (FlowExtensions.collectFlow(mutableStateFlow, collector, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (state != 1) {
                throw new IllegalStateException(decode("", ""));
            }
            // On resume, a failed collection surfaces here as an exception.
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
