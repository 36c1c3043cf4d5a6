package hc;

import kotlin.coroutines.Continuation;

/** The library's kotlinx.coroutines.internal.DispatchedContinuationKt under the name its users call it by (a = resumeCancellableWith). */
public final class g_2 {
    @SuppressWarnings("unchecked")
    public static void a(Continuation<?> continuation, Object result) {
        ((Continuation<Object>) continuation).resumeWith(result);
    }
}
