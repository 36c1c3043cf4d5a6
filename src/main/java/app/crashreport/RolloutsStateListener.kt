/*
 * Turns a snapshot of rollout assignments into RolloutInfoValue records and hands them to the
 * rollout store in the page cache. Each parameter value is cut to 256 characters. The store is
 * updated while its lock is held. Only when the update reports a change is the current snapshot
 * queued on the cache's worker to be persisted.
 */
package app.crashreport

import android.util.Log
import app.cache.PageCache
import app.cache.PersistRolloutsTask
import app.cache.RolloutInfo
import app.cache.RolloutInfoValue
import app.rollouts.RolloutsObserver
import app.rollouts.RolloutsSnapshot

class RolloutsStateListener(@JvmField val store: PageCache) : RolloutsObserver {

    override fun onRolloutsStateChanged(rolloutsState: RolloutsSnapshot) {
        val entries = rolloutsState.assignments
        val rolloutInfoList = ArrayList<RolloutInfo>(entries.size)

        for (assignment in entries) {
            val variantId = assignment.variantId()

            val rolloutId = assignment.rolloutId()

            var paramValue = assignment.parameterValue()
            // Example: a 300-character value keeps its first 256 characters, and shorter values
            // pass unchanged.
            if (paramValue.length > 256) {
                paramValue = paramValue.substring(0, 256)
            }

            val parameterKey = assignment.parameterKey()
            val templateVersion = assignment.templateVersion()

            rolloutInfoList.add(RolloutInfoValue(variantId, rolloutId, paramValue, parameterKey, templateVersion))
        }

        val rolloutStore = store.rollouts
        val committed: Boolean
        // update and current() run under one lock, so another caller synchronizing on the same
        // store cannot change it between the commit and the snapshot that is queued for
        // persisting.
        synchronized(rolloutStore) {
            committed = store.rollouts.update(rolloutInfoList)
            if (committed) {
                val snapshot = store.rollouts.current()
                store.worker.submit(PersistRolloutsTask(store, snapshot))
            }
        }

        Log.isLoggable("FirebaseCrashlytics", 3)
    }
}
