// Stand-in for an obfuscated library internal (a runnable handed to an executor with its listener)
// that a dispatcher branch of app.dispatch.DeferredRunnable builds: runs the task.
package B2;

public class z_2 implements Runnable {
    private final Runnable task;

    public z_2(int kind, Runnable task, Object listener) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
