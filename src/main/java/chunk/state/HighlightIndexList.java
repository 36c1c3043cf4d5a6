/*
 * Keeps an ascending list of highlight chunk indexes together with a version counter held in a
 * MutableStateFlow. Each mutator ends by bumping the version, and allHighlightIndexesFlow maps
 * every version value to a snapshot of the list through HighlightIndexFlowMapper. addIndex inserts
 * at the binary-search position, which keeps the order that containsIndex's binary search depends
 * on. pruneIndices thins the list so that adjacent entries fall in different index*80/1000
 * buckets.
 */
package chunk.state;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import lookup.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class HighlightIndexList {

    /**
     * Change signal only: the number has no meaning beyond differing from the previous value, and
     * it starts at 0.
     */
    public final MutableStateFlow<Integer> version;

    /**
     * Must stay in ascending order, because containsIndex and addIndex use binary search on it.
     */
    public final ArrayList<Integer> indexes = new ArrayList<Integer>();

    public HighlightIndexList() {
        this.version = StateFlowKt.MutableStateFlow(Integer.valueOf(0));
    }

    /** The indexes again at each change (HighlightManager's allHighlightIndexesFlow). */
    public final Flow<HighlightIndexSnapshot> allHighlightIndexesFlow() {
        // Each collector subscribes to version, and the mapper emits a snapshot of indexes for
        // every version value it receives.
        return (collector, completion) -> this.version.collect(new HighlightIndexFlowMapper(collector, this), completion);
    }

    public final void bumpVersion() {
        MutableStateFlow<Integer> stateFlow = this.version;
        Integer integer1 = stateFlow.getValue();
        // Increments instead of re-setting the value, because a StateFlow does not emit a value
        // equal to the current one.
        stateFlow.setValue(Integer.valueOf(integer1.intValue() + 1));
    }

    public final boolean containsIndex( int index) {
        boolean bool;
        // The result is meaningful only while indexes is sorted; a non-negative result means an
        // exact match.
        if (java.util.Collections.binarySearch(this.indexes, Integer.valueOf(index)) >= 0) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    public final void addIndex(int index) {
        ArrayList<Integer> arrayList = this.indexes;
        // An index already present gives a non-negative position and is not inserted again, but
        // the version is still bumped below.
        int position = java.util.Collections.binarySearch(arrayList, Integer.valueOf(index));
        // A negative result encodes the insertion point that keeps the list sorted
        if (position < 0)
            arrayList.add(-position - 1, Integer.valueOf(index));
        bumpVersion();
    }

    public final void pruneIndices(final int maxIndex) {
        final ArrayList<Integer> original = this.indexes;
        final ArrayList<Integer> filtered = new ArrayList<Integer>();
        int i = 0;

        // The first index is always kept; later ones only when they start a new bucket and do not exceed maxIndex
        for (final Object obj : original) {
            int next = i + 1;
            Integer previous;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (i > 0) {
                previous = (Integer)original.get(i - 1);
            } else {
                previous = null;
            }
            if (previous != null) {
                int i1 = ((Integer)obj).intValue();
                int j = previous.intValue();
                // The comparison is with the previous entry of the original list, not with the
                // last entry kept. With [10, 12, 13, 20] and maxIndex 100: 10 is kept as the first
                // entry; 12 gives 960/1000=0, the same as 10's 800/1000=0, so it is dropped; 13
                // gives 1040/1000=1, not 0, so it is kept; 20 gives 1600/1000=1, equal to 13's, so
                // it is dropped. The result is [10, 13]. The first entry is kept even if it
                // exceeds maxIndex.
                if (i1 * 80 / 1000 != j * 80 / 1000 &&
                        ((Integer)obj).intValue() <= maxIndex) {
                    filtered.add((Integer)obj);
                }
            } else {
                filtered.add((Integer)obj);
            }
            i = next;
        }
        // Refilled in place, so code that holds this same list object sees the pruned contents.
        original.clear();
        original.addAll(filtered);
        bumpVersion();
    }

    public static final class HighlightIndexSnapshot {

        public final List<Integer> indexes;

        public HighlightIndexSnapshot(List indexes) {
            StringDecoder.decode("", "");
            // Stores the given list reference as is.
            this.indexes = indexes;
        }
    }
}
