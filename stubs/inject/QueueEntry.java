// Stand-in for a Firebase components internal (a provided value) named by app.netutil.TaskDispatcher kind 1.
package inject;

public class QueueEntry {}
