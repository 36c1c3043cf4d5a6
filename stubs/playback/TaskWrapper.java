// Stand-in for a media library internal (a task reporting its error to the player's error sink) named by app.netutil.TaskDispatcher kinds 9 and 17.
package playback;

public class TaskWrapper {
    public Listener listener;

    public static class Listener {
        public Owner owner;
    }

    public static class Owner {
        public ErrorSink errorSink;
    }

    public interface ErrorSink {
        void onError(Exception e);

        void onDecodingError(Object job);
    }
}
