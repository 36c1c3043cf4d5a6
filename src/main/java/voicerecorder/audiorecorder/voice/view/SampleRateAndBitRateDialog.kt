/*
 * Shows two single-choice lists, one of sample rates and one of bit rates, inside a scroll area,
 * and reports the chosen pair through resultCallback. Each list's MyAdapter keeps its current
 * choice in selectedValue, starting from the AppSettings value. A tap goes through the matching
 * click listener, which stores the tapped item's value and redraws the list. OK sends both values,
 * Back sends (0, 0), and Cancel closes without calling the callback.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.dialog_sample_rate_bit_rate.*
import model.ChooseItem
import utils.AppSettings
import utils.RateOptions
import utils.screenHeight
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.base.BaseAdapter
import voicerecorder.audiorecorder.voice.base.BaseDialog
import voicerecorder.audiorecorder.voice.base.BaseViewHolder

class SampleRateAndBitRateDialog : BaseDialog(), DialogInterface.OnKeyListener {
    /**
     * The default does nothing, so the owner must assign this before the user confirms, or the
     * choice is lost.
     */
    var resultCallback: (sampleRate: Int, bitRate: Int) -> Unit = { _, _ -> }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_sample_rate_bit_rate, container, false)
    }

    /**
     * Back is consumed: the dialog closes and the callback gets (0, 0) instead of real rates, and
     * returning true stops the default back handling. Other keys return false and pass through.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            resultCallback.invoke(0, 0)
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this registration, Back would follow the default handling and no callback would
        // fire.
        dialog?.setOnKeyListener(this)

        val scrollViewParams = scrollView.layoutParams as ConstraintLayout.LayoutParams
        // Sets the scroll area to 65% of screen height, cut to whole pixels; for example, 2000 px
        // gives 1300 px.
        scrollViewParams.height = (requireContext().screenHeight() * 0.65).toInt()
        scrollView.layoutParams = scrollViewParams

        //采样频率
        recyclerView_sample.apply {
            layoutManager = LinearLayoutManager(context)
            // The listener needs the adapter it updates, so it is attached after construction.
            val adapter = MyAdapter(
                RateOptions.sampleRates(),
                AppSettings.sampleRate()
            ).also { it.onItemClickListener = SampleRateClickListener(it) }
            setAdapter(adapter)
        }

        //比特率
        recyclerView_bit.apply {
            layoutManager = LinearLayoutManager(context)
            val adapter =
                MyAdapter(RateOptions.bitRates(), AppSettings.bitRate()).also {
                    it.onItemClickListener = BitRateClickListener(it)
                }
            setAdapter(adapter)
        }

        btn_cancel.setOnClickListener { dismissAllowingStateLoss() }
        btn_ok.setOnClickListener {
            // If nothing was tapped, this is still the value that came from AppSettings.
            val sampleRate = (recyclerView_sample.adapter as MyAdapter).selectedValue
            val bitRate = (recyclerView_bit.adapter as MyAdapter).selectedValue
            dismissAllowingStateLoss()
            resultCallback.invoke(sampleRate, bitRate)
        }
    }

    /**
     * A row is marked when its ChooseItem.value equals selectedValue, so no row is marked if the
     * stored setting is not in the list.
     */
    inner class MyAdapter(list: List<ChooseItem>, var selectedValue: Int) :
        BaseAdapter<ChooseItem>(R.layout.listitem_common_single_choose, list) {
        /**
         * Colours are resolved once per adapter, and context!! throws if the dialog is not
         * attached when the adapter is built.
         */
        private val selectedColor = ContextCompat.getColor(context!!, R.color.font_red)
        private val normalColor = ContextCompat.getColor(context!!, R.color.font_gray)

        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val item = getItem(position) ?: return
            holder.setText2(R.id.tv_content, text = item.title)
            // The selected row gets red text and the image flag true, and every other row gets
            // gray and false. Rebinding after notifyDataSetChanged therefore moves the mark.
            if (selectedValue == item.value) {
                holder.setTextColor2(R.id.tv_content, selectedColor)
                holder.setInvisible(R.id.image, true)
            } else {
                holder.setTextColor2(R.id.tv_content, normalColor)
                holder.setInvisible(R.id.image, false)
            }
            holder.setVisible(R.id.tv_desc, true)
        }
    }

    class SampleRateClickListener(
        private val adapter: MyAdapter
    ) : BaseAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            val item = adapter.getItem(position)!!
            adapter.selectedValue = item.value
            // A full refresh restyles both the old and the new selected rows.
            adapter.notifyDataSetChanged()
        }
    }

    class BitRateClickListener(
        private val adapter: MyAdapter
    ) : BaseAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            val item = adapter.getItem(position)!!
            adapter.selectedValue = item.value
            adapter.notifyDataSetChanged()
        }
    }
}
