// Stand-in for a futures-library internal (a settable future) named by app.netutil.TaskDispatcher kind 0: holds what it is given.
package futures;

public class Completer {
    public volatile Object value;
    public volatile boolean cancelled;

    public boolean cancel(boolean mayInterrupt) { cancelled = true; return true; }

    public boolean set(Object value) { this.value = value; return true; }
}
