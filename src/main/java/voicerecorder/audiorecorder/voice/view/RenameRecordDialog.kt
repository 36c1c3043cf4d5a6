/*
 * Shows a centered dialog that cannot be dismissed by back or outside touch, letting the user
 * rename a recording and change its tag; it reuses the save-record layout and relabels it for
 * renaming. onViewCreated reads the AudioItem from the arguments, fills the title field, loads
 * every tag and recording from the Room database into the parallel lists tagList and tagCounts,
 * and attaches listeners that each receive this dialog. Those listeners share state with
 * switchMode, canSave and isTitleTaken: mAudioEntity, selectedTagIndex and tagList. onStart sizes
 * the window and slides the content up while the keyboard would cover it.
 */
package voicerecorder.audiorecorder.voice.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import dialoglisteners.KeyboardOffsetUpdater
import dialoglisteners.TagNameFocusRunnable
import dialoglisteners.TagNameTextWatcher
import dialoglisteners.TitleFocusRunnable
import dialoglisteners.TitleTextWatcher
import actions.ButtonClickListener
import widgets.CancelClickListener
import widgets.CommitClickListener
import widgets.EditTextUtils
import widgets.PlaylistClickListener
import handlers.SortClickListener
import entity.AudioItem
import entity.TagEntity
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.base.BaseDialog
import voicerecorder.audiorecorder.voice.room.AppDataBase
import utils.AppSettings
import utils.DebugFlags
import utils.FormatUtils
import utils.KeyboardObserver
import java.io.File

class RenameRecordDialog : BaseDialog() {
    /**
     * Assigned only from the ARG_AUDIO argument in onViewCreated, so the dialog must be built
     * through newInstance or the first read of title throws.
     */
    lateinit var mAudioEntity: AudioItem
    /**
     * Starts as NoOpBooleanCallback, which ignores its argument; newInstance replaces it with the
     * caller's callback on the instance itself, not in the arguments bundle.
     */
    var onResult: (Boolean) -> Unit = NoOpBooleanCallback
    /**
     * Index into tagList of the recording's current tag. It stays 0 when no tag name matches, so
     * the first tag is shown. At least one tag must exist, or reading tagList[0] throws.
     */
    var selectedTagIndex = 0
    /**
     * Filled in database order. tagCounts[i] is the number of recordings whose tagName equals
     * tagList[i].name. For example, tags A and B with recordings tagged A, A and B give counts [2,
     * 1].
     */
    val tagList = mutableListOf<TagEntity>()
    val tagCounts = mutableListOf<Int>()
    /**
     * Set by the keyboard observer installed in onStart.
     */
    var keyboardVisible = false
    companion object {
        private const val ARG_AUDIO = "audio"
        /**
         * Serves both as the rest position of the slide animation and as the threshold below which
         * no slide happens.
         */
        const val NO_OFFSET = 0

        @JvmStatic
        fun newInstance(audio: AudioItem, onResult: (Boolean) -> Unit) =
            RenameRecordDialog().apply {
                // AudioItem must be Parcelable for bundleOf to store it and for getParcelable to
                // read it back.
                arguments = bundleOf(ARG_AUDIO to audio)
                this.onResult = onResult
            }
    }

    override fun getDialogGravity(): Int = Gravity.CENTER

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_save_record, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        (arguments?.getParcelable<AudioItem>(ARG_AUDIO))?.let { mAudioEntity = it }
        requireView().findViewById<EditText>(R.id.edt_save_title).setText(mAudioEntity.title)

        // Counter is shown as current length over 50. For example, the title "Meeting" shows
        // "7/50".
        requireView().findViewById<AppCompatTextView>(R.id.tv_save_length).text =
            "${mAudioEntity.title.length}/50"

        // Puts the cursor after the last character so typing appends to the existing title.
        requireView().findViewById<AppCompatEditText>(R.id.edt_save_title)
            .setSelection(requireView().findViewById<AppCompatEditText>(R.id.edt_save_title).text?.length ?: 0)
        requireView().findViewById<AppCompatEditText>(R.id.edt_save_title).addTextChangedListener(TitleTextWatcher(this))

        requireView().findViewById<AppCompatTextView>(R.id.tv_save_tag).setOnClickListener(ButtonClickListener(this, 3))

        requireView().findViewById<AppCompatButton>(R.id.btn_save_cancel).setOnClickListener(CancelClickListener(this, 1))
        // Starts disabled because an untouched title and tag make canSave return false.
        requireView().findViewById<AppCompatButton>(R.id.btn_save_commit).isEnabled = false

