// Stand-in for a media library internal (a playback position clock) named by app.netutil.TaskDispatcher kind 15.
package timing;

public interface Clock {
    long getPosition();

    boolean isPlaying();

    final class Fixed implements Clock {
        private final long position;

        public Fixed(long position) { this.position = position; }

        public long getPosition() { return position; }

        public boolean isPlaying() { return false; }
    }
}
