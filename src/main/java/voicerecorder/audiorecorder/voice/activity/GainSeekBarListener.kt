/*
 * Forwards the gain seek bar's events to the settings view model. Each progress value becomes a
 * SetFormatAction applied through updateState, and touch start and stop dispatch DismissAction and
 * ResetAction.
 */
package voicerecorder.audiorecorder.voice.activity

import android.widget.SeekBar
import app.callbacks2.ActionReducer
import app.settings.DismissAction
import app.settings.ResetAction
import app.settings.SetFormatAction

class GainSeekBarListener(private val activity: SettingsActivity) : SeekBar.OnSeekBarChangeListener {
  /**
   * fromUser is not checked, so progress set from code is reported as well.
   */
  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    val viewModel = activity.viewModel
    val setGainAction = SetFormatAction(progress)
    val reducer = ActionReducer(1, viewModel, setGainAction)
    viewModel.updateState(reducer as app.settings.SettingActivityViewState.() -> app.settings.SettingActivityViewState)
  }

  override fun onStartTrackingTouch(seekBar: SeekBar?) {
    val viewModel = activity.viewModel
    val dismissAction = DismissAction
    viewModel.dispatch(dismissAction)
  }

  override fun onStopTrackingTouch(seekBar: SeekBar?) {
    val viewModel = activity.viewModel
    val resetAction = ResetAction
    viewModel.dispatch(resetAction)
  }
}
