/*
 * Shows the recordings chosen for merging as rows with name, duration, size and type, and
 * highlights one row as the selected one. Callers move the highlight with setSelectedPosition or
 * change the selected row's icon with setEditMode. Both refresh only the affected rows with
 * selectionPayload, which the payload overload of onBindViewHolder applies without a full rebind.
 * Clicks on the row, its play and delete buttons, and touches on the drag handle go to listener
 * objects that receive the holder and this adapter.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.CallbackDispatcher2
import app.ui.click.ClickDispatcher
import app.ui.click.MultiClickListener
import app.audio.chunk.AudioEntity
import app.callbacks2.ClickActionListener
import app.callbacks2.PressTouchListener
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.RecorderUtils

// listener: an item (or its play button) was clicked; onItemClick: its delete button was clicked (CallbackDispatcher2 kind 3).
class MergeAdapter(
    val listener: (Int) -> Unit,
    val onItemClick: CallbackDispatcher2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<AudioEntity> = ArrayList()
    /**
     * -1 means no row is highlighted.
     */
    var selectedIndex = -1
    /**
     * Renames the JVM setter so it does not clash with the setEditMode function below, which has
     * the same signature.
     */
    @set:JvmName("setEditModeValue")
    var editMode = false
    var touchHelper: androidx.recyclerview.widget.ItemTouchHelper? = null

    fun setSelectedPosition(newPos: Int) {
        val prev = selectedIndex
        // Calling again with the same position refreshes nothing. Moving from 1 to 3 refreshes
        // rows 1 and 3; an index outside the list is stored but not refreshed.
        if (prev == newPos) return
        selectedIndex = newPos
        if (prev >= 0 && prev < items.size) notifyItemChanged(prev, selectionPayload)
        if (newPos >= 0 && newPos < items.size) notifyItemChanged(newPos, selectionPayload)
    }

    fun setEditMode(enabled: Boolean) {
        if (editMode == enabled) return
        editMode = enabled
        val sel = selectedIndex
        // Only the selected row's icon depends on edit mode, so only that row is refreshed.
        if (sel in items.indices) notifyItemChanged(sel, selectionPayload)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Row ids come from the recordings' ids.
     */
    override fun getItemId(position: Int): Long = items[position].id

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_merge, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ItemViewHolder
        val item = items[position]

        h.nameText.text = item.name
        // The duration is divided by 1000 before formatting, so 65000 becomes 65.
        h.durationText.text = RecorderUtils.formatDuration(item.duration / 1000, 3, false)
        h.sizeText.text = RecorderUtils.formatFileSize(item.size)
        h.typeText.text = item.extension.uppercase()

        // No delete is offered while two or fewer items remain.
        h.deleteButton.visibility = if (items.size > 2) View.VISIBLE else View.GONE

        applySelectionState(h, position == selectedIndex, editMode)

        // New listeners are attached on every full bind, each given this holder and adapter.
        h.playButton.setOnClickListener(MultiClickListener(2, h, this))
        h.itemView.setOnClickListener(ClickDispatcher(1, h, this))
        h.deleteButton.setOnClickListener(ClickActionListener(1, h, this))
        h.dragHandle.setOnTouchListener(PressTouchListener(this, h))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val h = holder as ItemViewHolder
        // Payloads can arrive together, and each one that is recognised updates only its part of
        // the row.
        if (payloads.contains(deletePayload)) {
            h.deleteButton.visibility = if (items.size > 2) View.VISIBLE else View.GONE
        }
        if (payloads.contains(selectionPayload)) {
            applySelectionState(h, position == selectedIndex, editMode)
        }
        // An empty payload list means a full rebind, which the base class forwards to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view must exist in listitem_merge; a missing id throws here when the holder is
         * created.
         */
        val playButton: ImageView = view.findViewById<ImageView>(R.id.iv_play_item)!!
        val deleteButton: ImageView = view.findViewById<ImageView>(R.id.iv_delete)!!
        val nameText: TextView = view.findViewById<TextView>(R.id.tv_name)!!
        val durationText: TextView = view.findViewById<TextView>(R.id.tv_duration)!!
        val sizeText: TextView = view.findViewById<TextView>(R.id.tv_size)!!
        val typeText: TextView = view.findViewById<TextView>(R.id.tv_type)!!
        val container: View = view.findViewById<View>(R.id.rl_container)!!
        val playingIndicator: View = view.findViewById<View>(R.id.currentPlayItemIndicator)!!
        val dragHandle: ImageView = view.findViewById<ImageView>(R.id.iv_drag)!!
    }

    companion object {
        val selectionPayload = StringDecoder.decode("", "")
        val deletePayload = StringDecoder.decode("", "")

        fun applySelectionState(
            holder: ItemViewHolder,
            isSelected: Boolean,
            isEditMode: Boolean
        ) {
            holder.playButton.setImageResource(
                when {
                    // Selected rows show one play icon in edit mode and another outside it;
                    // unselected rows always show the plain one.
                    isSelected && isEditMode -> R.drawable.ic_suspension
                    isSelected -> R.drawable.ic_start_selected
                    else -> R.drawable.ic_start
                }
            )
            holder.container.setBackgroundResource(
                if (isSelected) R.drawable.shape_261c1d_f6d8d1_corner20
                else R.drawable.shape_23242a_ffffff_corner20
            )
            holder.playingIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }
}
