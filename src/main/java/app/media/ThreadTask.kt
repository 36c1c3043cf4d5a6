/*
 * Describes a thread's priority and an optional StrictMode thread policy.
 */
package app.media

import android.os.StrictMode

interface ThreadTask {
    val priority: Int
    val policy: StrictMode.ThreadPolicy?
}
