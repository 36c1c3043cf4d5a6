package app.background

import android.content.Context
import androidx.profileinstaller.ProfileInstaller

/** The start-up profile write (androidx profileinstaller) that app.dispatch.TaskRunner kind 12 runs on its one-thread executor. */
class ContextTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() = ProfileInstaller.writeProfile(context)
}
