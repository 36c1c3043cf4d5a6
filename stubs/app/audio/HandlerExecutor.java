// Stand-in for the audio sink's handler-backed executor (a library internal R8 moved under this
// name): runs each task on the handler's thread.
package app.audio;

import android.os.Handler;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
