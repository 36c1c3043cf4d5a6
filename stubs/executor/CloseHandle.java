// Stand-in for a serial-executor internal (lets the next queued task start) named by app.netutil.TaskDispatcher kind 14.
package executor;

public interface CloseHandle {
    void release();
}
