package app.inappupdate

import com.google.android.gms.tasks.Task

/** Play Core's in-app update manager, as the update helper calls it. */
interface UpdateClient {
    val appUpdateInfo: Task<E5.a_2>

    fun registerListener(listener: I5.a_2)

    fun completeUpdate(): Task<Void>
}
