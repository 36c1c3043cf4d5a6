/*
 * Thank-you bottom sheet that, once its view exists, fills the title from a formatted string
 * resource and wires the ok button to a click listener.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import app.ui.view.DispatchFunction0 as ActionFunction2
import app.codec.TextDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogThanksRate5Binding

class ThanksRate5Dialog : BaseBottomSheetDialog() {

    /**
     * Produced on first read by its supplier and cached; that first read happens in onViewCreated
     * after super.
     */
    private val binding: DialogThanksRate5Binding by lazy(ActionFunction2(this,10) as () -> DialogThanksRate5Binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_thanks_rate5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is formatted with a decoded argument inserted into the string resource.
        binding.tvTitle.text = getString(2131887051, TextDecoder.decode("", ""))
        binding.btnOk.setOnClickListener(ClickDispatcher(this, 7))
    }
}
