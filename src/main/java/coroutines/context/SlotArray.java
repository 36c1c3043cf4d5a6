/*
 * A growable array of slots backed by an AtomicReferenceArray. When a write falls past the end,
 * the array is replaced with a larger one rather than resized. Reads past the end return null
 * instead of throwing.
 */
package coroutines.context;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SlotArray<T> {
    private volatile AtomicReferenceArray<T> array;
    public SlotArray(int initialCapacity) {
        this.array = new AtomicReferenceArray<T>(initialCapacity);
    }

    public final int size() {
        return array.length();
    }

    public final T get(int index) {
        AtomicReferenceArray<T> cur = array;
        return index < cur.length() ? cur.get(index) : null;
    }

    public final void set(int index, jc.a_2.b_2 value) {
        AtomicReferenceArray<T> cur = array;
        int curSize = cur.length();
        if (index < curSize) {
            cur.set(index,(T)value);
            return;
        }
        // grow to the larger of the required size and double the current size
        int required = index + 1;
        // Writing index 5 into length 4 gives max(6, 8) = 8. Index 20 into length 4 gives 21.
        // Length 0 with index 0 gives 1.
        int doubled = curSize * 2;
        AtomicReferenceArray<T> update = new AtomicReferenceArray<T>(required < doubled ? doubled : required);
        for (int i = 0; i < curSize; i++) {
            update.set(i, cur.get(i));
        }

        update.set(index, (T)value);
        // The volatile field is assigned only after the copy, so readers see either the old array
        // or a filled new one.
        array = update;
    }
}
