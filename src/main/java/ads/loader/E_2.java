package ads.loader;

import kotlinx.coroutines.CompletedExceptionally;

/** The library's kotlinx.coroutines.CompletionStateKt under the name its users call it by (b = recoverResult). */
public final class E_2 {
    public static Object b(Object state) {
        return state instanceof CompletedExceptionally ? kotlin.ResultKt.createFailure(((CompletedExceptionally) state).cause) : state;
    }
}
