/*
 * Shows a centred, non-cancelable dialog with a text field, whose hint and initial text come from
 * the arguments, plus confirm and cancel buttons. The views are looked up lazily and cached on
 * first access, so they must not be touched before the view exists. Confirming passes the trimmed
 * text to onTextChanged only when it parses as an Int, and either button then closes the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseDialogFragment
import app.strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.view.URTextView
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * InputDialogFragment
 * 文字入力用のダイアログ
 */
class InputDialogFragment : BaseDialogFragment() {

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * NONE skips synchronisation, which relies on the views being accessed only from the main
     * thread.
     */
    val titleView by lazy(LazyThreadSafetyMode.NONE) {
        findView<AppCompatTextView>(R.id.dialog_input_title)
    }

    private val confirmButton by lazy(LazyThreadSafetyMode.NONE) {
        findView<URTextView>(R.id.confirm_button)
    }

    private val cancelButton by lazy(LazyThreadSafetyMode.NONE) {
        findView<URTextView>(R.id.cancel_button)
    }

    val inputEditText by lazy(LazyThreadSafetyMode.NONE) {
        findView<AppCompatEditText>(R.id.dialog_input_editText)
    }

    /**
     * Receives only the parsed integer; the default does nothing.
     */
    var onTextChanged: (value: Int) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close it, so only the two buttons dismiss the
        // dialog.
        setCancelable(false)

        arguments?.let { bundle ->
            bundle.getString(StringDecoder.decode("", ""))?.let { hint ->
                inputEditText.hint = hint
            }
        }

        arguments?.let { bundle ->
            bundle.getString(StringDecoder.decode("", ""))?.let { value ->
                inputEditText.setText(value)
            }
        }

        confirmButton.setOnClickListener {
            val inputText = inputEditText.text?.toString()?.trim()
            // " 42 " becomes 42 and is delivered; "4.2" or blank text skips the callback, yet the
            // dialog still closes.
            inputText?.toIntOrNull()?.let { onTextChanged.invoke(it) }
            dismiss()
        }
        cancelButton.setOnClickListener {
            dismiss()
        }
        // The keyboard is shown 200 ms after the view is set up rather than immediately.
        inputEditText.postDelayed({
            RecorderUtils.showKeyboard(inputEditText)
        }, 200)
    }


}
