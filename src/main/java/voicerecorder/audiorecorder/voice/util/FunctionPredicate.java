/*
 * Adapts a Kotlin Function1 that returns a Boolean to java.util.function.Predicate.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    public final int switching_field;

    public final Function1 function;

    public FunctionPredicate(Function1 function1, int i) {
        this.switching_field = i;
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        // Both branches unbox the function's Boolean result, so the answer does not depend on
        // switching_field. A non-Boolean or null result throws at the cast or the unboxing.
        switch (this.switching_field) {
            case 0:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            default:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
        }
    }
}
