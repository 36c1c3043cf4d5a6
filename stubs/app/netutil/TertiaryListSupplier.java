// Stand-in for a WorkManager internal (the foreground-info hand-off of a running worker) that R8 merged into app.netutil.TaskDispatcher kind 0.
package app.netutil;

import androidx.work.ListenableWorker;
import futures.Outcome;

public class TertiaryListSupplier {
    public final Outcome.Holder holder = new Outcome.Holder();
    public ListenableWorker worker;
}
