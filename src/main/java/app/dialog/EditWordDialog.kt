/*
 * Shows a centered dialog with an edit field preloaded from an argument string, plus confirm and
 * cancel buttons. Its views come from lazy holders that are read only inside view callbacks, once
 * the layout from onCreateView exists. onViewCreated fills the field, then attaches the text
 * watcher and the button listeners, and posts a delayed task on the field.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.view.BindingSupplier
import app.ui.view.DispatchFunction0
import app.ui.view.LambdaAction
import app.base.BaseDialogFragment
import app.clicks.ClickRouter
import app.dialog.ClickRouter as DialogClickRouter
import app.dispatch.DispatchRunnable
import app.dispatch.ViewTaskRunnable
import app.media2.AppUtils
import app.tasks.SwitchFunction1C
import app.text.StringDecoder
import app.rename.MultiTextWatcher
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.view.URTextView

class EditWordDialog : BaseDialogFragment() {

    var text = ""
    /**
     * Default handler until a caller assigns one.
     */
    var onTextChanged: (String) -> Unit = SwitchFunction1C(12) as (String) -> Unit

    @JvmField
    val titleView = lazy(DispatchRunnable(this, 28))
    private val confirmButton = lazy(ViewFactory(this, 1))
    private val cancelButton = lazy(BindingSupplier(this, 3))
    private val editText = lazy(LambdaAction(this, 7))
    private val root = lazy(DispatchFunction0(this, 5))

    override fun doDismiss() {
        try {
            dismiss()
        } catch (e: Exception) {
            // dismissing can fail once the fragment state has been saved
        }
    }

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Casts the lazily resolved view, so the first call must come after the view is created.
     */
    fun getEditText(): AppCompatEditText = editText.value as AppCompatEditText

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_edit_word, parent, false)
    }

    override fun onResume() {
        super.onResume()
        // Insets are applied to the root layout again on each resume.
        AppUtils.applyDefaultInsets(this, root.value as ConstraintLayout)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Back presses and outside taps no longer close the dialog, so only the buttons can close
        // it.
        isCancelable = false

        // When the argument is absent, text keeps its empty default and the field stays blank.
        arguments?.getString(StringDecoder.p("", ""))?.let { content ->
            text = content
            getEditText().setText(content)
        }

        // The watcher is attached after setText, so filling in the initial content does not reach
        // it.
        getEditText().addTextChangedListener(MultiTextWatcher(this, 1))
        (cancelButton.value as URTextView).setOnClickListener(DialogClickRouter(this, 5))
        (confirmButton.value as URTextView).setOnClickListener(ClickRouter(this, 25))

        // The task runs at least 200 ms later on the field's message queue, after onViewCreated
        // has returned.
        getEditText().postDelayed(ViewTaskRunnable(this, 23), 200)
    }
}
