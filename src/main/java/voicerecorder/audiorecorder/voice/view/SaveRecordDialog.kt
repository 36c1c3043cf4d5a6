/*
 * Lets the user confirm a recording's file name and pick or add a tag, then hands both to
 * saveCallback. newInstance packs the name, extension and tag into the fragment arguments, and
 * onViewCreated reads them back. onViewCreated also loads every tag and its recording count from
 * the Room database into tagList and tagCounts, and wires the save pane and the add-tag pane that
 * setTagMode switches between. onStart sizes the window and animates an offset through
 * ShiftUpdateListener when the keyboard shows or hides.
 */
package voicerecorder.audiorecorder.voice.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import entity.AudioItem
import entity.TagEntity
import input.textOf
import java.io.File
import kotlinx.android.synthetic.main.dialog_save_record.*
import listeners.ShiftUpdateListener
import listeners.TagNameTextWatcher
import listeners.TitleTextWatcher
import utils.AppSettings
import utils.KeyboardHeightWatcher
import utils.dimenPx
import utils.isPortrait
import utils.screenHeight
import utils.screenWidth
import utils.showKeyboard
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.base.BaseDialog
import voicerecorder.audiorecorder.voice.room.AppDataBase

class SaveRecordDialog : BaseDialog() {
    /**
     * Index into tagList of the tag shown on tv_save_tag. It stays 0, the first tag, when no
     * stored tag matches the given name.
     */
    var tagIndex: Int = 0
    var keyboardShown: Boolean = false

    var fileName: String = ""
    var tagName: String = ""
    /**
     * tagList and tagCounts are kept index-aligned: every add to one is paired with an add to the
     * other.
     */
    val tagList: MutableList<TagEntity> = mutableListOf()
    val tagCounts: MutableList<Int> = mutableListOf()
    var saveCallback: (name: String, tag: String) -> Unit = { _, _ -> }

    companion object {
        fun newInstance(
            fileName: String,
            extension: String,
            tag: String,
            callback: (name: String, tag: String) -> Unit
        ): SaveRecordDialog {
            return SaveRecordDialog().apply {
                arguments = bundleOf(
                    "fileName" to fileName,
                    "extension" to extension,
                    "tag" to tag
                )
                // The callback is a plain field and is not in the arguments, so a dialog that the
                // system recreates comes back with the no-op default.
                saveCallback = callback
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_save_record, container, false)
    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back and outside taps do not close the dialog; only the buttons do.
        isCancelable = false
        //保存按钮显示
        btn_save_commit.text = getString(R.string.save)

        arguments?.getString("fileName")?.let { fileName = it }
        val extension = arguments?.getString("extension")
        arguments?.getString("tag")?.let { tagName = it }

        // In portrait, the vertical padding and the top margins of these four views shrink to
        // dp_5.
        if (isPortrait()) {
            val margin = requireContext().dimenPx(R.dimen.dp_5)
            container.setPadding(container.paddingLeft, margin, container.paddingRight, margin)
            arrayOf(
                tv_save_subtitle,
                tv_title_warning,
                tv_save_title_tag,
                btn_save_cancel
            ).forEach {
                it.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = margin
                }
            }
        }
        edt_save_title.setText(fileName)
        //提示
        tv_save_length.text = "${fileName.length}/50"

        //文件名外层
        edt_save_title.setSelection(edt_save_title.text?.length ?: 0)
        edt_save_title.addTextChangedListener(
            TitleTextWatcher(this)
        )

        //标签内外
        tv_save_tag.setOnClickListener { setTagMode(isSaveMode = false) }
        btn_save_cancel.setOnClickListener { dismissAllowingStateLoss() }
        btn_save_commit.setOnClickListener {
            // Takes the fileName field rather than the edit text, so the name is whatever was last
            // assigned to that field.
            val newName: String = fileName
            // Reads the label text, so an empty tag name arrives as the R.string.none text.
            val newTag = tv_save_tag.text.toString()
            dismissAllowingStateLoss()
            saveCallback.invoke(newName, newTag)
        }

        //标签列表内
        val dao = AppDataBase.instance
        val audioList: List<AudioItem> = dao.audioDao().getAllAudios()
        // Counts, for each tag, the recordings whose tag equals its name exactly.
        dao.tagDao().getAll().forEachIndexed { index, tag ->
            val audioItemList = audioList.filter { audioItem -> audioItem.tag == tag.name }
            val audioCount = audioItemList.size

            // If names repeat, the last match wins.
            if (tag.name == tagName) tagIndex = index
            tagList.add(tag)
            tagCounts.add(audioCount)
        }

        tv_save_tag.text = tagList[tagIndex].name.ifEmpty { getString(R.string.none) }

        //弹出标题键盘
        edt_save_title.postDelayed({ showKeyboard(edt_save_title) }, 200)

        //标签添加内侧
        edt_tag_name.addTextChangedListener(
            TagNameTextWatcher(this)
        )
        btn_tag_cancel.setOnClickListener { setTagMode(isSaveMode = true) }
        // Rejects a name that contains a comma or matches an existing one, shows the reason and
        // stays in tag mode. An empty name passes unless an empty-named tag already exists.
        btn_tag_add.setOnClickListener {
            val addText = edt_tag_name.text.toString()
            //添加标签名关键字检测
            if (addText.contains(",")) {
                //包含逗号
                tv_tag_warning.text = getString(R.string.tag_not_contain_comma)
                tv_tag_warning.isInvisible = false
                return@setOnClickListener
            } else if (tagList.map { tag -> tag.name }.contains(addText)) {
                //标签已存在
                tv_tag_warning.text = getString(R.string.tag_already_exists)
                tv_tag_warning.isInvisible = false
                return@setOnClickListener
            }

            // The new tag is added only to the in-memory lists, with a count of 0, and becomes the
            // selection.
            tagList.add(TagEntity(addText))
            tagIndex = tagList.lastIndex
            tv_save_tag.text = addText.ifEmpty { getString(R.string.none) }
            tagCounts.add(0)
            setTagMode(isSaveMode = true)
        }
    }