        requireView().findViewById<AppCompatButton>(R.id.btn_save_commit).setOnClickListener(CommitClickListener(this, 1))

        val companion = AppDataBase.Companion
        val db = companion.instance
        val audios = db.audioDao().getAll()
        val tags = db.tagDao().getAll()
        // Counting filters all recordings once per tag. If two tags share the recording's tag
        // name, the later index wins.
        tags.forEachIndexed { index, tag ->
            val count = audios.filter { it.tagName == tag.name }.size
            if (tag.name == mAudioEntity.tagName) {
                selectedTagIndex = index
            }
            tagList.add(tag)
            tagCounts.add(count)
        }
        // A tag with an empty name is displayed as the localized "none" string.
        requireView().findViewById<AppCompatTextView>(R.id.tv_save_tag).text = tagList[selectedTagIndex].name.ifEmpty { getString(R.string.none) }
        // Focus is requested 200 ms later through TitleFocusRunnable rather than immediately.
        requireView().findViewById<AppCompatEditText>(R.id.edt_save_title).postDelayed(TitleFocusRunnable(this), 200)

        requireView().findViewById<AppCompatEditText>(R.id.edt_tag_name).addTextChangedListener(TagNameTextWatcher(this))
        requireView().findViewById<AppCompatButton>(R.id.btn_tag_cancel).setOnClickListener(SortClickListener(this, 1))
        requireView().findViewById<AppCompatButton>(R.id.btn_tag_add).setOnClickListener(PlaylistClickListener(this, 2))

        // Shrink the button text until it fits the button's width.
        val saveButton = requireView().findViewById<AppCompatButton>(R.id.btn_save_commit)
        // The button width is only known after layout. The loop lowers the paint size 1 px at a
        // time until the label fits. For example, a 40 px label measuring 230 px on a 200 px
        // button tries 39, 38 and so on until the width is at most 200. The final size is then
        // applied in pixels so the view uses it.
        FormatUtils.runWhenLaidOut(saveButton) {
            val label = requireView().findViewById<AppCompatButton>(R.id.btn_save_commit).text.toString()
            val paint = requireView().findViewById<AppCompatButton>(R.id.btn_save_commit).paint
            var measured = paint.measureText(label)
            var textSize = requireView().findViewById<AppCompatButton>(R.id.btn_save_commit).paint.textSize
            while (measured > requireView().findViewById<AppCompatButton>(R.id.btn_save_commit).width) {
                textSize -= 1
                paint.textSize = textSize
                measured = paint.measureText(label)
            }
            requireView().findViewById<AppCompatButton>(R.id.btn_save_commit).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // On compact screens the container's vertical padding and the listed views' top margins
        // all shrink to dp_5.
        if (DebugFlags.isCompactScreen()) {
            val topPad = FormatUtils.dimenPx(requireContext(), R.dimen.dp_5)
            requireView().findViewById<ConstraintLayout>(R.id.container).apply {
                setPadding(paddingLeft, topPad, paddingRight, topPad)
            }
            listOf(
                requireView().findViewById<AppCompatTextView>(R.id.tv_save_subtitle),
                requireView().findViewById<AppCompatTextView>(R.id.tv_title_warning),
                requireView().findViewById<AppCompatTextView>(R.id.tv_save_title_tag),
                requireView().findViewById<AppCompatButton>(R.id.btn_save_cancel)
            ).forEach {
                it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = topPad
                }
            }
        }

        // The shared save layout is relabeled so both the heading and the commit button read
        // "rename".
        requireView().findViewById<AppCompatTextView>(R.id.tv_save_title).text = getString(R.string.rename)
        requireView().findViewById<AppCompatButton>(R.id.btn_save_commit).text = getString(R.string.rename)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.apply {
            // The window spans the screen minus a dp_12 margin on each side. For example, a 1080
            // px screen with dp_12 = 36 px gives 1008 px. The height fills the screen.
            width = DebugFlags.screenWidth(requireContext()) - (FormatUtils.dimenPx(
                requireContext(),
                R.dimen.dp_12
            ) * 2)
            height = WindowManager.LayoutParams.MATCH_PARENT
        }.let { dialog?.window?.attributes = it }

