package app.callbacks2

import androidx.lifecycle.ViewModelProvider
import authorize.ClickSource
import playlist.MainViewModel
import voicerecorder.audiorecorder.voice.activity.MainActivity

// Runs one of several MainActivity actions, chosen by caseId.
// Kinds 1, 3, 4 and else of the first commit (showPendingGuides, ActivityNavigator, mainUiState) stay out: those
// members exist nowhere, and nothing here creates those kinds.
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

			2    -> activity.startRecordFlow(true, clickSource = ClickSource.DesktopClick)

			5    -> activity.isDialogShowing = false
		}
		return Unit
	}
}
