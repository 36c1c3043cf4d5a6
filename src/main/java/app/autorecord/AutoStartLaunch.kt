package app.autorecord

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The hint's launch block: asks for auto-start (AutoRecordInit.AutoStartLaunch).
class AutoStartLaunch(private val activity: Activity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AutoRecordInit.AutoStartLaunch(activity).invoke()
}
