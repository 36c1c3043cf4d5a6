package jobs

import app.update.UpdateManagerHelper

/** Posted steps of the update flow, chosen by [kind]: 3 installs a downloaded update. */
class DelayedTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> UpdateManagerHelper.completeUpdate()
        }
    }
}
