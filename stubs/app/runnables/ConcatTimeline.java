// Stand-in for a media-player internal (the timeline of a playlist, one per source) named by app.dispatch.TaskDispatcher kind 2.
package app.runnables;

public class ConcatTimeline extends PlayerCore.Timeline {
    public PlayerCore.Timeline[] timelines = new PlayerCore.Timeline[0];

    @Override
    public boolean isEmpty() { return timelines.length == 0; }
}
