/*
 * Runs a dialog where the user types a new or replacement tag name, driven entirely by the state
 * flow of RenameTagViewModel. The view model reads the starting name from the fragment arguments
 * that newInstance sets. Each state either ends the dialog (dismiss, then onRenamed when complete)
 * or updates the field, the length counter and the duplicate warning. Typed text goes back to the
 * view model as PendingNameChange. The keyboard is shown after a short delay, both when the view
 * is created and on each later resume.
 */
package tag.rename

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.anim.ViewSpringAnimation as SpringAnimation
import app.ui.anim.SpringConfig
import app.base.BaseDialogFragment
import app.callbacks2.NoOpClickListener
import app.clicks.ClickDispatcher
import app.dispatch.ClickHandler
import app.dispatch.ClickHandler2
import viewbinding.viewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import StringLookup.StringDecoder
import ui.applyFullscreenInsets
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogRenameTagBinding
import voicerecorder.audiorecorder.voice.util.SimpleTextWatcher
import voicerecorder.audiorecorder.voice.util.dpToPxFloat
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class RenameTagDialog : BaseDialogFragment() {
    /**
     * Called with the state's currentTagName and targetTagName once a completed state arrives; it
     * is set only through newInstance, not kept in the arguments.
     */
    var onRenamed: (String, String) -> Unit = { _, _ -> }
    /**
     * Stays false through the first onResume, so the delayed keyboard job there runs only on later
     * resumes; onViewCreated handles the first showing.
     */
    var resumed = false
    /**
     * Kept so that a resume cancels a keyboard job that is still waiting before it starts a new
     * one.
     */
    var pendingJob: Job? = null
    /**
     * ViewModelProvider(this) with the default fragment factory passes the fragment arguments in
     * as SavedStateHandle defaults, which is where the view model reads the starting name.
     */
    val viewModel: RenameTagViewModel by lazy { ViewModelProvider(this)[RenameTagViewModel::class.java] }
    /**
     * Binds the view that is already inflated, so it can be used only while the fragment view
     * exists.
     */
    val binding by viewBinding { fragment: Fragment -> DialogRenameTagBinding.bind(fragment.requireView()) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_rename_tag, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (resumed) {
            pendingJob?.cancel()
            pendingJob = lifecycleScope.launch {
                delay(200)
                RecorderUtils.showKeyboard(binding.edtTagName)
            }
        }
        applyFullscreenInsets(binding.container) { _, _ -> }
        resumed = true
    }

    override fun onStart() {
        super.onStart()
        val currentDialog = dialog
        if (currentDialog != null) {
            currentDialog.setCancelable(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Captured by the collector so that the whole name is selected only on the first state
        // that gets past the dismiss check.
        var isFirstEffect = true
        // An empty current name means a tag is being created, so "" shows msg_create_new_tag and
        // "Work" shows msg_rename_tag.
        binding.tvTagTitle.setText(
            if (viewModel.state.currentTagName.length == 0
            ) getContext()?.getString(R.string.msg_create_new_tag) else getContext()?.getString(R.string.msg_rename_tag)
        )
        binding.root.setOnClickListener(ClickHandler(this, 15))
        binding.container.setOnClickListener(NoOpClickListener(1))
        lifecycleScope.launch {
            delay(200)
            // The delayed job can run after the host activity has finished, so the keyboard is
            // requested only while it is alive.
            if (RecorderUtils.isActivityAlive(getActivity())) {
                RecorderUtils.showKeyboard(binding.edtTagName)
            }
        }
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least STARTED, and
            // collectLatest cancels an unfinished block when a newer state arrives.
            viewModel.stateFlow
                .flowWithLifecycle(lifecycle)
                .collectLatest {
                    // Terminal states dismiss first and report only a completed rename, then skip
                    // any further view work.
                    if (it.invalid || it.complete) {
                        dismiss()
                        if (it.complete) {
                            onRenamed(it.currentTagName, it.targetTagName)
                        }
                        return@collectLatest
                    }
                    // True when the field differs from the state, e.g. on the first state the
                    // field is empty and the pending name is the passed name. Echoes from the text
                    // watcher match the field, so they do not reset the text or cursor.
                    val invalidName = binding.edtTagName.text.toString() != it.pendingTagName
                    if (invalidName) {
                        binding.edtTagName.setText(it.pendingTagName)
                        // Shows the length against 20, e.g. "Work" gives "4/20".
                        binding.tvTagLength.text = "${it.pendingTagName.length}/20"
                    }
                    if (isFirstEffect) {
                        binding.edtTagName.selectAll()
                        isFirstEffect = false
                    }
                    binding.tvTagWarning.visibility = View.INVISIBLE
                    // A duplicate shows the warning 10 dp to the left and springs it from there,
                    // and selects the text for retyping. Returning here leaves the listeners as
                    // they were.
                    if (it.isDuplicated) {
                        binding.tvTagWarning.visibility = View.VISIBLE
                        binding.tvTagWarning.translationX = (-10).dpToPxFloat()
                        binding.edtTagName.selectAll()
                        SpringAnimation(binding.tvTagWarning)
                            .apply {
                                spring = SpringConfig().apply {
                                    applyOptions()
                                    applyDefaults()
                                }
                            }.start()
                        return@collectLatest
                    }
                    // Every edit becomes a PendingNameChange, which also clears isDuplicated. Add
                    // is enabled only for a non-blank trimmed name that differs from the current
                    // one, so with current "Work", typing " Work " leaves it disabled.
                    binding.edtTagName.addTextChangedListener(object : SimpleTextWatcher() {
                        override fun afterTextChanged(s: Editable) {
                            viewModel.dispatch(PendingNameChange(s.toString()))
                            binding.tvTagLength.text = "${s.length}/20"
                            val trimmedName = s.toString().trim()
                            binding.btnTagAdd.isEnabled = trimmedName.isNotEmpty() && trimmedName != it.currentTagName
                            binding.tvTagWarning.visibility = View.INVISIBLE
                        }
                    })
                    binding.btnTagAdd.setOnClickListener(ClickDispatcher(this@RenameTagDialog, 12))
                    binding.btnTagCancel.setOnClickListener(ClickHandler2(this@RenameTagDialog, 15))
                }
        }
    }

    /**
     * Public wrapper so other code can dismiss the dialog.
     */
    fun close() = dismiss()

    companion object {
        // Stores the name under the same StringDecoder.decode key expression the view model reads,
        // and assigns the callback directly on the instance.
        fun newInstance(tagName: String, onRenamed: (String, String) -> Unit): RenameTagDialog {
            return RenameTagDialog().apply {
                arguments =
                    bundleOf(StringDecoder.decode("", "") to tagName)
                this.onRenamed = onRenamed
            }
        }
    }
}
