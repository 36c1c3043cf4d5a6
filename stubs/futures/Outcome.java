// Stand-in for a futures-library internal (a future's settled value) named by app.netutil.TaskDispatcher kind 0.
package futures;

public class Outcome {
    public static final class Cancelled extends Outcome {}

    public static final class Holder {
        public volatile Outcome outcome;
    }
}
