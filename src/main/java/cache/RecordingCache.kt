/*
 * Keeps one process-wide forcibly-paused recording bean, null until something assigns it.
 */
package cache

import app.recording.model.ForciblyPauseBean

object RecordingCache {
    @JvmField var current: ForciblyPauseBean? = null
}
