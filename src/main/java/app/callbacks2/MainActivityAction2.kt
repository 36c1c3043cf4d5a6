package app.callbacks2

import androidx.lifecycle.ViewModelProvider
import authorize.ClickSource
import playlist.MainViewModel
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.util.ActivityNavigator

// Runs one of several MainActivity actions, chosen by caseId.
class MainActivityAction2(
	val activity: MainActivity,
	val caseId: Int,
) : () -> Any {
	override fun invoke(): Any {
		when (caseId) {
			0    -> return ViewModelProvider(
				activity.viewModelStore,
				activity.defaultViewModelProviderFactory,
				activity.defaultViewModelCreationExtras,
			)[MainViewModel::class.java]

			1    -> {
				activity.isPermissionGuideShowing = false
				activity.showPendingGuides()
			}

			2    -> activity.startRecordFlow(true, clickSource = ClickSource.DesktopClick)

			3    -> ActivityNavigator.open(activity)

			4    -> {
				activity.isNotificationGuideShowing = false
				activity.showPendingGuides()
			}

			5    -> activity.isDialogShowing = false

			else -> activity.mainUiState?.showSignInGoogleDialog = false
		}
		return Unit
	}
}
