/*
 * A bottom sheet where the user picks one of two recording modes and saves the choice. modeFlow
 * holds the pending choice: the two option rows write to it, and a collector redraws the text
 * colors and check icons from it. Only the OK button writes it to Settings2, so Cancel leaves the
 * stored mode unchanged.
 */
package app.autorecord

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseBottomSheetDialog
import viewbinding.viewBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogChooseAutoRecordModeBinding
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.Settings2.RecordingMode

/**
 * 录制模式选择弹窗
 * 两种模式：返回任一页面录制 / 返回录制页录制
 */
class ChooseAutoRecordModeDialog :
    BaseBottomSheetDialog(R.layout.dialog_choose_auto_record_mode) {

    private val binding by viewBinding(BindingFactory())
    /**
     * A stored mode of None is shown as WhenReturnAnyPage, so one option is always preselected.
     */
    val modeFlow = MutableStateFlow(
      Settings2.getRecordingMode().let { if (it == RecordingMode.None) RecordingMode.WhenReturnAnyPage else it })

    val viewModel by lazy {
      // Scoped to the host Activity, so the same instance is shared with the Activity's other
      // fragments.
      ViewModelProvider(requireActivity())[AutoRecordViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // 根据当前选中的模式刷新选中状态
      lifecycleScope.launch {
        // A StateFlow emits its current value first, so the rows are styled correctly as soon as
        // the view appears.
        modeFlow.collect { mode ->
          if (mode == RecordingMode.WhenReturnAnyPage) {
            binding.entryReturnAppTv.setTextColor(ContextCompat.getColor(view.context, R.color.font_red))
            binding.entryReturnToHomeTv.setTextColor(
              ContextCompat.getColor(
                view.context, R.color.color_FFFFFF_808495
              )
            )
            binding.cbCheckReturnToApp.setImageResource(R.drawable.ic_checked)
            binding.cbCheckReturnToHome.setImageResource(R.drawable.ic_unchecked2)
          } else {
            // Any mode other than WhenReturnAnyPage highlights the row for returning to the
            // recording page.
            binding.entryReturnToHomeTv.setTextColor(ContextCompat.getColor(view.context, R.color.font_red))
            binding.entryReturnAppTv.setTextColor(
              ContextCompat.getColor(
                view.context, R.color.color_FFFFFF_808495
              )
            )
            binding.cbCheckReturnToApp.setImageResource(R.drawable.ic_unchecked2)
            binding.cbCheckReturnToHome.setImageResource(R.drawable.ic_checked)
          }
        }
      }
      binding.entryReturnAppContainer.setOnClickListener {
        modeFlow.value = RecordingMode.WhenReturnAnyPage
      }
      binding.entryReturnToHomeContainer.setOnClickListener {
        modeFlow.value = RecordingMode.WhenReturnRecPage
      }
      binding.btnCancel.setOnClickListener {
        dismiss()
      }
      binding.btnOk.setOnClickListener {
        // Saves whatever is pending, including the preselected default when no row was tapped.
        Settings2.setRecordingMode(modeFlow.value)
        dismiss()
      }
    }

    class BindingFactory : Function1<Fragment, DialogChooseAutoRecordModeBinding> {
      override fun invoke(fragment: Fragment): DialogChooseAutoRecordModeBinding {
        // Uses requireView, so the binding only works while the fragment has a view.
        return DialogChooseAutoRecordModeBinding.bind(fragment.requireView())
      }
    }
  }
