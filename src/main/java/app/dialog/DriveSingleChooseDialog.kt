/*
 * Shows a bottom sheet where one drive item is chosen from a list. newInstance packs the title,
 * list and starting index into the fragment arguments and keeps the selection callback in a field.
 * onViewCreated reads those arguments back, fills the title, builds a DriveItemAdapter over a copy
 * of the list and wires the buttons. Row taps update selectedIndex and redraw every row, and
 * bindItem marks the row whose itemId equals selectedIndex.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBottomSheetDialog
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.dispatch.CallbackDispatcher
import app.feedback.click.ViewClickDispatcher
import app.recording.model.DialogData
import app.text.StringDecoder
import app.binding.viewBinding
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogDriveSingleChooseBinding
import java.util.ArrayList

class DriveSingleChooseDialog : BaseBottomSheetDialog(null) {

    /**
     * The lambda binds the fragment's root view, so binding can only be read once onCreateView has
     * produced a view.
     */
    val binding: DialogDriveSingleChooseBinding by viewBinding { DialogDriveSingleChooseBinding.bind(it.requireView()) }

    /**
     * Starts at 0, and stays 0 when the arguments carry no index, because Bundle.getInt falls back
     * to 0.
     */
    var selectedIndex = 0
    /**
     * Holds the list read from the arguments, or null when none was passed; the adapter works on
     * its own copy.
     */
    var items: ArrayList<DialogData>? = null

    /**
     * newInstance replaces this default; the callback lives only in this field and is not stored
     * in the arguments bundle.
     */
    var onItemSelected: (DialogData) -> Unit = CallbackDispatcher(11) as (DialogData) -> Unit

    companion object Factory {
        fun newInstance(
            title: String?,
            list: ArrayList<DialogData>?,
            selected: Int,
            onSelected: (DialogData) -> Unit
        ): DriveSingleChooseDialog {
            // The three keys come from StringDecoder.p and must match the ones onViewCreated
            // reads; bundleOf picks the Bundle type from each value.
            val pairs = arrayOf<Pair<String, Any?>>(
                Pair(StringDecoder.p("", ""), title),
                Pair(StringDecoder.p("", ""), list),
                Pair(StringDecoder.p("", ""), selected)
            )

            val fragment = DriveSingleChooseDialog()
            fragment.arguments = bundleOf(*pairs)
            fragment.onItemSelected = onSelected
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        bundle: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_drive_single_choose, parent, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The layout manager is set first; the adapter is attached below only when a list was
        // passed.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)

        val textView = binding.tvTitle
        val recyclerView = binding.recyclerView
        val cancelButton = binding.btnCancel

        val arguments = this.arguments
        if (arguments != null) {
            val title = arguments.getString(StringDecoder.p("", ""))
            textView.text = title
            
            selectedIndex = arguments.getInt(StringDecoder.p("", ""))
            val data: ArrayList<DialogData>? = arguments.getParcelableArrayList(StringDecoder.p("", ""))

            // Without a list no adapter is set, so the list stays empty.
            if (data != null) {
                // Copying keeps the adapter's list separate from the items field.
                val adapter = DriveItemAdapter(ArrayList(data))
                recyclerView.adapter = adapter
                adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, view: View) {
                        // For example, tapping the third row sets selectedIndex to 2, and the full
                        // refresh rebinds every row so the old mark is cleared and the row whose
                        // itemId is 2 is marked.
                        selectedIndex = position
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            items = data
        }

        // Cancel and OK taps go to dispatcher objects that receive this dialog.
        cancelButton.setOnClickListener(ClickDispatcher2(this, 3))
        binding.btnOk.setOnClickListener(ViewClickDispatcher(this, 19))
    }

    inner class DriveItemAdapter(items: ArrayList<DialogData>) :
        BaseRecyclerAdapter<DialogData>(R.layout.listitem_drive_single_choose, items) {

        /**
         * Both colors are resolved once per adapter; the non-null assertion holds because the
         * adapter is built in onViewCreated while the fragment is attached.
         */
        private val selectedColor =
            ContextCompat.getColor(this@DriveSingleChooseDialog.context!!, R.color.font_red)
        private val normalColor =
            ContextCompat.getColor(this@DriveSingleChooseDialog.context!!, R.color.color_FFFFFF_23242A)

        override fun bindItem(holder: BaseViewHolder, i: Int) {
            // A missing item leaves the recycled row as it was.
            val item = getItem(i) ?: return
            holder.setTextById(R.id.tv_content, item.content)

            if (selectedIndex == item.itemId) {
                holder.setTextColorById(R.id.tv_content, selectedColor)
                holder.setImageResourceById(R.id.image, R.drawable.ic_select)
            } else {
                holder.setTextColorById(R.id.tv_content, normalColor)
                holder.setImageResourceById(R.id.image, R.drawable.ic_unselect)
            }

            // The description row is used only when the item has a description
            if (item.desc?.isNotEmpty() == true) {
                holder.setVisibilityById(R.id.tv_desc, false)
                holder.setTextById(R.id.tv_desc, item.desc!!)
            } else {
                holder.setVisibilityById(R.id.tv_desc, true)
            }
        }
    }
}
