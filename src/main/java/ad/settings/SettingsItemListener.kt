package ad.settings

import android.content.DialogInterface
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager

/** The restore page's status list: the chosen row sets the restore download state of that code (0 idle … 6 completed). */
class SettingsItemListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        DownloadStateManager.updateState(
            when (which) {
                0 -> DownloadStateManager.IdleState.INSTANCE
                1 -> DownloadStateManager.ErrorState(1)
                2 -> DownloadStateManager.ProgressState(2)
                3 -> DownloadStateManager.DownloadingState.INSTANCE
                4 -> DownloadStateManager.QueuedState.INSTANCE
                5 -> DownloadStateManager.PausedState.INSTANCE
                else -> DownloadStateManager.CompletedState.INSTANCE
            }
        )
        dialog.dismiss()
    }
}
