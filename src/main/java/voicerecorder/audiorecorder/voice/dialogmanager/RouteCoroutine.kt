package voicerecorder.audiorecorder.voice.dialogmanager

import app.dialog.PermissionDenyDialog
import app.dialog.ScreenRecordPermissionDialog
import kotlinx.coroutines.CoroutineScope

/**
 * What [RouteDialogOrPermissionHandleActivity] does once started: shows the dialog or system prompt
 * that [DialogManager] asked for (by the type's ordinal in the intent). It runs each time the screen
 * starts, but acts only the first time.
 */
class RouteCoroutine(private val activity: RouteDialogOrPermissionHandleActivity) : suspend (CoroutineScope) -> Unit {
    private var routed = false

    override suspend fun invoke(scope: CoroutineScope) {
        if (routed) return
        routed = true
        val ordinal = activity.intent.getIntExtra(DialogManager.DialogType::class.java.name, -1)
        val fragmentManager = activity.supportFragmentManager
        when (DialogManager.DialogType.entries.getOrNull(ordinal)) {
            DialogManager.DialogType.RequestScreenPermissionSystem -> activity.requestScreenCapture()
            DialogManager.DialogType.RequestScreenPermissionUser ->
                ScreenRecordPermissionDialog {
                    // The system prompt follows the explanation; its result closes the screen.
                    activity.finishOnFragmentEmpty = false
                    activity.requestScreenCapture()
                }.show(fragmentManager, ScreenRecordPermissionDialog::class.java.name)
            DialogManager.DialogType.AudioAndStoragePermissionDeny ->
                PermissionDenyDialog().show(fragmentManager, PermissionDenyDialog::class.java.name)
            null -> activity.finish()
        }
    }
}
