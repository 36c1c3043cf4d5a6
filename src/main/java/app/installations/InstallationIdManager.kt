/*
 * Subclasses supply the app, a persisted store and a token checker, and implement the refresh,
 * registration and notification steps. The base holds the listener set and the cached id, and all
 * instances share one static lock object.
 */
package app.installations

import android.content.Context
import app.installstore.InstallationStore

/** The installation id owner that DispatchRunnable3 validates. */
abstract class InstallationIdManager {
    interface App {
        val context: Context
        fun checkNotDeleted()
    }

    interface AuthTokenChecker {
        fun needsRefresh(entry: InstallationStore.Entry): Boolean
    }

    interface IdListener {
        fun onIdChanged()
    }

    abstract val app: App
    abstract val store: InstallationStore
    abstract val authTokenChecker: AuthTokenChecker
    /**
     * A HashSet, so adding the same listener twice keeps only one, and iteration order is not
     * defined.
     */
    val idListeners: MutableSet<IdListener> = HashSet()
    var cachedInstallationId: String? = null

    abstract fun refreshAuthToken(entry: InstallationStore.Entry): InstallationStore.Entry
    abstract fun registerInstallation(entry: InstallationStore.Entry): InstallationStore.Entry
    abstract fun notifyError(e: Exception)
    abstract fun notifyStateReached(entry: InstallationStore.Entry)

    companion object {
        // One object for every instance, exposed to Java as a plain static field for synchronized
        // blocks.
        @JvmField val lock = Any()
    }
}
