/*
 * Coroutine body that hands a list of chunks to the service's playerState and waits for that call
 * to finish. It is a two-state machine on label: state 0 makes the call, and if the call suspends,
 * the same object is later resumed in state 1, which only checks the result. create copies the
 * service and list into a fresh instance for each run.
 */
package app.background;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.coroutines.internal.SuspendLambda2;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.strings.StringLookup;

import voicerecorder.audiorecorder.voice.bgm.BgmEditorService;
import voicerecorder.audiorecorder.voice.play.MarkSource;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.bgm.BgmEditorService$startMainChunkLoading$4$1", f = "BgmEditorService.kt", l = {309}, m = "invokeSuspend")
public final class ChunkLoadingCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    public final ArrayList chunks;
    public final BgmEditorService service;
    // 0 means not started and 1 means waiting on apply; any other value makes invokeSuspend throw.
    public int label;

    public ChunkLoadingCoroutine(BgmEditorService bgmEditorService, ArrayList arrayList, Continuation continuation2) {
        super(2, continuation2);
        this.service = bgmEditorService;
        this.chunks = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChunkLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ArrayList arrayList = chunks;
        return new ChunkLoadingCoroutine(this.service, arrayList, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A nonzero label means this is a resume after apply suspended, so the call is not
        // repeated.
        int i = label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringLookup.decode("", ""));
            }
            ResultKt.throwOnFailure(obj);
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(obj);
        MarkSource markSource = service.playerState;
        ArrayList arrayList = chunks;
        // label must be set before apply, because a suspended apply resumes this same object and
        // the next invokeSuspend must skip to the finish.
        this.label = 1;
        // apply returns the COROUTINE_SUSPENDED marker when it will finish later; the marker is
        // passed up unchanged so the caller suspends too.
        if (markSource.apply(arrayList, this) == coroutineSingletons) {
            return coroutineSingletons;
        }
        return Unit.INSTANCE;
    }
}
