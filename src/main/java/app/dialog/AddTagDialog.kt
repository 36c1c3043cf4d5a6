/*
 * Shows a tag-name input inside a bottom sheet stretched to full screen height, and lets
 * TagViewModel decide what happens with the input. onViewCreated binds the view and starts two
 * collectors. One collector follows uiState: a TagSelectedEvent reports the chosen tag and
 * dismisses the dialog, and a TagTextUpdateEvent syncs the text field, shows a warning or wires
 * the watcher and buttons. The other collector dismisses the dialog when tagList holds a
 * TagLimitReachedEvent. User input reaches the view model through send and handleConfirmed.
 * onAttach and onDestroy switch matching state on the hosting activity.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.base.BaseActivity
import app.base.BaseDialogFragment
import app.ui.anim.SpringConfig
import app.ui.anim.ViewSpringAnimation
import app.ui.insets.applyFullscreenInsets
import app.display.ScreenUtils
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogAddTagBinding
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.tag.TagInputChanged
import voicerecorder.audiorecorder.voice.tag.TagLimitReachedEvent
import voicerecorder.audiorecorder.voice.tag.TagRefreshRequest
import voicerecorder.audiorecorder.voice.tag.TagSelectedEvent
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.tag.TagTextUpdateEvent
import voicerecorder.audiorecorder.voice.tag.TagViewModel
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.SimpleTextWatcher
import voicerecorder.audiorecorder.voice.util.dpToPxFloat

class AddTagDialog : BaseDialogFragment() {
    /**
     * Stays false until the first onResume ends, so the keyboard is reopened there only on later
     * resumes.
     */
    private var hasResumed = false
    /**
     * Receives the entry of event.tags picked by a TagSelectedEvent, and only when its index is in
     * range.
     */
    var onTagSelected: (TagStateManager.AudioCountByTag) -> Unit = { }
    var onConfirm: () -> Unit = { }
    /**
     * Null until onViewCreated binds the view, so onResume and the text event path check it first.
     */
    private var binding: DialogAddTagBinding? = null

    /**
     * Holds the pending delayed keyboard launch from onResume, so a repeated resume cancels it
     * before starting another.
     */
    private var job: Job? = null
    /**
     * Holds the watcher now attached to edtTagName, so it can be removed before a new one is
     * added.
     */
    private var textWatcher: SimpleTextWatcher? = null
    /**
     * Callers and the dialog share the same lazily created instance, which is built on first use
     * from either side.
     */
    fun viewModel() = viewModel
    private val viewModel: TagViewModel by lazy {
        TagViewModel()
    }

    /**
     * Only acts when the context is a live BaseActivity. PlayActivity gets loading turned on and
     * any other activity runs runDeferred. Exceptions are dropped so that attaching never fails
     * because of this step.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            (context as? BaseActivity)?.takeIf(RecorderUtils::isActivityAlive)?.let {
                when (it) {
                    is PlayActivity -> it.setLoadingEnabled(true)
                    else -> it.runDeferred()
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment adds the view itself.
        return inflater.inflate(R.layout.dialog_add_tag, container, false)
    }

    /**
     * Mirrors onAttach: loading is turned off on PlayActivity, and refreshAfterPermission runs on
     * any other live BaseActivity.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            (context as? BaseActivity)?.takeIf(RecorderUtils::isActivityAlive)?.let {
                when (it) {
                    is PlayActivity -> it.setLoadingEnabled(false)
                    else -> it.refreshAfterPermission()
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()

        val currentBinding = binding

        if (currentBinding != null) {
            // Skipped on the first resume. On later ones, such as coming back to the screen, the
            // keyboard opens after 200 ms.
            if (hasResumed) {
                job?.cancel()
                job = lifecycleScope
                    .launch {
                        delay(200)
                        RecorderUtils.showKeyboard(currentBinding.edtTagName)
                    }
            }
            // The lambda hands applyFullscreenInsets the bottom inset of the soft keyboard.
            applyFullscreenInsets(currentBinding.container) {
                it.getInsets(WindowInsetsCompat.Type.ime()).bottom
            }
        }
        // Set after the check above, so the first resume never reopens the keyboard here.
        hasResumed = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val binding = DialogAddTagBinding.bind(requireView()).also { this.binding = it }

        // A tap outside the card counts as cancel: an empty string goes to handleConfirmed, the
        // same as the Cancel button.
        binding.rootView.setOnClickListener {
            viewModel.handleConfirmed("")
        }

        // Swallows clicks so they do not reach the root layout
        binding.container.setOnClickListener { }

        lifecycleScope.launch {
            launch {
                // Collection stops below STARTED and restarts later. collectLatest cancels work on
                // an older event when a newer one arrives.
                viewModel
                    .uiState
                    .flowWithLifecycle(lifecycle)
                    .collectLatest { event ->
                        when (event) {
                            is TagSelectedEvent -> {

                                val tags = event.tags
                                val index = event.index

                                // Guards a bad index: index 3 with three tags reports nothing, but
                                // the dialog still dismisses.
                                if (index in tags.indices) {
                                    onTagSelected(tags[index])
                                }

                                doDismiss()
                            }

                            is TagTextUpdateEvent -> {
                                this@AddTagDialog.binding?.apply {
                                    // setText only runs when the text differs, because setting it
                                    // fires the watcher, which sends TagInputChanged back, and
                                    // also resets the cursor.
                                    if (event.text != edtTagName.text
                                            .toString()
                                    ) {
                                        edtTagName.setText(event.text)
                                    }

                                    tvTagWarning.isInvisible = true

                                    // showError is nullable, so null is handled like false.
                                    if (event.showError == true) {
                                        tvTagWarning.isVisible = true
                                        // The warning starts 10 dp to the left before the spring
                                        // animation runs on it.
                                        tvTagWarning.translationX = (-10).dpToPxFloat()

                                        // Selecting all text lets the next typing replace the
                                        // rejected name.
                                        edtTagName.selectAll()
                                        val springConfig = SpringConfig()
                                        springConfig.applyOptions()
                                        springConfig.applyDefaults()
                                        ViewSpringAnimation(tvTagWarning)
                                            .apply {
                                                spring = springConfig
                                            }.start()

                                        // Leaves early, so the keyboard request, the new watcher
                                        // and the click listeners are not set up for an error
                                        // event.
                                        return@collectLatest
                                    }

                                    // The 200 ms wait gives the view time before the keyboard is
                                    // requested, and the request is skipped if the activity has
                                    // gone.
                                    lifecycleScope.launch {
                                        delay(200)
                                        if (RecorderUtils.isActivityAlive(activity)) {
                                            RecorderUtils.showKeyboard(edtTagName)
                                        }
                                    }

                                    // The event comes again each time the screen starts again, so the last watcher goes first.
                                    textWatcher?.let(edtTagName::removeTextChangedListener)
                                    // Shows a count such as "5/20" and enables Add only when the
                                    // trimmed text is not empty, so "   " keeps it disabled. It
                                    // then hides the warning and forwards the untrimmed text.
                                    textWatcher = object : SimpleTextWatcher() {
                                        override fun afterTextChanged(s: Editable) {

                                            tvTagLength.text = "${s.length}/20"
                                            btnTagAdd.isEnabled = s.toString().trim().isNotEmpty()

                                            tvTagWarning.isInvisible = true

                                            viewModel.send(TagInputChanged(s.toString()))
                                        }
                                    }.also(edtTagName::addTextChangedListener)

                                    // Add sends the text as typed, while Cancel sends an empty
                                    // string.
                                    btnTagAdd.setOnClickListener {
                                        viewModel.handleConfirmed(
                                            edtTagName.text.toString(),
                                        )
                                    }

                                    btnTagCancel
                                        .setOnClickListener {
                                            viewModel.handleConfirmed("")
                                        }
                                }
                            }
                        }
                    }
            }

            // A sibling coroutine runs alongside the uiState one, with no lifecycle gating. Any
            // TagLimitReachedEvent in a list dismisses the dialog.
            launch {
                viewModel.tagList.collectLatest { items ->
                    items.forEach { item ->
                        when (item) {
                            is TagLimitReachedEvent -> {
                                doDismiss()
                            }
                        }
                    }
                }
            }
        }

        // design_bottom_sheet is the Material bottom sheet container. Its height is set to
        // MATCH_PARENT, and a peek height of the full screen plus the expanded state make it open
        // fully.
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning the same params back calls setLayoutParams, which requests a new layout so
            // the height change takes effect.
            bottomSheet.layoutParams = bottomSheet.layoutParams
            BottomSheetBehavior.from(bottomSheet).apply {
                peekHeight = ScreenUtils.getScreenHeight()
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Sent after both collectors are launched so that their answers are observed.
        viewModel.send(TagRefreshRequest())
    }

}
