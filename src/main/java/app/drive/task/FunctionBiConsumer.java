/*
 * Adapts a PairAction to java.util.function.BiConsumer by passing both arguments, unchanged and in
 * order, to its invoke method.
 */
package app.drive.task;

import java.util.function.BiConsumer;

import app.tasks.PairAction;

public final class FunctionBiConsumer implements BiConsumer {
    public final PairAction action;

    public FunctionBiConsumer(PairAction pairAction) {
        this.action = pairAction;
    }

    @Override
    public final void accept(Object audioEntity, Object obj2) {
        this.action.invoke(audioEntity, obj2);
    }
}
