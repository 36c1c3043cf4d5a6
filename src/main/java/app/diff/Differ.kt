/*
 * Subclasses AsyncListDiffer, adding shorter names for reading and submitting lists.
 */
package app.diff

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** AsyncListDiffer under the names the list adapters call. */
class Differ<T : Any>(adapter: RecyclerView.Adapter<*>, callback: DiffUtil.ItemCallback<T>) : AsyncListDiffer<T>(adapter, callback) {
    val current: List<T> get() = currentList
    /**
     * done runs once the diff result is committed, so current then returns the new list.
     */
    fun submit(list: List<T>, done: Runnable) = submitList(list, done)
}
