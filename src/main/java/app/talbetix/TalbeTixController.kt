package app.talbetix

import android.view.ViewGroup

interface TalbeTixController {
    interface Host {
        fun getTalbeTixContainer(): ViewGroup
    }

    val activity: Host
}
