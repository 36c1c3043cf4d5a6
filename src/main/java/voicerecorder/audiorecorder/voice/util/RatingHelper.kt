/*
 * Builds and wires the star rating dialog, and decides whether to ask for a rating first.
 * showRatingDialog fills a RatingConfig from the device language, the manifest's RTL flag, the
 * theme, the store link and a title. It then orders the stars and attaches the cancel, dismiss and
 * submit handlers. checkPermissionThen uses Settings2 flags and the count to choose between
 * nothing, the rating dialog, or a RequestRateDialog whose answer can lead on to it. The getters
 * read preferences and fall back on bad input.
 */
package voicerecorder.audiorecorder.voice.util

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import prefs.PrefStore
import rateconfig.RatingConfig
import ratedialog.Logger
import ratedialog.RatingCancelListener
import ratedialog.RatingDialogBuilder
import ratedialog.RatingDismissListener
import ratedialog.RatingResponseHandler
import ratelist.RatingItemList
import voicerecorder.audiorecorder.voice.util.StringDecryptor
import theme.ThemeUtils
import app.dialog.RequestRateDialog
import voicerecorder.audiorecorder.voice.R
import java.util.Locale

object RatingHelper {

    /**
     * Set when a rating dialog is started; it is cleared only when building the dialog throws.
     */
    var isRatingShown = false

    @JvmStatic fun showRatingDialog(
        callback: (() -> Any?)?,
        activity: Activity,
        fromRate: Boolean
    ) {
        isRatingShown = true
        val isNotLightMode = !ThemeUtils.isLightMode(activity)
        val cfg = RatingConfig()
        cfg.isLocaleMatch = false
        cfg.isAppFlagged = false
        cfg.isNotLightMode = false
        cfg.title = ""
        cfg.storeUrl = ""
        // True when the lowercased device language equals one of the listed values; if reading the
        // locale throws, the flag stays false.
        cfg.isLocaleMatch = try {
            val deviceLocale = activity.resources.configuration.locale.language
                .lowercase(Locale.getDefault())
            deviceLocale == "" || deviceLocale == "" || deviceLocale == "" || deviceLocale == ""
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
            false
        }
        // True when the app's manifest declares RTL support.
        cfg.isAppFlagged =
            (activity.applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL
        cfg.isNotLightMode = isNotLightMode
        cfg.storeUrl = "https://play.google.com/store/apps/details?id=" + activity.packageName
        cfg.title = activity.resources.getString(R.string.how_was_app)
        // Passed to the dialog and its listeners as their event sink; its log method discards
        // every event.
        val actions = object : Logger {
            override fun log(key: String, value: String) {
                // Rating events are not forwarded anywhere.
            }
        }
        val builder = RatingDialogBuilder()
        builder.rating = 0
        try {
            actions.log("Show", "")
            val processedTriggerValues = ArrayList<View>()
            val itemList = RatingItemList()
            itemList.adapter = RatingItemList.RatingItemAdapter(itemList)
            itemList.selectedIndex = -1
            itemList.isScrollable = false
            itemList.items = processedTriggerValues
            builder.itemList = itemList
            val dialog = builder.build(activity, cfg, itemList, actions)
            builder.dialog = dialog
            dialog.setCanceledOnTouchOutside(false)
            // Stars go in 1 to 5 order unless the language matches and the app does not declare
            // RTL, in which case they go 5 to 1. A matching language with RTL declared still gets
            // 1 to 5.
            if (!cfg.isLocaleMatch || cfg.isAppFlagged) {
                processedTriggerValues.add(builder.star1)
                processedTriggerValues.add(builder.star2)
                processedTriggerValues.add(builder.star3)
                processedTriggerValues.add(builder.star4)
                processedTriggerValues.add(builder.star5)
            } else {
                processedTriggerValues.add(builder.star5)
                processedTriggerValues.add(builder.star4)
                processedTriggerValues.add(builder.star3)
                processedTriggerValues.add(builder.star2)
                processedTriggerValues.add(builder.star1)
            }
            dialog.setOnCancelListener(RatingCancelListener(actions))
            builder.submitButton.setOnClickListener(RatingResponseHandler(builder, cfg, activity, actions))
            dialog.setOnDismissListener(RatingDismissListener(actions))
        } catch (e: Exception) {
            StringDecryptor.decrypt("", "")
            isRatingShown = false
            e.printStackTrace()
        }
    }

    fun getRatingCount(activity: Activity): Int {
        val pref =
            PrefStore.getPref(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
        return try {
            // A missing value throws on !! and a non-numeric one throws in toInt, and both give 3:
            // "4" gives 4, "x" gives 3.
            pref!!.toInt()
        } catch (e: Exception) {
            3
        }
    }

    fun getRatingText(activity: Activity): String {
        var pref =
            PrefStore.getPref(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
        try {
            // A missing preference throws here, so null and empty values both end with the
            // fallback text.
            if (pref!!.length == 0) {
                pref = StringDecryptor.decrypt("", "")
            } else {
                // Only validates that every part is a number; the text itself is returned
                pref.split(StringDecryptor.decrypt("", "")).map { it.toInt() }
            }
        } catch (e: Exception) {
            // Reached when any split part is not an integer; a single part "a" replaces the whole
            // text.
            pref = StringDecryptor.decrypt("", "")
        }
        return pref
    }

    fun showRateDialog(activity: Activity, count: Int, callback: (Boolean) -> Unit) = checkPermissionThen(activity, count, callback)

    fun checkPermissionThen(
        activity: Activity,
        count: Int,
        callback: (Boolean) -> Unit
    ) {
        // When recording is allowed, nothing is shown and the callback gets false.
        if (Settings2.isRecordingAllowed()) {
            callback.invoke(false)
            return
        }
        // A count of 5 skips the request dialog and opens the rating dialog directly.
        if (count == 5) {
            showRatingDialog({ callback.invoke(true) }, activity, false)
            callback.invoke(true)
        } else if (!Settings2.isRatingPending) {
            Settings2.isRatingPending = true
            val rateDialog = RequestRateDialog()
            rateDialog.arguments = bundleOf(StringDecryptor.decrypt("", "") to count)
            // Runs on the user's answer. The count is stored first; then yes opens the rating
            // dialog and no reports false.
            rateDialog.onRate = { rated: Boolean ->
                Settings2.setRequestRateValue(count)
                if (rated) {
                    showRatingDialog({ callback.invoke(true) }, activity, true)
                } else {
                    callback.invoke(false)
                }
            }
            // The activity must be an AppCompatActivity, otherwise this cast throws.
            val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager
            rateDialog.show(supportFragmentManager, StringDecryptor.decrypt("", ""))
            // True is reported as soon as the dialog is shown, before any answer, so a no answer
            // calls the callback a second time with false.
            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
    }
}
