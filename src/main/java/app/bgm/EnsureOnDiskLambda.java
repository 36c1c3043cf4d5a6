/*
 * Produces an EnsureResult for one cache key. If the disk entry already has a readable header, it
 * returns a header-only result. Otherwise it runs the amplitude loader, saves the returned pair
 * under the key, and returns a header built from the channel count and the array length. Through
 * the label field, state 0 starts the work and state 1 resumes it after the loader has suspended.
 * The key is removed from AmplitudeCache.inFlight when the header read throws, when a cached
 * header is found, and in the finally block around the save step, so a later call can start again.
 * Null comes back when the loader fails, returns null or returns an empty array.
 */
package app.bgm;

import kotlin.Pair;

import kotlin.Result;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.bgm.chunk.BgmChunkDiskLruCache$ensureOnDisk$deferred$1$1", f = "BgmChunkDiskLruCache.kt", l = {93}, m = "invokeSuspend")
public final class EnsureOnDiskLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public Object scope;
    // Key naming both the disk entry and this job's slot in AmplitudeCache.inFlight.
    public final String $key;
    public final AmplitudeComputeLambda $loader;

    public EnsureOnDiskLambda(String str, AmplitudeComputeLambda amplitudeComputeLambda, Continuation continuation) {
        super(2, continuation);
        this.$key = str;
        this.$loader = amplitudeComputeLambda;
    }

    @Override
    public final Continuation<Unit> create(Object completion, Continuation<?> continuation) {
        EnsureOnDiskLambda ensureOnDiskLambda = new EnsureOnDiskLambda(this.$key, this.$loader, continuation);
        ensureOnDiskLambda.scope = completion;
        return (Continuation<Unit>) ((Continuation) ensureOnDiskLambda);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EnsureOnDiskLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object loaded;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        String str = this.$key;
        if (state == 0) {
            ResultKt.throwOnFailure(result);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            AmplitudeCache.CacheHeader cachedHeader;
            try {
                cachedHeader = AmplitudeCache.INSTANCE.readHeader(str);
            } catch (Throwable th) {
                // The key is cleared before rethrowing, so a failed header read does not leave it
                // marked as in flight.
                AmplitudeCache.inFlight.remove(str);
                throw th;
            }
            if (cachedHeader != null) {
                AmplitudeCache.EnsureResult ensureResult = new AmplitudeCache.EnsureResult(cachedHeader, null);
                AmplitudeCache.inFlight.remove(str);
                return ensureResult;
            }
            // A failing loader yields a failed result instead of propagating
            try {
                AmplitudeComputeLambda amplitudeComputeLambda = this.$loader;
                // The scope and label are stored before invoke, so that if the loader suspends,
                // the resumed call enters the state 1 branch.
                this.scope = coroutineScope;
                this.label = 1;
                Object invokeResult = amplitudeComputeLambda.invoke(this);
                if (invokeResult == suspended) {
                    return suspended;
                }
                // A null loader result passes through the cast as null and is handled below.
                loaded = (Pair) invokeResult;
            } catch (Throwable th) {
                loaded = ResultKt.createFailure(th);
            }
        } else if (state == 1) {
            // State 1: the loader's value arrives as the resume result, and a failure there
            // becomes a Result.Failure exactly as in state 0.
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            try {
                ResultKt.throwOnFailure(result);
                loaded = (Pair) result;
            } catch (Throwable th) {
                loaded = ResultKt.createFailure(th);
            }
        } else {
            // Any label other than 0 or 1 is rejected.
            throw new IllegalStateException(StringLookup.StringDecoder.decode("", ""));
        }
        try {
            // A loader failure and a null pair are treated alike, and both produce null.
            Pair pair = (Pair) (loaded instanceof Result.Failure ? null : loaded);
            if (pair == null) {
                return null;
            }
            int value = ((Number) pair.component1()).intValue();
            int[] amplitudes = (int[]) pair.component2();
            // An empty array writes nothing and returns null; the finally block still clears the
            // key.
            if (amplitudes.length == 0) {
                return null;
            }
            // For example, a pair of 2 channels and 500 values yields CacheHeader(2, 500).
            AmplitudeCache.CacheHeader cacheHeader = new AmplitudeCache.CacheHeader(value, amplitudes.length);
            Object putResult;
            try {
                AmplitudeCache.INSTANCE.save(str, value, amplitudes);
                putResult = Unit.INSTANCE;
            } catch (Throwable th) {
                putResult = ResultKt.createFailure(th);
            }
            // A failed save is only logged, and the header result is still returned.
            Throwable putError = putResult instanceof Result.Failure ? ((Result.Failure) putResult).exception : null;
            if (putError != null) {
                LogUtils2.log("BgmChunkDiskLruCache put fail: " + putError);
            }
            // The data is handed back in memory only when writing it to disk failed
            int[] amplitudesResultNative = putResult instanceof Result.Failure ? amplitudes : null;
            // On a successful save the array is null, so callers must read the values back from
            // the disk entry.
            return new AmplitudeCache.EnsureResult(cacheHeader, amplitudesResultNative);
        } finally {
            // The key is cleared on every path through this block, including the early null
            // returns.
            AmplitudeCache.inFlight.remove(str);
        }
    }
}
