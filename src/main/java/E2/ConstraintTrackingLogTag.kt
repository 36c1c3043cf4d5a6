package E2

import r2.Logger

object ConstraintTrackingLogTag {
    val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
