package ratedialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import rateconfig.RatingConfig
import ratelist.RatingItemList
import voicerecorder.audiorecorder.voice.R

/** Builds the five-star rating dialog (lib_rate_dialog, or its right-to-left layout). */
class RatingDialogBuilder {
    /** The stars chosen, 0 until one is tapped. */
    var rating = 0
    var itemList: RatingItemList? = null
    lateinit var dialog: Dialog
    lateinit var star1: View
    lateinit var star2: View
    lateinit var star3: View
    lateinit var star4: View
    lateinit var star5: View
    lateinit var submitButton: View

    fun build(activity: Activity, config: RatingConfig, itemList: RatingItemList, logger: Logger): Dialog {
        val rtl = config.isLocaleMatch && !config.isAppFlagged
        val root = LayoutInflater.from(activity).inflate(if (rtl) R.layout.lib_rate_dialog_rtl else R.layout.lib_rate_dialog, null)
        star1 = root.findViewById<View>(R.id.rate_star_1)!!
        star2 = root.findViewById<View>(R.id.rate_star_2)!!
        star3 = root.findViewById<View>(R.id.rate_star_3)!!
        star4 = root.findViewById<View>(R.id.rate_star_4)!!
        star5 = root.findViewById<View>(R.id.rate_star_5)!!
        submitButton = root.findViewById<View>(R.id.lib_rate_button)!!
        root.findViewById<TextView>(R.id.rate_result_title)?.text = config.title
        submitButton.isEnabled = false
        itemList.onSelected = { index ->
            // The items run from one star to five in reading order, whichever way the layout runs.
            rating = index + 1
            submitButton.isEnabled = true
            logger.log("Rate", rating.toString())
        }
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The stars are added to the list after build; wire them once the dialog is up.
        dialog.setOnShowListener { itemList.adapter?.bind() }
        if (!activity.isFinishing) dialog.show()
        return dialog
    }
}
