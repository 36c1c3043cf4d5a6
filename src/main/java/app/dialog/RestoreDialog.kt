/*
 * A bottom-sheet dialog that asks whether to restore or delete an item, titled from an arguments
 * string. Clicks on its two rows go through the shared ClickGate debounce, then dismiss the dialog
 * and report the choice through onChoice: true for restore, false for delete.
 */
package app.dialog

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseBottomSheetDialog
import app.dispatch.DispatchFunction1
import app.click.ClickGate
import app.log.ClickLogger
import app.strings.StringDecoder
import app.ui.view.DispatchFunction0 as BindingLoader
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogRestoreBinding
import voicerecorder.audiorecorder.voice.util.AppLog

class RestoreDialog : BaseBottomSheetDialog(null), View.OnClickListener {
    private val binding: DialogRestoreBinding by lazy {
        BindingLoader(this, 8).invoke() as DialogRestoreBinding
    }

    var onChoice: (Boolean) -> Unit = DispatchFunction1(13) as (Boolean) -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_restore, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tvTitle: TextView = binding.tvTitle
        // Missing arguments or a missing title string leave the title empty.
        tvTitle.text = arguments?.getString(StringDecoder.decode("",""))?:""
        binding.llRestore.setOnClickListener(this)
        binding.llDelete.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        val t=SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last accepted one, as recorded in ClickGate, are logged and
        // dropped. With lastClick at 10000, a click at 10300 is ignored and one at 10600 is
        // accepted. elapsedRealtime is unaffected by wall-clock changes.
        if (t-ClickGate.lastClick<500){
            ClickLogger.logIgnored("", "", AppLog.marker)
            return
        }
        ClickGate.lastClick=t
        // The dialog is dismissed before the callback; a view id matching neither row dismisses it
        // without any callback.
        dismissDialog()
        when(v?.id){
            R.id.ll_restore-> onChoice(true)
            R.id.ll_delete-> onChoice(false)
        }
    }

}
