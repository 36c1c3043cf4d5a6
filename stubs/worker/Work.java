// Stand-in for a library internal (a unit of queued work) named by app.netutil.TaskDispatcher kind 16.
package worker;

public interface Work {
    void execute();
}
