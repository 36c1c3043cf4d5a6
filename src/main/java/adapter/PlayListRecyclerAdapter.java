/*
 * A base adapter that gives callers a static way to refresh the whole list through
 * notifyDataSetChanged.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PlayListRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static void notifyInternalChanged(PlayListRecyclerAdapter<?> adapter) {
        adapter.notifyDataSetChanged();
    }
}
