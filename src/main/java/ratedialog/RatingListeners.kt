/*
 * Listeners for the rating dialog. Cancel and dismiss log to the Logger, and dismiss also clears
 * RatingHelper's shown flag. Submit reads the builder's rating.
 */
package ratedialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import rateconfig.RatingConfig
import voicerecorder.audiorecorder.voice.util.RatingHelper

class RatingCancelListener(private val logger: Logger) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) = logger.log("Cancel", "")
}

class RatingDismissListener(private val logger: Logger) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Reset on every dismiss, whatever closed the dialog.
        RatingHelper.isRatingShown = false
        logger.log("Dismiss", "")
    }
}

/** Submit: five stars go to the store page; any rating closes the dialog. */
class RatingResponseHandler(
    private val builder: RatingDialogBuilder,
    private val config: RatingConfig,
    private val activity: Activity,
    private val logger: Logger,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val rating = builder.rating
        // Until a star is tapped, the rating is 0, so the click is ignored and the dialog stays
        // open.
        if (rating == 0) return
        logger.log("Submit", rating.toString())
        // Only five stars open the store; a 4, for example, is logged and then the dialog simply
        // closes.
        if (rating == 5) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(config.storeUrl)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        builder.dialog.dismiss()
    }
}
