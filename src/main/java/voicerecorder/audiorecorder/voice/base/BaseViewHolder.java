/*
 * Wraps a RecyclerView item view with lookup by view id and chainable setters, each returning this
 * holder so calls like setText2(...).setTextColor2(...) can be strung together on one row. Found
 * views are kept in a SparseArray for the life of the holder, so repeated binds skip findViewById.
 */
package voicerecorder.audiorecorder.voice.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.appcompat.widget.b_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Класс ViewHolder, методы которого возвращают ViewHolder, чтобы
 * можно было использовать цепочку методов над одним ViewHolder'ом
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public final SparseArray<View> views = new SparseArray<>();
    /**
     * Checks the cache first, then the item view, and caches any view found. An id absent from the
     * item view throws IllegalStateException with a message built from the id rather than
     * returning null; the cast to T is unchecked, so a wrong type fails at the caller.
     */
    public <T extends View> T findView(@IdRes int id) {
        View viewCache = views.get(id);
        View view;
        if (viewCache == null && (view = itemView.findViewById(id)) != null) {
            views.put(id, view);
            viewCache = view;
        }
        if (viewCache == null) {
            throw new IllegalStateException(b_2.a("No view found with id ", id));
        } else {
            return (T) viewCache;
        }
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * false maps to GONE, which frees the view's layout space; setInvisible below maps false to
     * INVISIBLE, which keeps it.
     */
    public BaseViewHolder setVisible(@IdRes int id, boolean visible) {
        findView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The view must be a TextView or the cast throws ClassCastException; the same holds for
     * setTextColor2.
     */
    public BaseViewHolder setText2(@IdRes int id, CharSequence value) {
        ((TextView) findView(id)).setText(value);
        return this;
    }

    public BaseViewHolder setTextColor2(@IdRes int id, @ColorInt int color) {
        ((TextView) findView(id)).setTextColor(color);
        return this;
    }

    public BaseViewHolder setInvisible(@IdRes int id, boolean visible) {
        findView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
