// Stand-in for a media3 internal (audio renderer event dispatcher, obfuscated): only what the dispatcher branches read.
package app.audio

import android.os.Handler

interface AudioEventDispatcher {
    interface Analytics {
        fun onSinkError(e: Exception)
    }

    interface Owner {
        val analytics: Analytics
    }

    interface Listener {
        val owner: Owner
    }

    val listener: Listener
    val handler: Handler?
}
