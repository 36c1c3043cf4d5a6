// Stand-in for androidx.activity's private ReportFullyDrawnExecutorImpl (obfuscated ComponentActivity.j_2),
// which a dispatcher branch of app.dispatch.ViewTaskRunnable names: the runnable it runs once on the next frame.
package androidx.activity;

public class ReportFullyDrawnHolder {
    public Runnable b;
}