    override fun onStart() {
        super.onStart()
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        if (params != null) {
            // Width leaves dp_12 on each side of the screen.
            val width = requireContext().screenWidth() - requireContext().dimenPx(R.dimen.dp_12) * 2
            val height = WindowManager.LayoutParams.MATCH_PARENT
            params.width = width
            params.height = height
        }
        // Reassigning the attributes makes the window apply the new size.
        dialog?.window?.attributes = params

        val view = dialog?.window?.decorView ?: return
        KeyboardHeightWatcher(view).apply {
            callback = object : KeyboardHeightWatcher.Callback {
                override fun onKeyboardShown(keyboardHeight: Int) {
                    keyboardShown = true

                    // Half of the space not taken by the container is the margin, and the shift is
                    // keyboard height plus dp_12 minus that margin, used only when positive. For
                    // example, a 2000 px screen and an 800 px container give a margin of 600; a
                    // 900 px keyboard plus 36 px gives 936, so the offset animates from 0 to 336.
                    val gap = view.context.screenHeight() - container.height
                    val margin = gap / 2
                    val keyboardTranslate = keyboardHeight + view.context.dimenPx(
                        R.dimen.dp_12
                    )

                    if (keyboardTranslate - margin > 0) {
                        animateOffset(0, keyboardTranslate - margin)
                    }
                }

                override fun onKeyboardHidden(keyboardHeight: Int) {
                    keyboardShown = false

                    // Recomputes the same offset and animates it back to 0. If the container
                    // height changed in between, the start value differs from the earlier end
                    // value.
                    val gap = view.context.screenHeight() - container.height
                    val margin = gap / 2
                    val keyboardTranslate = keyboardHeight + view.context.dimenPx(
                        R.dimen.dp_12
                    )

                    if (keyboardTranslate - margin > 0) {
                        animateOffset(keyboardTranslate - margin, 0)
                    }
                }

                // Runs for 200 ms with deceleration and passes each animated value through
                // ShiftUpdateListener bound to this dialog.
                fun animateOffset(start: Int, end: Int) {
                    ValueAnimator.ofInt(start, end).apply {
                        duration = 200
                        interpolator = DecelerateInterpolator()
                        addUpdateListener(ShiftUpdateListener(this@SaveRecordDialog))
                        this.start()
                    }
                }
            }
        }
    }

    fun setTagMode(isSaveMode: Boolean) {
        if (isSaveMode) {
            group_save.isVisible = true
            group_tag.isVisible = false
            // The overwrite warning shows only when a recording with the typed name already
            // exists.
            tv_title_warning.isGone = !fileExists()
            showKeyboard(edt_save_title)
        } else {
            group_save.isGone = true
            group_tag.isVisible = true
            // Entering tag mode clears the tag input and hides both warnings.
            edt_tag_name.setText("")
            tv_tag_warning.isInvisible = true
            tv_title_warning.isGone = true

            // Focuses the title first, then moves the keyboard to the tag field 200 ms later.
            showKeyboard(edt_save_title)
            edt_tag_name.postDelayed({ showKeyboard(edt_tag_name) }, 200)
        }
    }

    /**
     * Tries the typed name with each of four extensions and returns true on the first hit. The
     * path is built by plain concatenation, so recordingDirectory must end with a separator.
     */
    fun fileExists(): Boolean {
        val fileName = edt_save_title.textOf()
        arrayOf("m4a", "3gp", "mp3", "wav").forEach {
            if (File(AppSettings.recordingDirectory() + fileName + '.' + it).exists()) return true
        }
        return false
    }
}
