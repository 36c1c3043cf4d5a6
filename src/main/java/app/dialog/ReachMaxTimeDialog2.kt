/*
 * Shows a bottom sheet that opens expanded, with a close icon and an OK button. Close only
 * dismisses, while OK dismisses and then reports true through onResult.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.BaseBottomSheetDialog
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView

class ReachMaxTimeDialog2 : BaseBottomSheetDialog(null) {

    /**
     * A no-op by default. It is called only from the OK button and always with true.
     */
    var onResult: (no: Boolean) -> Unit = {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_record_reach_max_time,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setExpanded(true)
        // The safe call skips wiring when the layout lacks the view.
        view.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            safeDismiss()
        }
        view.findViewById<RoundTextView>(R.id.btn_ok)?.setOnClickListener {
            safeDismiss()
            onResult(true)
        }
    }
}
