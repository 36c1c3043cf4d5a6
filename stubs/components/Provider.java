// Stand-in for a Firebase components internal (an optional provider set once) named by app.netutil.TaskDispatcher kind 1.
package components;

import inject.QueueEntry;

public class Provider {
    public static final Object UNSET = new Object();
    public Object value = UNSET;
    public Listener pending;

    public interface Listener {
        void onAvailable(QueueEntry entry);
    }
}
