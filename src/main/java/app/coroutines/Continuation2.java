/*
 * Minimal continuation contract: supplies a coroutine context and accepts a resume value.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface Continuation2<T> {

    CoroutineContext getContext();

    void resumeWith(Object t);
}
