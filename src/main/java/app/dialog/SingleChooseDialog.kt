/*
 * Shows a bottom sheet that lists DialogData items, marks one of them as selected, and reports the
 * tapped item through a callback. The companion create method puts the title, description, list
 * and selected id into the arguments. onViewCreated reads them back, builds a ChoiceAdapter over a
 * copy of the list and attaches an ItemClickHandler. The click handler may dismiss the dialog
 * before it calls onItemSelected.
 */
package app.dialog

import android.os.Bundle
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBottomSheetDialog
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.recording.model.DialogData
import app.binding.viewBinding
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogCommonSingleChooseBinding
import java.util.Locale

class SingleChooseDialog : BaseBottomSheetDialog() {

    private val binding by viewBinding { fragment -> DialogCommonSingleChooseBinding.bind(fragment.requireView()) }

    var selectedIndex: Int = 0

    var onItemSelected: (DialogData) -> Unit = {}

    var dismissOnSelect: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_common_single_choose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = binding.recyclerView
        // The layout manager is set before the arguments check, so it is in place even when the
        // early returns below leave the list without an adapter.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val bundle = arguments ?: return
        binding.tvTitle.text = bundle.getString(B6.A_2.p("", ""))
        val desc = bundle.getString(B6.A_2.p("", ""))
        if (!desc.isNullOrEmpty()) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = desc
        }
        // This overwrites any selectedIndex set on the instance, and a missing key gives 0.
        selectedIndex = bundle.getInt(B6.A_2.p("", ""))
        val list = bundle.getParcelableArrayList<DialogData>(B6.A_2.p("", ""))
            ?: return
        // Copying into a new ArrayList gives the adapter its own list, separate from the one read
        // out of the bundle.
        val adapter = ChoiceAdapter(ArrayList(list))
        binding.recyclerView.adapter = adapter
        adapter.itemClickListener = ItemClickHandler(adapter, this)
    }


    private class ItemClickHandler(
        private val adapter: ChoiceAdapter,
        private val dialog: SingleChooseDialog,
    ) : BaseRecyclerAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, item: View) {
            val dialogData = adapter.getItem(position) ?: return
            // When dismissOnSelect is true, the dismiss request comes before the callback. A
            // position with no item does nothing.
            if (dialog.dismissOnSelect) {
                dialog.dismissSafely()
            }
            dialog.onItemSelected(dialogData)
        }
    }

    inner class ChoiceAdapter(list: ArrayList<DialogData>) :
        BaseRecyclerAdapter<DialogData>(R.layout.listitem_common_single_choose, list) {

        /**
         * Both colors are resolved once, when the adapter is built. context!! throws if the dialog
         * is not attached, and it is attached while onViewCreated builds the adapter.
         */
        val selectedColor = ContextCompat.getColor(this@SingleChooseDialog.context!!, R.color.font_red)
        val normalColor = ContextCompat.getColor(this@SingleChooseDialog.context!!, R.color.bg_gray_808495)

        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val dialogData = getItem(position) ?: return
            holder.setTextById(R.id.tv_content, dialogData.content)
            // selectedIndex is matched against each item's itemId, not its position. With
            // selectedIndex 2, the item whose itemId is 2 gets the selected color and shows the
            // image view, wherever it sits in the list.
            if (selectedIndex == dialogData.itemId) {
                holder.setTextColorById(R.id.tv_content, selectedColor)
                holder.setVisibilityOptional(R.id.image, true)
            } else {
                holder.setTextColorById(R.id.tv_content, normalColor)
                holder.setVisibilityOptional(R.id.image, false)
            }
            val itemDesc = dialogData.desc
            if (!itemDesc.isNullOrEmpty()) {
                holder.setVisibilityById(R.id.tv_desc, false)
                // unicodeWrap with ANYRTL_LTR treats the text as right-to-left if it holds any
                // strong right-to-left character, and as left-to-right otherwise. This keeps
                // mixed-direction descriptions in order.
                holder.setTextById(
                    R.id.tv_desc, BidiFormatter.getInstance(
                        Locale.getDefault()
                    ).unicodeWrap(itemDesc, TextDirectionHeuristics.ANYRTL_LTR)
                )
            } else {
                holder.setVisibilityById(R.id.tv_desc, true)
            }

        }

    }


    companion object {
        fun create(
            title: String?,
            desc: String?,
            list: List<DialogData>,
            selectedIndex: Int,
            onItemSelected: (DialogData) -> Unit
        ): SingleChooseDialog {
            return SingleChooseDialog().apply {
                arguments = bundleOf(
                    B6.A_2.p("", "") to title,
                    B6.A_2.p("", "") to desc,
                    B6.A_2.p("", "") to list,
                    B6.A_2.p("", "") to selectedIndex
                )
                this.onItemSelected = onItemSelected
            }
        }
    }
}
