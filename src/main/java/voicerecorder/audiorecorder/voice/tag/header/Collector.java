package voicerecorder.audiorecorder.voice.tag.header;

import app.coroutines.Continuation2;

import app.functional.Function2;

import coroutine.CoroutineSingletons;

import flow.MutableState;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.SuspendLambda2;

import kotlin.ResultKt;
import kotlin.Unit;
import voicerecorder.audiorecorder.voice.tag.Tag;
import voicerecorder.audiorecorder.voice.tag.header.MainTagHeaderViewModel.UiState;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.tag.header.MainTagHeaderFragmentViewModel$watchTagUpdate$2$1", f = "MainTagHeaderFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class Collector extends SuspendLambda2 implements Function2 {
    public final MainTagHeaderViewModel $this_flowWithPrev;
    public Object L$0;

    public Collector(MainTagHeaderViewModel mainTagHeaderViewModel, Continuation2<? super Collector> continuation2) {
        super(2, (Continuation2) continuation2);
        this.$this_flowWithPrev = mainTagHeaderViewModel;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        Collector collector = new Collector(this.$this_flowWithPrev, (Continuation2) continuation2);
        collector.L$0 = obj;
        return (Continuation2) collector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((Collector) create((Tag) obj, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Tag tag;
        UiState state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        tag = (Tag) this.L$0;
        MutableState uiStateFlow = (MutableState) this.$this_flowWithPrev.lazyUiState.getValue();
        do {
            state = (UiState) uiStateFlow.getValue();
        } while (!uiStateFlow.compareAndSet(state, UiState.withSelection(state, tag)));
        return Unit.INSTANCE;
    }
}
