/*
 * Applies each emitted tag to the view model's UI state. The coroutine receives a Tag as its
 * argument and replaces the current UiState with a copy that carries that tag as its selection.
 * create stores the argument in L$0 on a fresh instance, invoke casts the argument and starts that
 * instance, and invokeSuspend finishes without suspending.
 */
package voicerecorder.audiorecorder.voice.tag.header;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import coroutines.SuspendLambda2;

import kotlin.ResultKt;

import kotlin.Unit;

import voicerecorder.audiorecorder.voice.tag.Tag;
import voicerecorder.audiorecorder.voice.tag.header.MainTagHeaderFragmentViewModel.UiState;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.tag.header.MainTagHeaderFragmentViewModel$watchTagUpdate$2$1", f = "MainTagHeaderFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class Collector extends SuspendLambda2 implements Function2<Object, Object, Object> {
    // View model whose mutable UI state flow is updated; it is shared by every instance that
    // create makes.
    public final MainTagHeaderFragmentViewModel $this_flowWithPrev;
    // Holds the tag given to create until invokeSuspend reads it back as a Tag.
    public Object L$0;

    public Collector(MainTagHeaderFragmentViewModel mainTagHeaderViewModel, Continuation<? super Collector> continuation2) {
        super(2, (Continuation) continuation2);
        this.$this_flowWithPrev = mainTagHeaderViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        Collector collector = new Collector(this.$this_flowWithPrev, (Continuation) continuation2);
        // Each emission gets its own instance carrying its own argument.
        collector.L$0 = obj;
        return (Continuation) collector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((Collector) (Object) create((Tag) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Tag tag;
        UiState state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed to resume before any state is touched.
        ResultKt.throwOnFailure(obj);
        tag = (Tag) this.L$0;
        MutableStateFlow uiStateFlow = this.$this_flowWithPrev.getMutableUiState();
        // Compare-and-set retry loop: if another writer changes the state between the read and the
        // write, compareAndSet returns false and the loop reads again, so a concurrent update is
        // not overwritten.
        do {
            state = (UiState) uiStateFlow.getValue();
        } while (!uiStateFlow.compareAndSet(state, state.withSelection(tag)));
        return Unit.INSTANCE;
    }
}
