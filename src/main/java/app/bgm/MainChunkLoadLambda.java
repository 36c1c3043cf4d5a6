/*
 * Runs MainChunkManager.restoreChunks once and turns any throwable it raises into a failure value
 * instead of letting it propagate. That failure is logged and reported to Crashlytics. The
 * manager's rangeSource is invoked afterwards whether or not the restore succeeded. The body has
 * no suspension point and returns Unit.
 */
package app.bgm;

import kotlin.Result;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.bgm.chunk.BgmPageMainChunkManager$1", f = "BgmPageMainChunkManager.kt", l = {}, m = "invokeSuspend")
public final class MainChunkLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    // Manager whose chunks are restored and whose rangeSource is called once the restore is done.
    public final MainChunkManager this$0;

    public MainChunkLoadLambda(MainChunkManager mainChunkManager, Continuation<? super MainChunkLoadLambda> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = mainChunkManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MainChunkLoadLambda mainChunkLoadLambda = new MainChunkLoadLambda(this.this$0, (Continuation) continuation);
        mainChunkLoadLambda.scope = obj;
        return (Continuation<Unit>) ((Continuation) mainChunkLoadLambda);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainChunkLoadLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MainChunkManager mainChunkManager = this.this$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Object loadResult;
        try {
            mainChunkManager.restoreChunks();
            loadResult = Unit.INSTANCE;
        } catch (Throwable th) {
            // Every throwable from restoreChunks is captured here, so the steps below always run.
            loadResult = ResultKt.createFailure(th);
        }
        Throwable loadError = loadResult instanceof Result.Failure ? ((Result.Failure) loadResult).exception : null;
        if (loadError != null) {
            LogUtils2.log("BgmPageMainChunkManager load failed: " + loadError);
            // The error is both logged and recorded as a non-fatal report; neither step rethrows
            // it.
            FirebaseCrashlytics.getInstance().recordException(loadError);
        }
        // Runs after any error has been reported; an exception thrown here is not caught and
        // propagates to the caller.
        mainChunkManager.rangeSource.invoke(mainChunkManager);
        return Unit.INSTANCE;
    }
}
