package adkit

import android.app.Activity

/** The activity an ad is made for. */
object AdKitUtils {
    fun adContext(activity: Activity): Activity = activity
}
