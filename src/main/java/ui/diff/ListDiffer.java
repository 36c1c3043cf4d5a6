/*
 * Keeps a RecyclerView adapter in step with a list: each submitList diffs the new list against the
 * last one on the calling thread, stores it, sends inserts, removals, moves and changes to the
 * adapter, then runs the optional callback.
 */
package ui.diff;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public final class ListDiffer<T> {
    public final RecyclerView.Adapter<?> adapter;
    public final DiffUtil.ItemCallback<T> diffCallback;
    public List<T> list;
    /**
     * Starts empty, so the first submitted list arrives as all insertions.
     */
    public List<T> currentList = Collections.emptyList();

    public ListDiffer(RecyclerView.Adapter<?> adapter, DiffUtil.ItemCallback<T> diffCallback) {
        this.adapter = adapter;
        this.diffCallback = diffCallback;
    }

    public void submitList(List<T> newList, Runnable commitCallback) {
        // Captured before currentList is replaced, since the diff compares against the previous
        // list.
        final List<T> oldList = currentList;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areItemsTheSame(oldList.get(oldPosition), newList.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areContentsTheSame(oldList.get(oldPosition), newList.get(newPosition));
            }
        });
        list = newList;
        // The read-only view still shows later changes the caller makes to newList.
        currentList = Collections.unmodifiableList(newList);
        // Dispatching after the swap means currentList already holds the new items when the
        // adapter is notified.
        result.dispatchUpdatesTo(adapter);
        if (commitCallback != null) {
            commitCallback.run();
        }
    }
}
