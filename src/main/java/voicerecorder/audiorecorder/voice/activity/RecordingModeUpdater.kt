/*
 * Shows the auto-start recording mode on the settings screen. The toggle is checked for any mode
 * other than None, the option group slides in or out over 200 ms, and the subtitle picks one of
 * two texts depending on whether the mode is WhenReturnHome.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import app.dispatch.DispatchRunnable3 as DispatchRunnable
import voicerecorder.audiorecorder.voice.util.Settings2

class RecordingModeUpdater(private val activity: SettingsActivity) : suspend (Settings2.RecordingMode) -> Unit {
  override suspend operator fun invoke(settings: Settings2.RecordingMode) {
    val viewBinding = activity.binding
    if (viewBinding != null) {
      val toggle = viewBinding.cbSubtitleAutoStart
      // This is captured before the update so that the slide-in runs only when the checked state
      // flips.
      val wasChecked = toggle.isChecked
      toggle.isChecked = settings != Settings2.RecordingMode.None

      val isChecked = toggle.isChecked
      val container = viewBinding.enabledAutoStartGroup
      val duration = 200L
      if (isChecked) {
        container.visibility = View.VISIBLE
        // Slide the group in only when the toggle state actually changed
        if (wasChecked != toggle.isChecked) {
          container.translationY = -40f
          container.alpha = 0f
          container.animate().translationY(0f).alpha(1f).setDuration(duration).start()
        }
      } else {
        // The hide animation starts from fully shown every time, even when the group was already
        // hidden.
        container.translationY = 0f
        container.alpha = 1f
        container.animate().translationY(-40f).alpha(0f).setDuration(duration)
          .withEndAction(DispatchRunnable(viewBinding, 6)).start()
      }

      val subtext = if (settings == Settings2.RecordingMode.WhenReturnHome) {
        activity.getString(2131886172)
      } else {
        activity.getString(2131886171)
      }
      viewBinding.autoStartType.setText(subtext)
    }
  }
}
