/*
 * Context element that wraps continuations for interception and releases them afterwards; the
 * nested Key singleton is used to find it in a coroutine context.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import coroutines.context.InterceptedContinuation;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    void releaseInterceptedContinuation(Continuation2<?> continuation);

    InterceptedContinuation interceptContinuation(ContinuationImpl continuation);

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {

        public static final ContinuationInterceptor.Key INSTANCE = new ContinuationInterceptor.Key();
    }
}
