// Stand-in for an obfuscated library internal (an owner holding its callback executor) that a
// dispatcher branch of app.dispatch.DeferredRunnable names; only the member the branch reads.
package L6;

import java.util.concurrent.Executor;

public class j_2 {
    public Executor a;
}
