// Stand-in for a media-player internal (media3's package-private MediaSourceList and its ForwardingEventListener) that R8 merged into app.runnables.BackgroundTaskRunnable kind 0: the list's listener a period's events are handed on to.
package app.runnables;

import androidx.media3.exoplayer.source.MediaSourceEventListener;

public class EventSourceList {
    public MediaSourceEventListener eventListener;

    public static class ForwardingListener {
        public EventSourceList outer;
    }
}
