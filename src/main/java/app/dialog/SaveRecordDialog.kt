package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.adapter.DispatchAdapter
import app.base.BaseActivity
import app.base.BaseDialogFragment
import app.codec.StringCodec
import app.dispatch.UiCallbackLambda
import app.feedback.click.ViewClickDispatcher
import app.insets.applyFullscreenInsets
import app.resources.DimenUtils
import app.sheet.BottomSheetCallbackFactory
import E2.ActionRunnable
import app.view.AppUtils
import app.view.ViewVisibilityTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogSaveRecordBinding
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.TraceElement

class SaveRecordDialog : BaseDialogFragment() {

    @JvmField
    var binding: DialogSaveRecordBinding? = null

    var fileName: String = ""
    var extension: String = ""
    @get:JvmName("getTagText") @set:JvmName("setTagText")
    var tag: String = ""
    var onSave: (fileName: String, tag: String) -> Unit = { _: String, _: String -> }
    @JvmField
    val items: ArrayList<Any> = arrayListOf()
    val serviceRef = AudioEntityManagerService.getInstance()
    @JvmField
    var pendingState: Int = 0
    var counterVisible: Boolean = false
    var resumed: Boolean = false
    var pendingRefresh: Boolean = false
    var resumeJob: Job? = null

    override fun onDismissRequested() {
        try {
            val currentActivity = ActivityStack.getCurrentActivity()
            if (currentActivity is BaseActivity) {
                if (RecorderUtils.isActivityAlive(currentActivity))
                    currentActivity.refreshAfterPermission()
            }
            dismiss()
        } catch (e: Exception) {

        }
    }

    fun resetButtons() {
        binding?.btnSaveCommit?.text = getString(R.string.save)
        binding?.ivLoading?.cancelAnimation()
        binding?.ivLoading?.visibility = View.INVISIBLE
        binding?.edtSaveTitle?.isEnabled = true
        binding?.tvSaveTag?.isEnabled = true
        binding?.btnSaveCancel?.isEnabled = true
        binding?.btnSaveCommit?.isEnabled = true
    }

    suspend fun saveWithTag(tagName: String, binding: DialogSaveRecordBinding) {
        voicerecorder.audiorecorder.voice.tag.TagStateManager.addTag(tagName)
        tag = tagName
        binding.tvSaveTag.text = tagName
        setEditMode(true)
    }

    fun setEditMode(editing: Boolean) {
        if (editing) {
            binding?.groupSave?.visibility = View.VISIBLE
            binding?.groupTag?.visibility = View.GONE
            binding?.tvTitleWarning?.visibility = if (counterVisible) View.VISIBLE else View.GONE
            binding?.edtTagName?.let { RecorderUtils.hideKeyboard(it) }
            return
        }

        binding?.groupSave?.visibility = View.GONE
        binding?.groupTag?.visibility = View.VISIBLE
        binding?.edtTagName?.setText("")
        binding?.tvTagWarning?.visibility = View.INVISIBLE
        counterVisible = binding?.tvTitleWarning?.visibility == View.VISIBLE
        binding?.tvTitleWarning?.visibility = View.GONE
        binding?.edtSaveTitle?.let { RecorderUtils.hideKeyboard(it) }
        binding?.edtTagName?.postDelayed(ActionRunnable(this, 21), 200L)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? BaseActivity)?.let {
            if (RecorderUtils.isActivityAlive(it))
                it.runDeferred()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            DispatchAdapter.copyResolvedText(
                "",
                "",
                LogUtils2
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_save_record, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (resumed) {
            resumeJob?.cancel()
            resumeJob = lifecycleScope.launch {
                delay(200)
                if (binding?.groupSave?.visibility == View.VISIBLE) {
                    binding?.edtSaveTitle?.let { RecorderUtils.showKeyboard(it) }
                } else {
                    binding?.edtTagName?.let { RecorderUtils.showKeyboard(it) }
                }
            }
        }
        binding?.container?.let {
            applyFullscreenInsets(it, UiCallbackLambda(this, 15))
        }
        resumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogSaveRecordBinding.bind(view)

        val lifecycleRef = AppUtils.createLifecycleRef(this)
        val trace = TraceElement(StringCodec.decode("", ""), StringCodec.decode("", ""))
        ViewVisibilityTracker.bind(view, lifecycleRef, trace)

        isCancelable = false
        binding?.btnSaveCommit?.text = getString(R.string.save)

        arguments?.getString(StringCodec.decode("", ""))?.let { fileName = it }
        arguments?.getString(StringCodec.decode("", ""))?.let { extension = it }
        arguments?.getString(StringCodec.decode("", ""))?.let { tag = it }
        if (DeviceInfo.isShortScreen(view.context)) {
            val extraMargin = requireContext()
                .let { DimenUtils.resolveDimen("", "", it, it, R.dimen.dp_5) }
            binding?.container?.let { container ->
                container.setPadding(
                    container.paddingLeft,
                    extraMargin,
                    container.paddingRight,
                    extraMargin
                )
            }
            arrayOf(
                binding?.tvSaveSubtitle,
                binding?.tvTitleWarning,
                binding?.tvSaveTitleTag,
                binding?.btnSaveCancel
            ).forEach { view ->
                val layoutParams = view?.layoutParams as? ConstraintLayout.LayoutParams
                if (layoutParams != null) {
                    layoutParams.topMargin = extraMargin
                    view?.layoutParams = layoutParams
                }
            }
        }

        binding?.edtSaveTitle?.setText(fileName)
        binding?.tvSaveLength?.text = "${fileName.length}/50"
        binding?.edtSaveTitle?.setSelection(
            binding?.edtSaveTitle?.text?.length ?: 0
        )
        binding?.edtSaveTitle?.addTextChangedListener(TitleTextWatcher(this))
        binding?.tvSaveTag?.setOnClickListener(SaveRecordClickListener(this, 1))
        binding?.btnSaveCancel?.setOnClickListener(ClickDispatcher(this, 15))
        binding?.btnSaveCommit?.setOnClickListener(ViewClickDispatcher(this, 26))
        lifecycleScope.launch { InitSaveConfigCoroutine(this@SaveRecordDialog).run() }
        binding?.edtTagName?.addTextChangedListener(SaveRecordTextWatcher(this))
        binding?.btnTagCancel?.setOnClickListener(SaveRecordClickListener(this, 0))
        binding?.btnTagAdd?.setOnClickListener(ClickDispatcher(this, 5))
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = bottomSheet.layoutParams
            BottomSheetBehavior.from(bottomSheet).apply {
                addBottomSheetCallback(BottomSheetCallbackFactory.create())
                state = 3
            }
            bottomSheet.background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    companion object {
        fun newInstance(
            fileName: String,
            extension: String,
            tag: String,
            onSave: (fileName: String, tag: String) -> Unit,
        ): SaveRecordDialog {
            return SaveRecordDialog().apply {
                arguments = bundleOf(
                    StringCodec.decode("", "") to fileName,
                    StringCodec.decode("", "") to extension,
                    StringCodec.decode("", "") to tag,
                )
                this.onSave = onSave
            }
        }
    }
}
