package timer;

/** Counts the time a waiting screen has spent; its owner is told when the wait times out. */
public class TimeoutTicker {
    public static class Owner {
        public boolean timeoutReached;
    }

    public static class Inner {
        public Owner this$0;
    }

    public long elapsedMillis;
    public Inner inner;
}
