/*
 * A centred dialog for renaming a mark. It pre-fills the input from arguments and keeps the
 * confirm button enabled only while the processed text is non-empty. Every view comes from a lazy
 * supplier, so each is resolved on first access, which has to happen after the view exists. On
 * each resume it posts a delayed action on the input and lets ProgressActions adjust the root
 * layout.
 */
package app.dialog

import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseDialogFragment
import E2.ActionRunnable
import app.tasks.SwitchFunction1B
import app.dispatch.ProgressActions
import app.provider.DeleteAction
import app.strings.StringDecoder
import app.hint.callback.StringIndexUtil
import app.ui.view.BindingSupplier
import voicerecorder.audiorecorder.voice.databinding.DialogRenameMarkBinding
import app.ui.view.LambdaAction
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.SimpleTextWatcher
import voicerecorder.audiorecorder.voice.view.URTextView

class RenameMarkDialog : BaseDialogFragment() {

    /**
     * The Lazy object itself is exposed rather than delegated, so readers go through .value.
     */
    val titleView = lazy { DeleteAction(this, 25).invoke() as DialogRenameMarkBinding }
    private val cancelButton: URTextView by lazy { ActionDispatcher(this, 0).invoke() as URTextView }
    private val confirmButton: URTextView by lazy { ViewFactory(this, 7).invoke() as URTextView }
    /**
     * The JVM name keeps the generated getter from clashing with the explicit getNameInput()
     * below, which would otherwise have the same signature.
     */
    @get:JvmName("nameInputLazy")
    private val nameInput: AppCompatEditText by lazy { BindingSupplier(this, 8).invoke() as AppCompatEditText }
    private val rootLayout: ConstraintLayout by lazy { LambdaAction(this, 12).invoke() as ConstraintLayout }

    var onRenameConfirmed: (String) -> Unit =SwitchFunction1B(12) as (String) -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_rename_mark, container, false)
    override fun getGravity(): Int = Gravity.CENTER
    override fun onResume() {
        super.onResume()
        // The delayed action is posted on every resume, not just the first one, and runs 250 ms
        // later on the input's handler.
        getNameInput().postDelayed(ActionRunnable(getNameInput(), 24), 250)
        ProgressActions.adjustRootLayout(this, rootLayout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val existing = arguments?.getString(StringDecoder.decode("", "")) ?: ""
        getNameInput().setText(existing)
        // This places the cursor after the prefilled text; for "Intro" the selection sits at 5.
        getNameInput().setSelection(existing.length)
        // The initial state follows the same rule as the watcher, so an empty prefill starts with
        // confirm disabled.
        confirmButton.isEnabled = existing.isNotEmpty()
        getNameInput().addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The enabled state is decided by the string left after StringIndexUtil.trimText,
                // not by the raw input.
                val v = StringIndexUtil.trimText(s.toString()).toString()
                confirmButton.isEnabled = v.isNotEmpty()
            }
        })
        cancelButton.setOnClickListener(ClickActionListener(this, 2))
        confirmButton.setOnClickListener(ClickRouter(this, 10))
    }

    fun getNameInput(): AppCompatEditText {
        return nameInput
    }
}
