package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import app.dispatch.IndexedAction
import config.ConfigStore
import app.tasks.SwitchFunction1B
import app.feedback.click.ViewClickDispatcher
import app.provider.DeleteAction
import app.strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogRequestRateBinding

class RequestRateDialog : BaseBottomSheetDialog(null) {
    companion object {
        var shownFlag = false
        var isShowing by this::shownFlag
    }
    var onRate: (Boolean) -> Unit =SwitchFunction1B(13) as (Boolean) -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_request_rate, container, false)

    private val binding: DialogRequestRateBinding by lazy {
        DeleteAction(this, 26).invoke() as DialogRequestRateBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shownFlag=true
        val ivHead = binding.ivHead
        val tvTitle = binding.tvTitle
        val tvMessage = binding.tvMessage
        val btnGood = binding.btnGood
        val btnBad = binding.btnBad
        arguments?.let {
            when (it.getInt(StringDecoder.decode("",""))) {
                1 -> {
                    ivHead.setImageResource(R.drawable.ic_dialog_head_rate2)
                    tvTitle.text = getString(2131886149, StringDecoder.decode("",""))
                    tvMessage.visibility = View.GONE
                }

                2 -> {
                    ivHead.setImageResource(R.drawable.ic_dialog_head_rate1)
                    tvTitle.text = getString(2131886980)
                    tvMessage.visibility = View.VISIBLE
                    tvMessage.text = getString(2131886149, StringDecoder.decode("",""))
                }

                3 -> {
                    ivHead.setImageResource(R.drawable.ic_dialog_head_rate2)
                    // fails early when the dialog has no activity
                    requireActivity()
                    val v = ConfigStore.getString(
                        StringDecoder.decode("",""),
                        StringDecoder.decode("","")
                    )?.toIntOrNull() ?: 3
                    tvTitle.text = getString(2131887359, "" + v)
                    tvMessage.visibility = View.VISIBLE
                    tvMessage.text = getString(2131886149, StringDecoder.decode("",""))
                }

                4 -> {
                    ivHead.setImageResource(R.drawable.ic_dialog_head_rate1)
                    tvTitle.text = getString(2131886944)
                    tvMessage.visibility = View.VISIBLE
                    tvMessage.text = getString(2131886149, StringDecoder.decode("",""))
                }
            }
        }
        btnGood.setOnClickListener(ViewClickDispatcher(this, 25))
        btnBad.setOnClickListener(ClickActionListener(this, 3))
        onDismissListener = IndexedAction(29) as () -> Unit
    }

}
