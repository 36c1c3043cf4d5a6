// Stand-in for a WorkManager internal (a task run for a settable future) named by app.netutil.TaskDispatcher kind 2.
package work;

import androidx.work.impl.utils.futures.SettableFuture;

public class TaskBridge {
    public static class CallbackHolder {
        public final SettableFuture<Object> owner = SettableFuture.create();
    }
}
