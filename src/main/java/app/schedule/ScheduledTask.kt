package app.schedule

import app.viewmodel.ViewModelHolder

/** Runs kind-numbered work for its holder on the holder's scheduler. */
class ScheduledTask(private val holder: ViewModelHolder, private val kind: Int) : Runnable {
    override fun run() {}
}
