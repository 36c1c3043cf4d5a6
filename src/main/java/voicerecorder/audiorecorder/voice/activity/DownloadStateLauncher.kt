/*
 * Keeps the Google Drive row of the settings screen in step with the shared download state. Each
 * value from DownloadStateManager.downloadState re-checks the signed-in Google account, then sets
 * the drive icon and restyles tvDriveDesc according to the state's code. Because collectLatest is
 * used, a newer state cancels the block still running for an older one. The same TextView is
 * reused for every state, so each branch sets its own colour and either adds or clears the
 * compound drawable, so no earlier state's look is left behind.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.flow.collectLatest
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * Private shortcut for hostContext(); it calls the method again on every access instead of caching
 * a Context.
 */
private val SettingsActivity.hostContext get() = hostContext()

/**
 * Suspends for as long as the flow is collected, so it returns only if the flow completes or the
 * calling coroutine is cancelled.
 */
internal suspend fun SettingsActivity.DownloadStateLauncher() {
    DownloadStateManager.downloadState.collectLatest { state ->
        LogUtils2.log("SettingsActivity download state collectLatest ${state.code}")
        // When binding is null the emission is dropped without touching any view; nothing is
        // retried until the next state arrives.
        binding?.let { binding ->
            // The drive row depends on whether an account is signed in
            val account = GoogleSignIn.getLastSignedInAccount(hostContext)
            val ivDrive = binding.ivDrive
            val tvDriveDesc = binding.tvDriveDesc

            // Handle signed out state
            if (account == null) {
                ivDrive.setImageResource(R.drawable.ic_google_drive)
                tvDriveDesc.setVisibility(View.VISIBLE)
                // This neutral grey style, with padding and drawables cleared, removes a warning
                // icon that a red state may have set earlier.
                tvDriveDesc.setTextColor(ContextCompat.getColor(hostContext, R.color.bg_gray_808495))
                tvDriveDesc.compoundDrawablePadding = 0
                tvDriveDesc.setCompoundDrawables(null, null, null, null)
                tvDriveDesc.text = getString(R.string.cloud_arec_sync_desc)
            } else {
                // Account signed in, update the description by download state
                ivDrive.setImageResource(R.drawable.ic_google_drive_colored)
                LogUtils2.log("SettingsActivity download state UI change ${state.code}")
                // There is no else branch, so any code other than 0 to 7 keeps the coloured icon
                // and leaves the text exactly as it was.
                when (state.code) {
                    // This branch leaves tvDriveDesc unchanged itself and relies on
                    // updateDriveStatus for its look.
                    0, 2 -> {
                        // Re-read the current drive status
                        updateDriveStatus()
                    }

                    1 -> {
                        tvDriveDesc.setVisibility(View.VISIBLE)
                        tvDriveDesc.setTextColor(ContextCompat.getColor(hostContext, R.color.bg_gray_808495))
                        tvDriveDesc.compoundDrawablePadding = 0
                        tvDriveDesc.setCompoundDrawables(null, null, null, null)
                        // Show download progress
                        val completedCount = DriveDownloadWorker.DownloadQueue.getCompletedCount()
                        val remainingCount = DriveDownloadWorker.DownloadQueue.getRemainingCount()
                        tvDriveDesc.text = getString(
                            R.string.drive_sync_progress,
                            completedCount.toString(),
                            remainingCount.toString()
                        )
                    }

                    // Codes 3, 4, 5 and 7 share the same red text and small warning icon and
                    // differ only in the message string.
                    3 -> {
                        tvDriveDesc.setVisibility(View.VISIBLE)
                        tvDriveDesc.setTextColor(ContextCompat.getColor(hostContext, R.color.font_red))
                        RecorderUtils.setIconDrawable(
                            tvDriveDesc,
                            R.drawable.ic_warning_small,
                            R.dimen.dp_4,
                            0
                        )
                        tvDriveDesc.text = getString(R.string.drive_sync_failed_network)
                    }

                    4 -> {
                        tvDriveDesc.setVisibility(View.VISIBLE)
                        tvDriveDesc.setTextColor(ContextCompat.getColor(hostContext, R.color.font_red))
                        RecorderUtils.setIconDrawable(
                            tvDriveDesc,
                            R.drawable.ic_warning_small,
                            R.dimen.dp_4,
                            0
                        )
                        tvDriveDesc.text = getString(R.string.drive_not_logged_in)
                    }

                    5 -> {
                        tvDriveDesc.setVisibility(View.VISIBLE)
                        tvDriveDesc.setTextColor(ContextCompat.getColor(hostContext, R.color.font_red))
                        RecorderUtils.setIconDrawable(
                            tvDriveDesc,
                            R.drawable.ic_warning_small,
                            R.dimen.dp_4,
                            0
                        )
                        tvDriveDesc.text = getString(R.string.drive_sync_failed_space)
                    }

                    // Code 6 uses the neutral grey style with no icon, unlike the other
                    // failure-style codes.
                    6 -> {
                        tvDriveDesc.setVisibility(View.VISIBLE)
                        tvDriveDesc.setTextColor(ContextCompat.getColor(hostContext, R.color.bg_gray_808495))
                        tvDriveDesc.compoundDrawablePadding = 0
                        tvDriveDesc.setCompoundDrawables(null, null, null, null)
                        tvDriveDesc.text = getString(R.string.drive_sync_paused)
                    }

                    7 -> {
                        tvDriveDesc.setVisibility(View.VISIBLE)
                        tvDriveDesc.setTextColor(ContextCompat.getColor(hostContext, R.color.font_red))
                        RecorderUtils.setIconDrawable(
                            tvDriveDesc,
                            R.drawable.ic_warning_small,
                            R.dimen.dp_4,
                            0
                        )
                        tvDriveDesc.text = getString(R.string.drive_sync_failed_general)
                    }
                }
            }
        }
    }
}
