// Stand-in for a media-player internal (a playback-info update from the playback thread) named by app.dispatch.TaskDispatcher kind 2.
package app.runnables;

public class PlayerInternal {
    public static class InfoUpdate {
        public int operationAcks;
        public boolean positionDiscontinuity;
        public int discontinuityReason;
        public PlayerCore.PlaybackInfo playbackInfo = new PlayerCore.PlaybackInfo();
    }
}
