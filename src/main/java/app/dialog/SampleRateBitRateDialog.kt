/*
 * Lets the user pick a sample rate and a bit rate from two lists in a bottom sheet whose scroll
 * area is 65% of the screen height. Each list has its own RateAdapter whose selectedValue starts
 * at the matching Settings2 value and changes on item clicks. Nothing is saved until confirm
 * copies both selections into Settings2 and reports them through onSelected. Cancel and the back
 * key dismiss without saving and report (0, 0).
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetDialog
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.recording.model.DialogData
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogSampleRateBitRateBinding
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.OptionLists
import voicerecorder.audiorecorder.voice.util.Settings2

/**
 * Dialog for selecting sample rate and bit rate settings
 */
class SampleRateBitRateDialog : BaseBottomSheetDialog(null), DialogInterface.OnKeyListener {

    /**
     * Receives the saved (sampleRate, bitRate) on confirm, or (0, 0) on cancel or back, so a zero
     * pair means nothing was changed.
     */
    var onSelected: (Int, Int) -> Unit = { _, _ -> }

    @JvmField
    val binding = lazy { DialogSampleRateBitRateBinding.bind(requireView()) }
    val scrollView = lazy { binding.value.scrollView }
    val sampleRateList = lazy { binding.value.recyclerViewSample }
    val bitRateList = lazy { binding.value.recyclerViewBit }
    val confirmButton = lazy { binding.value.btnOk }
    val cancelButton = lazy { binding.value.btnCancel }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_sample_rate_bit_rate, container, false)
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here and treated like cancel; other keys return false and keep
        // their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            onSelected(0, 0)
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnKeyListener(this)

        val layoutParams = scrollView.value.layoutParams as ConstraintLayout.LayoutParams
        val screenHeight = DeviceInfo.getScreenHeight(requireContext())
        // For example, a 2000-pixel screen gives the scroll view a height of 1300 pixels.
        layoutParams.height = (screenHeight * 0.65).toInt()
        scrollView.value.layoutParams = layoutParams

        val settings = Settings2

        sampleRateList.value.apply {
            layoutManager = LinearLayoutManager(context)
            // Starting selectedValue at the stored setting makes the current choice appear
            // highlighted when the list first shows.
            adapter = RateAdapter(
                OptionLists.getSecondaryList(),
                settings.sampleRate
            ).apply {
                itemClickListener = RateClickListener(this)
            }
        }

        bitRateList.value.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RateAdapter(
                OptionLists.getTertiaryList(),
                settings.bitRate
            ).apply {
                itemClickListener = BitRateClickListener(this)
            }
        }

        // Reads the choices from the adapters rather than from Settings2; the casts hold because
        // both lists were given a RateAdapter above.
        confirmButton.value.setOnClickListener {
            val sampleRateAdapter = sampleRateList.value.adapter as RateAdapter
            settings.sampleRate = sampleRateAdapter.selectedValue
            val bitRateAdapter = bitRateList.value.adapter as RateAdapter
            settings.bitRate = bitRateAdapter.selectedValue
            dismiss()
            onSelected(
                settings.sampleRate,
                settings.bitRate
            )
        }

        cancelButton.value.setOnClickListener {
            dismiss()
            onSelected(0, 0)
        }
    }

    /**
     * Inner so it can reach the dialog's context for its two colours, which are resolved once,
     * when the adapter is built.
     */
    inner class RateAdapter(
        list: List<DialogData>,
        var selectedValue: Int
    ) : BaseRecyclerAdapter<DialogData>(
        R.layout.listitem_common_single_choose,
        list
    ) {

        val selectedColor: Int = ContextCompat.getColor(
            this@SampleRateBitRateDialog.context!!,
            R.color.font_red
        )

        val normalColor: Int = ContextCompat.getColor(
            this@SampleRateBitRateDialog.context!!,
            R.color.bg_gray_808495
        )

        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val item = getItem(position) ?: return

            holder.setTextById(R.id.tv_content, item.content)

            // A row is highlighted only when its itemId equals selectedValue; if the stored
            // setting is not in the list, no row shows as selected.
            if (selectedValue == item.itemId) {
                holder.setTextColorById(R.id.tv_content, selectedColor)
                holder.setVisibilityOptional(R.id.image, true)
            } else {
                holder.setTextColorById(R.id.tv_content, normalColor)
                holder.setVisibilityOptional(R.id.image, false)
            }

            holder.setVisibilityById(R.id.tv_desc, true)
        }
    }

    class RateClickListener(
        private val adapter: RateAdapter
    ) : BaseRecyclerAdapter.OnItemClickListener {

        /**
         * Assumes a valid position; notifyDataSetChanged rebinds every row, so the previously
         * highlighted item is redrawn in the normal colour.
         */
        override fun onItemClick(position: Int, view: View) {
            val item = adapter.getItem(position)!!
            adapter.selectedValue = item.itemId
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Behaves the same as RateClickListener and is attached to the bit rate list.
     */
    class BitRateClickListener(
        private val adapter: RateAdapter
    ) : BaseRecyclerAdapter.OnItemClickListener {

        override fun onItemClick(position: Int, view: View) {
            val item = adapter.getItem(position)!!
            adapter.selectedValue = item.itemId
            adapter.notifyDataSetChanged()
        }
    }
}