        // Slide the dialog content so the keyboard does not cover it.
        dialog?.window?.decorView?.let { decor ->
            KeyboardObserver(decor).listener = object : KeyboardObserver.Listener {
                override fun onKeyboardShown(extraPadding: Int) {
                    keyboardVisible = true
                    // gap is the empty space above or below the vertically centered container. The
                    // content moves only by the part of the keyboard padding plus a dp_12 margin
                    // that exceeds that gap. Example: screen 2000, container 1200, gap 400;
                    // extraPadding 700 plus 36 gives an offset of 336, animated from 0 to 336.
                    val gap = ((DebugFlags.screenHeight(decor.context) - requireView().findViewById<ConstraintLayout>(R.id.container).height) / 2)
                    val offset = extraPadding + FormatUtils.dimenPx(decor.context, R.dimen.dp_12) - gap
                    // A keyboard that fits inside the gap produces an offset of zero or less, so
                    // nothing moves.
                    if (offset > NO_OFFSET) {
                        animateOffset(NO_OFFSET, offset)
                    }
                }

                override fun onKeyboardHidden(extraPadding: Int) {
                    keyboardVisible = false
                    val gap = ((DebugFlags.screenHeight(decor.context) - requireView().findViewById<ConstraintLayout>(R.id.container).height) / 2)
                    // The offset is recomputed from the hide event's padding and animated back to
                    // NO_OFFSET.
                    val offset = extraPadding + FormatUtils.dimenPx(decor.context, R.dimen.dp_12) - gap
                    if (offset > NO_OFFSET) {
                        animateOffset(offset, NO_OFFSET)
                    }
                }

                private fun animateOffset(start: Int, end: Int) {
                    ValueAnimator.ofInt(start, end).apply {
                        duration = 200
                        interpolator = DecelerateInterpolator()
                        // Each animated value is passed to KeyboardOffsetUpdater together with
                        // this dialog over 200 ms of decelerating motion.
                        addUpdateListener(KeyboardOffsetUpdater(this@RenameRecordDialog))
                        start()
                    }
                }
            }
        }
    }

    /**
     * When true, shows group_save, hides group_tag, refreshes the duplicate-title warning and
     * hides the keyboard from the tag field. When false, shows the tag-entry group with a cleared
     * name field and hidden warnings, then focuses that field after 200 ms.
     */
    fun switchMode(toTagMode: Boolean) {
        if (toTagMode) {
            requireView().findViewById<Group>(R.id.group_save).visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.group_tag).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_title_warning).visibility = if (isTitleTaken()) View.VISIBLE else View.GONE
            FormatUtils.hideKeyboard(requireView().findViewById<AppCompatEditText>(R.id.edt_tag_name))
        } else {
            requireView().findViewById<Group>(R.id.group_save).visibility = View.GONE
            requireView().findViewById<Group>(R.id.group_tag).visibility = View.VISIBLE
            requireView().findViewById<AppCompatEditText>(R.id.edt_tag_name).setText("")
            requireView().findViewById<AppCompatTextView>(R.id.tv_tag_warning).visibility = View.INVISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_title_warning).visibility = View.GONE
            FormatUtils.hideKeyboard(requireView().findViewById<AppCompatEditText>(R.id.edt_save_title))
            requireView().findViewById<AppCompatEditText>(R.id.edt_tag_name).postDelayed(TagNameFocusRunnable(this), 200)
        }
    }

    /**
     * Saving needs a non-empty title and at least one change. For example, an unchanged title
     * "Memo" with a different selected tag returns true, while an empty title returns false.
     */
    fun canSave(): Boolean {
        val title = EditTextUtils.readText(requireView().findViewById<AppCompatEditText>(R.id.edt_save_title))
        val titleChanged = title != mAudioEntity.title
        val tagChanged = tagList[selectedTagIndex].name != mAudioEntity.tagName
        return title.isNotEmpty() && (titleChanged || tagChanged)
    }

    fun isTitleTaken(): Boolean {
        val title = EditTextUtils.readText(requireView().findViewById<AppCompatEditText>(R.id.edt_save_title))
        // Keeping the recording's own title never counts as a clash with its own file.
        if (title == mAudioEntity.title) return false
        // Checks saveDirPath + title + "." + extension for each of the four extensions, with no
        // separator added, so saveDirPath must end with one. "Memo" is checked as Memo.m4a,
        // Memo.3gp, Memo.mp3 and Memo.wav; any existing file returns true.
        return listOf("m4a", "3gp", "mp3", "wav").any { ext ->
            val file = File("${AppSettings.saveDirPath()}$title.$ext")
            file.exists()
        }
    }

    /**
     * A singleton implementing the function type directly, used as the default for onResult.
     */
    private object NoOpBooleanCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {}
    }
}
