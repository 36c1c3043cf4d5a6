/*
 * Starts the routing activity for a dialog request, then, through a lifecycle observer on the
 * caller, launches the suspending route step with the caller's continuation in the caller's
 * lifecycleScope.
 */
package voicerecorder.audiorecorder.voice.dialogmanager

import StringLookup.StringDecoder
import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.util.OneShotLifecycleObserver

/**
 * Opens [RouteDialogOrPermissionHandleActivity] for the requested dialog type.
 */
internal fun routeToDialog(
    activity: AppCompatActivity,
    request: DialogManager.DialogRequest<*>,
    dialogScope: CancellableContinuation<*>
) {
    val intent = Intent(activity, RouteDialogOrPermissionHandleActivity::class.java)
    // The dialog type travels as its enum ordinal under the DialogType class name, so reordering
    // DialogType entries changes which dialog an intent selects.
    intent.putExtra(DialogManager.DialogType::class.java.name, request.type.ordinal)
    intent.putExtra(StringDecoder.decode("", ""), null as Parcelable?)
    activity.startActivity(intent)
    val lifecycle = activity.lifecycle
    OneShotLifecycleObserver(lifecycle) {
        @Suppress("UNCHECKED_CAST")
        activity.lifecycleScope.launch(block = SuspendRouteToDialogCoroutine(dialogScope, null) as suspend CoroutineScope.() -> Unit)
    }
}
