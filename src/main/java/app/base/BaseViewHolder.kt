/*
 * Gives RecyclerView view holders id-based view lookups with a per-holder cache, plus small
 * setters for alpha, background tint, visibility, images and text. Each setter resolves its view
 * through getView, which throws when the id is absent, and the many aliases forward to these same
 * setters.
 */
package app.base

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import permission.AppUtils

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Maps view ids to views already found in itemView; only successful lookups are stored.
     */
    private val viewCache = SparseArray<View>()

    fun <T : View> getView(viewId: Int): T =
        getViewOrNull<T>(viewId) ?: error("No view found with id $viewId")


    /**
     * A cache hit is cast to T without a check, so asking for the same id with a different type
     * fails where the result is used. Missing ids are not cached, so they are searched again on
     * each call.
     */
    fun <T : View> getViewOrNull(viewId: Int): T? {
        viewCache[viewId]?.let {
            @Suppress("UNCHECKED_CAST")
            return it as T
        }
        val view = itemView.findViewById<T>(viewId)
        if (view != null) {
            viewCache.put(viewId, view)
        }
        return view
    }

    fun setAlphaById(alpha: Float, viewId: Int) {
        getView<View>(viewId).alpha = alpha
    }

    fun setBackgroundById(viewId: Int, colorResId: Int) {
            AppUtils.setBackgroundTint(colorResId, getView<View>(viewId))
    }

    /**
     * isHide true gives GONE and false gives VISIBLE; setVisibleById inverts its flag before
     * calling here.
     */
    fun setVisibilityById(viewId: Int, isHide: Boolean) {
        getView<View>(viewId).visibility = if (isHide) View.GONE else View.VISIBLE
    }

    fun setImageResourceById(viewId: Int, resId: Int) {
        getView<ImageView>(viewId).setImageResource(resId)
    }

    fun setTextById(viewId: Int, text: CharSequence) {
        getView<TextView>(viewId).text = text
    }

    fun setTextColorById(viewId: Int, color: Int) {
        getView<TextView>(viewId).setTextColor(color)
    }

    fun setText(viewId: Int, text: CharSequence) = setTextById(viewId, text)

    fun setGone(viewId: Int, gone: Boolean) = setVisibilityById(viewId, gone)

    fun setBackgroundColorRes(viewId: Int, colorResId: Int) = setBackgroundById(viewId, colorResId)

    fun setAlpha(alpha: Float, viewId: Int) = setAlphaById(alpha, viewId)

    fun setImageResource(viewId: Int, resId: Int) = setImageResourceById(viewId, resId)

    fun setGoneById(viewId: Int, gone: Boolean) = setVisibilityById(viewId, gone)

    fun getViewById(viewId: Int): View = getView(viewId)

    fun setVisibleById(viewId: Int, visible: Boolean) = setVisibilityById(viewId, !visible)

    /**
     * Unlike setVisibilityById, this hides with INVISIBLE so the view keeps its space, and does
     * nothing if the id is absent.
     */
    fun setVisibilityOptional(viewId: Int, visible: Boolean) {
        getViewOrNull<View>(viewId)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun <T : View> findViewOrThrow(viewId: Int): T = getView(viewId)
    fun <T : View> getViewOrThrow(viewId: Int): T = getView(viewId)

    fun <T : View> findViewCached(viewId: Int): T? = getViewOrNull(viewId)
}
