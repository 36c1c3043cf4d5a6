/*
 * Adapts a CallbackDispatcher2 to java.util.function.Predicate: test passes its argument to invoke
 * and unboxes the result.
 */
package app.drive.task;

import app.dispatch.CallbackDispatcher2;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {
    public FunctionPredicate(CallbackDispatcher2 callbackDispatcher) {
        this.function = callbackDispatcher;
    }

    @Override
    public final boolean test(Object audioEntity) {
        // A null result throws NullPointerException on unboxing, and a non-Boolean result throws
        // ClassCastException.
        return (Boolean) this.function.invoke(audioEntity);
    }
    public final CallbackDispatcher2 function;
}
