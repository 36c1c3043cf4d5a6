// Stand-in for a media library internal (a source's position and end state, reported to its listener) named by app.netutil.TaskDispatcher kind 15.
package source;

import timing.Clock;

public class SeekController {
    public Object timeline;
    public Clock clock;
    public long positionMs;
    public boolean ended;
    public boolean isAtEnd;
    public int stateCode;
    public boolean ready;
    public Listener listener;

    public interface Listener {
        void onPosition(long positionMs, boolean playing, boolean atEnd);
    }

    public void notifyState() {}
}
