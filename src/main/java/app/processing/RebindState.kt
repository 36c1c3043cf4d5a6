package app.processing

import android.content.Intent

/** A service connection to bind again once the voice changer shows its notification. */
object RebindState {
    var pendingIntent: Intent? = null
}
