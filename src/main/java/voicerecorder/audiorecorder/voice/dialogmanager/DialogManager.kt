package voicerecorder.audiorecorder.voice.dialogmanager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Shows the dialogs and system prompts that need a window of their own: each request opens
 * [RouteDialogOrPermissionHandleActivity], which shows it and closes when it is done.
 */
class DialogManager(private val activityRef: WeakReference<out AppCompatActivity>) {

    enum class DialogType { RequestScreenPermissionSystem, RequestScreenPermissionUser, AudioAndStoragePermissionDeny }

    class DialogRequest<T>(val type: DialogType)

    class Route(val request: DialogRequest<*>)

    /** Called from the routing coroutine with its continuation first (the compiled suspend form). */
    fun interface Router {
        fun route(continuation: Continuation<*>, route: Route): Any?
    }

    /** How many requests have been routed. */
    @JvmField
    var routeCount = 0

    /** The request being shown, until the caller's screen is back. */
    @Volatile
    var state: DialogType? = null
        private set

    @JvmField
    val router = Router { continuation, route ->
        @Suppress("UNCHECKED_CAST")
        val block: suspend () -> Unit = { suspendRouteToDialog(route.request) }
        block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    /** Opens the dialog of [type] over the activity and suspends until the activity is back. */
    suspend fun suspendRouteToDialog(request: DialogRequest<*>) {
        val activity = activityRef.get() ?: return
        state = request.type
        try {
            suspendCancellableCoroutine<Unit> { continuation -> routeToDialog(activity, request, continuation) }
        } finally {
            state = null
        }
    }

    fun show(type: DialogType) {
        val activity = activityRef.get() ?: return
        @Suppress("UNCHECKED_CAST")
        val block = RouteToDialogCoroutine(this, Route(DialogRequest<Unit>(type)), null) as suspend CoroutineScope.() -> Unit
        activity.lifecycleScope.launch(block = block)
    }

    companion object {
        /** The dialog manager of an app screen. */
        @JvmStatic
        fun get(activity: AppCompatActivity): DialogManager =
            (activity as? BaseActivity)?.getDialogManager() ?: DialogManager(WeakReference(activity))
    }
}
