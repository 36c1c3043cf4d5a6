/*
 * Keeps one process-wide SessionInfo holding three play time counters, starting at all zeros.
 * SessionInfo is immutable, so a change means building a new instance, directly or through copy,
 * and assigning it to current. equals, hashCode and toString all cover the same three fields, so
 * two sessions with equal counters compare equal.
 */
package app.dispatch;

import app.adapter.ComponentFactory;
import app.adapter.BundleCueDecoder;

/** Holds the play time figures of the current session. */
public final class SessionTracker {

    /**
     * A shared reference that is replaced rather than modified, because every SessionInfo field is
     * final.
     */
    public static SessionInfo current = new SessionInfo(0L, 0L, 0L);

    /** Play time figures of a session. */
    public static final class SessionInfo {
        public final long lastTotalPlayTime;
        public final long totalPlayTime;
        public final long reportedPlayTime;

        public SessionInfo(long lastTotalPlayTime, long totalPlayTime, long reportedPlayTime) {
            this.lastTotalPlayTime = lastTotalPlayTime;
            this.totalPlayTime = totalPlayTime;
            this.reportedPlayTime = reportedPlayTime;
        }

        /** Copies base; where a bit of the mask is set, the value is taken from base instead. */
        public static SessionInfo copy(SessionInfo base, long totalPlayTime, long reportedPlayTime, int mask) {
            long l1;
            long l2;
            // Bit 0x2 keeps base.totalPlayTime and bit 0x4 keeps base.reportedPlayTime, while
            // lastTotalPlayTime always comes from base. Mask 6 gives an exact copy and mask 0
            // replaces both values, so copy(base, 50, 7, 0) gives (base.lastTotalPlayTime, 50, 7).
            if ((mask & 0x2) != 0) {
                l1 = base.totalPlayTime;
            } else {
                l1 = totalPlayTime;
            }
            if ((mask & 0x4) != 0) {
                l2 = base.reportedPlayTime;
            } else {
                l2 = reportedPlayTime;
            }
            return new SessionInfo(base.lastTotalPlayTime, l1, l2);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SessionInfo)) {
                return false;
            }
            SessionInfo that = (SessionInfo) other;
            if (lastTotalPlayTime != that.lastTotalPlayTime) {
                return false;
            }
            if (totalPlayTime != that.totalPlayTime) {
                return false;
            }
            return reportedPlayTime == that.reportedPlayTime;
        }

        @Override
        public final int hashCode() {
            // Combines lastTotalPlayTime and totalPlayTime through hashLongWithFactor, then adds
            // the hash of reportedPlayTime, so it uses the same fields that equals compares.
            int result = BundleCueDecoder.hashLongWithFactor(Long.hashCode(lastTotalPlayTime) * 31, 31, totalPlayTime);
            return Long.hashCode(reportedPlayTime) + result;
        }

        @Override
        public final String toString() {
            // Produces SessionInfo(lastTotalPlayTime=…, totalPlayTime=…, reportedPlayTime=…);
            // appendLongAndString appends the last value and the closing parenthesis.
            return ComponentFactory.appendLongAndString(new StringBuilder("SessionInfo(lastTotalPlayTime=").append(lastTotalPlayTime).append(", totalPlayTime=")
                    .append(totalPlayTime).append(", reportedPlayTime="), reportedPlayTime, ")");
        }
    }
}
