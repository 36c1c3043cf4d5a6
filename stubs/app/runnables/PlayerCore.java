// Stand-in for a media-player internal (the player's playback-info bookkeeping) that R8 merged into app.dispatch.TaskDispatcher kind 2.
package app.runnables;

import java.util.ArrayList;
import java.util.List;

public class PlayerCore {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public final List<Object> sourceHolders = new ArrayList<>();
    public final Period period = new Period();

    public void updatePlaybackInfo(PlaybackInfo info, int changeReason, boolean positionDiscontinuity,
                                   int discontinuityReason, long discontinuityPositionMs, int oldMaskingIndex) {
        // This only stores info and ignores the other arguments, unlike the real player, which
        // also tells its listeners of the change.
        playbackInfo = info;
    }

    public static class Timeline {
        public boolean isEmpty() { return true; }

        /**
         * This hands back the given period unchanged, unlike a real timeline, which fills it in
         * first.
         */
        public Period getPeriodByUid(Object uid, Period period) { return period; }
    }

    public static class Period {
        public long positionInWindowUs;
    }

    public static class PeriodId {
        public Object periodUid;

        public boolean isAd() { return false; }
    }

    public static class PlaybackInfo {
        public Timeline timeline = new Timeline();
        public PeriodId periodId = new PeriodId();
        public long positionUs;
        public long discontinuityStartPositionUs;
    }

    public static class SourceHolder {
        public Timeline timeline;
    }
}
