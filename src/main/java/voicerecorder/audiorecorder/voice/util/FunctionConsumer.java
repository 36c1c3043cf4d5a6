/*
 * Adapts a FunctionDispatcher to java.util.function.Consumer by forwarding each accepted value to
 * its invoke method.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.function.Consumer;

import app.dispatch.FunctionDispatcher;

public final class FunctionConsumer implements Consumer {
    public final FunctionDispatcher function;

    public FunctionConsumer(FunctionDispatcher function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}
