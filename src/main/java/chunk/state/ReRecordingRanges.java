/*
 * Keeps re-recorded index ranges, each a start index and a count, and answers whether an index
 * lies inside any of them. contains also needs the ranges not to overlap. With (0,11) and (5,2),
 * index 8 checks (5,2) first, moves right, and returns false even though (0,11) covers it.
 */
package chunk.state;

import java.util.ArrayList;

import format.Formatting;

/**
 * Re-recorded chunk ranges; [ranges] must be sorted for the binary search in [contains].
 */
public final class ReRecordingRanges {

    public static final class ReRecordingRange {
        public final int startIndex;
        public final int count;

        public ReRecordingRange(int startIndex, int count) {
            this.startIndex = startIndex;
            this.count = count;
        }

        public final int lastIndex() {
            // The end is inclusive: start 10 with count 3 covers 10, 11 and 12, so lastIndex is
            // 12. A count of 0 gives start - 1, which is an empty range.
            return this.startIndex + this.count - 1;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ReRecordingRange)) {
                return false;
            }
            ReRecordingRange reRecordingRange = (ReRecordingRange) other;
            if (this.startIndex != reRecordingRange.startIndex) {
                return false;
            }
            return this.count == reRecordingRange.count;
        }

        @Override
        public final int hashCode() {
            // Computes 31 * start + count, consistent with equals comparing both fields.
            int iHashCode = Integer.hashCode(this.startIndex)* 31;
            return Integer.hashCode(this.count) + iHashCode;
        }

        @Override
        public final String toString() {
            StringBuilder sbAppend = new StringBuilder("ReRecordingRecord(startIndex=").append(this.startIndex).append(", count=");
            return Formatting.finish(this.count, ")", sbAppend);
        }
    }

    /**
     * The list is mutable and public, and contains reads it live, so the ordering has to hold
     * after every change.
     */
    public final ArrayList<ReRecordingRanges.ReRecordingRange> ranges = new ArrayList<ReRecordingRanges.ReRecordingRange>();

    public final boolean contains(int index) {
        int hi = this.ranges.size() - 1;
        int lo = 0;
        while (lo <= hi) {
            int mid = (lo + hi) / 2;
            ReRecordingRanges.ReRecordingRange rec = (ReRecordingRanges.ReRecordingRange) this.ranges.get(mid);
            // The index is below this range's start, so the search continues in the left half.
            if (index < rec.startIndex) {
                hi = mid - 1;
            } else {
                // Within the range, the index is found; past lastIndex, the search continues
                // right. With ranges (0,5) and (10,3) and index 11: mid 0 gives 11 > 4, so lo
                // becomes 1; mid 1 gives 10 <= 11 <= 12, so it returns true.
                if (index <= rec.lastIndex()) {
                    return true;
                }
                lo = mid + 1;
            }
        }
        return false;
    }
}
