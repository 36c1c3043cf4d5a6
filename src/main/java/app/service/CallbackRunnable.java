/*
 * Wraps a Kotlin no-argument function as a Runnable so it can be handed to handlers or executors.
 * Each run invokes the callback once and drops its return value, and every mode value takes that
 * same path.
 */
package app.service;

import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Runnable {
    public final Function0 callback;

    public CallbackRunnable(Function0 paramFunction0, int mode) {
        this.mode = mode;
        this.callback = paramFunction0;
    }

    public final int mode;

    @Override
    public final void run() {
        Function0 callback = this.callback;
        switch (mode) {
            case 0: {
                callback.invoke();
                return;
            }

            case 1: {
                callback.invoke();
                return;
            }

            default: {
                callback.invoke();
                return;
            }
        }
    }
}
