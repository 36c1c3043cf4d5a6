/*
 * Holds the WorkManager logger tag built from a fixed constraint-tracking name.
 */
package E2

import androidx.work.Logger

object ConstraintTrackingLogTag {
    val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
