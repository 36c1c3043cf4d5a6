package app.coroutines;

import coroutineimpl.ContinuationImpl;
import coroutines.context.InterceptedContinuation;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    void releaseInterceptedContinuation(Continuation2<?> continuation);

    InterceptedContinuation interceptContinuation(ContinuationImpl continuation);

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {

        public static final ContinuationInterceptor.Key INSTANCE = new ContinuationInterceptor.Key();
    }
}
