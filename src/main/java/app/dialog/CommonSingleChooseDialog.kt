/*
 * A bottom-sheet picker that shows a list of typed items taken from its arguments bundle,
 * highlights the current choice and reports the tapped item. onViewCreated reads the title, an
 * optional description, the selected index and the item list from arguments, then installs a
 * ChooseAdapter over that list. The adapter reads the dialog's selectedIndex on every bind to
 * decide which rows look selected. A tap dismisses the dialog first and then passes the item to
 * onItemSelected, so callers assign that callback before the dialog is shown.
 */
package app.dialog

import android.os.Build
import android.os.Bundle
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBottomSheetDialog
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.binding.bindView
import app.bundle.BundleHelper
import app.collection.CollectionUtils2
import app.compat.ColorResolver
import app.tasks.SwitchFunction1A
import app.recording.model.TypedItem
import app.strings.StringDecoder
import java.io.Serializable
import java.util.Locale
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogCommonSingleChooseBinding
import voicerecorder.audiorecorder.voice.util.AppLog

class CommonSingleChooseDialog<T : Serializable> : BaseBottomSheetDialog(null) {
    companion object
    /**
     * Resolved from requireView(), so it can only be read once the view exists, that is from
     * onViewCreated on.
     */
    private val binding: DialogCommonSingleChooseBinding by bindView { DialogCommonSingleChooseBinding.bind(it.requireView()) }
    /**
     * Position in the item list whose entry counts as selected; it starts at 0 and is overwritten
     * from arguments before the adapter is built.
     */
    private var selectedIndex: Int = 0
    var onItemSelected: (TypedItem<T>) -> Unit = SwitchFunction1A(9) as (TypedItem<T>) -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_common_single_choose, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager goes on before any adapter, so the list lays out vertically from the
        // first pass.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        arguments?.let {
            binding.tvTitle.text = it.getString(StringDecoder.decode("", ""))
            val desc = it.getString(StringDecoder.decode("", ""))
            // The description row becomes visible only for a non-null, non-empty string; otherwise
            // it keeps whatever visibility the layout gives it.
            desc?.let {
                if (it.isNotEmpty()) {
                    binding.tvDesc.visibility = View.VISIBLE
                    binding.tvDesc.text = desc
                }
            }
            selectedIndex = it.getInt(StringDecoder.decode("", ""))
            var itemList:ArrayList<TypedItem<T>>?=null
            try {
                // API 33 and later read the list through BundleHelper, older releases through
                // getParcelableArrayList; either result is cast unchecked to the item type.
                itemList = if (Build.VERSION.SDK_INT >= 33) {
                    BundleHelper.getParcelableList<android.os.Parcelable>(it, StringDecoder.decode("", "")) as ArrayList<TypedItem<T>>?
                } else {
                    it.getParcelableArrayList<android.os.Parcelable>(StringDecoder.decode("", "")) as ArrayList<TypedItem<T>>?
                }
            }
            catch (e:Throwable){
                AppLog.log("getParcelableArrayListExtraProvider error: $e")
                itemList = null
            }
            itemList?.let {
                val adapter = ChooseAdapter(CollectionUtils2.toArrayList(it))
                binding.recyclerView.adapter = adapter
                adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, view: View) {
                        // A null item for the tapped position makes the click do nothing: no
                        // dismissal and no callback.
                        val item: TypedItem<T>? = adapter.getItem(position)
                        if (item == null) return
                        // The dismissal is requested before onItemSelected runs, so the callback
                        // fires while the sheet is already closing.
                        dismissDialog()
                        onItemSelected.invoke(item)
                    }

                }
            }
        }
    }

    /**
     * Inner so that binding can read the dialog's selectedIndex and context.
     */
    inner class ChooseAdapter(list: ArrayList<TypedItem<T>>) :
        BaseRecyclerAdapter<TypedItem<T>>(R.layout.listitem_common_single_choose, list) {
        /**
         * Both colours are resolved once, with context!!, so the adapter must be created while the
         * fragment is attached.
         */
        private val selectedColor = ColorResolver.getColor(this@CommonSingleChooseDialog.context!!, R.color.font_red)
        private val defaultColor = ColorResolver.getColor(this@CommonSingleChooseDialog.context!!, R.color.bg_gray_808495)


        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val data = getItem(position) ?: return
            holder.setTextById(R.id.tv_content, data.text)
            // If getItem returns null for selectedIndex, the first item stands in as the
            // selection. Rows are matched by type, not position, so every row sharing the selected
            // item's type is highlighted.
            val select = getItem(selectedIndex) ?: getItem(0)
            if (select?.type == data.type) {
                holder.setTextColorById(R.id.tv_content, selectedColor)
                holder.setVisibilityOptional(R.id.image, true)
            } else {
                holder.setTextColorById(R.id.tv_content, defaultColor)
                holder.setVisibilityOptional(R.id.image, false)
            }
            val desc = data.subtitle
            if (!desc.isNullOrEmpty()) {
                holder.setVisibilityById(R.id.tv_desc, false)
                holder.setTextById(
                    R.id.tv_desc,
                    BidiFormatter.getInstance(Locale.getDefault())
                        .unicodeWrap(data.subtitle, TextDirectionHeuristics.ANYRTL_LTR)
                )
            } else {
                holder.setVisibilityById(R.id.tv_desc, true)
            }

        }
    }
}
