/*
 * Handles clicks for three modes that share one constructor, and each mode casts source, payload
 * and extra to its own types. Modes 0 and 1 read an EditText and parse its trimmed text as an
 * integer. When parsing succeeds, they mark AdSettings2 as modified, update the mode text and the
 * hour or minute text in the AppSettings2 binding, and store the value in prefs. The AlertDialog
 * is dismissed in both cases. Any other mode builds a tag operation popup for a
 * TagManagementViewHolder, wires its rename and delete actions, measures it, and places it below
 * or above the row's more icon.
 */
package ad.settings

import app.lambdas.UiActionRunner
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.clicks.AppState
import config.AdSettings2
import app.dispatch.ActionClickListener
import app.dispatch.DispatchFunction0
import app.dispatch.TaskRunner
import app.feedback.click.ActionClickListener as PopupActionListener
import ui.BottomSheetCallbackFactory
import sheet.ScreenOffsets
import strings.StringLookup
import app.tag.management.DismissableDialog
import app.tag.management.TagManagementViewHolder
import text.matchesText
import text.trimmed
import voicerecorder.audiorecorder.voice.databinding.PopupTagManageOperationBinding
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LogUtils2

/** Click handler whose action is picked by [mode]: saving a typed value, or opening the tag operation popup. */
class TagActionListener(
    val source: Any,
    val payload: Any,
    val extra: Any,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
        0 -> {
                    // These casts assume the caller paired mode 0 with an EditText source, an
                    // AppSettings2 payload and an AlertDialog extra. A mismatch throws
                    // ClassCastException before the try block is reached.
                    val appSettings = payload as AppSettings2
                    val dialog = extra as AlertDialog
                    val s = (source as EditText).text.toString().trimmed().toString()
                    try {
                        // toInt throws for empty text or text such as "7.5", and that skips every
                        // write below. For example, "  9 " trims to "9", so 9 is shown and stored.
                        val hour = s.toInt()
                        AdSettings2.setModified(true)
                        appSettings.binding.tvMode.setText(StringLookup.decode("", ""))
                        appSettings.binding.tvHour.setText(hour.toString())
                        AdSettings2.prefs.encode(StringLookup.decode("", ""), hour)
                    } catch (e: Exception) {
                    } finally {
                        // Dismissing in finally closes the dialog after a successful save and also
                        // after input that cannot be parsed.
                        dialog.dismiss()
                    }
        }
        1 -> {
                    val appSettings = payload as AppSettings2
                    val dialog = extra as AlertDialog
                    val s = (source as EditText).text.toString().trimmed().toString()
                    try {
                        // Follows the same flow as mode 0, but writes the minute field and stores
                        // it under its own decoded key.
                        val minute = s.toInt()
                        AdSettings2.setModified(true)
                        appSettings.binding.tvMode.setText(StringLookup.decode("", ""))
                        appSettings.binding.tvMinute.setText(minute.toString())
                        AdSettings2.prefs.encode(StringLookup.decode("", ""), minute)
                    } catch (e: Exception) {
                    } finally {
                        dialog.dismiss()
                    }
        }
        else -> {
                    val holder = source as TagManagementViewHolder
                    val context = holder.itemView.context
                    val itemBinding = holder.binding
                    val moreIconView = itemBinding.moreIcon
                    val uiActionRunner = payload as UiActionRunner
                    val dispatch = extra as DispatchFunction0
                    val popup = DismissableDialog(context)
                    // Each popup built in this branch increments the shared AppState counter.
                    AppState.popupCount++
                    val popupBinding = PopupTagManageOperationBinding.inflate(LayoutInflater.from(context), null, false)
                    popup.contentView = popupBinding.root
                    popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Rename receives the popup and the UiActionRunner payload, and delete
                    // receives the popup and the DispatchFunction0 extra.
                    popupBinding.tvRename.setOnClickListener(ActionClickListener(5, popup, uiActionRunner))
                    popup.isFocusable = true
                    popupBinding.tvRename.post(TaskRunner(popupBinding, 13))
                    popupBinding.tvDelete.setOnClickListener(PopupActionListener(3, popup, dispatch))
                    val anchor = itemBinding.moreIcon
                    val screenHeight = BottomSheetCallbackFactory.screenHeight()
                    // Because of the ?. call and the comparison with true, a null Build.MODEL
                    // counts as not matching.
                    val isHuaweiFlagship = Build.MODEL?.matchesText(StringLookup.decode("", ""), false) == true
                    // On matching models, the offset is the real height minus the status bar minus
                    // the usable screen height, e.g. 2400 − 80 − 2200 = 120 px. All other models
                    // use ScreenOffsets.defaultOffset().
                    val offsetHeight = if (isHuaweiFlagship) {
                        val realHeight = DeviceInfo.getRealScreenHeight(anchor.context)
                        val statusBarHeight = DeviceInfo.getStatusBarHeight(anchor.context)
                        realHeight - statusBarHeight - DeviceInfo.getScreenHeight(anchor.context)
                    } else {
                        ScreenOffsets.defaultOffset()
                    }
                    // maxHeight is the lowest y the popup may reach. For example, a screen height
                    // of 2200 with an offset of 120 gives 2080.
                    val maxHeight = screenHeight - offsetHeight
                    val screenWidth = BottomSheetCallbackFactory.screenWidth()
                    val location = IntArray(2)
                    anchor.getLocationOnScreen(location)
                    // Measuring with UNSPECIFIED specs gives the content's natural size before it
                    // is shown, and that size is needed for the fit checks below.
                    popup.contentView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    val contentWidth = popup.contentView.measuredWidth
                    val contentHeight = popup.contentView.measuredHeight
                    val anchorPosX = location[0]
                    val anchorPosY = location[1]
                    // Show below the anchor when there is room, otherwise above it
                    val fitsBelow = (anchorPosY + anchor.height + contentHeight) <= maxHeight
                    // Checks whether the popup fits within the screen width when its left edge
                    // lines up with the icon. For example, an icon x of 900 plus a content width
                    // of 300 gives 1200, which is more than 1080, so it does not fit.
                    val fitsAligned = (anchorPosX + contentWidth) <= screenWidth
                    if (fitsBelow) {
                        // Fallback x that places the popup's right edge at the screen edge, e.g.
                        // 1080 − 300 = 780.
                        val alignedX = screenWidth - contentWidth
                        val location2 = IntArray(2)
                        anchor.getLocationOnScreen(location2)
                        val heightViaMeasure = popup.contentView.measuredHeight
                        LogUtils2.log("AutoRecordHint contentHeight: " + heightViaMeasure + "" + location2[1])
                        // The popup is shown only while the anchor is attached to a window.
                        // Otherwise this click shows nothing.
                        if (anchor.isAttachedToWindow()) {
                            val x = if (fitsAligned) location2[0] else alignedX
                            // The popup's top sits at the icon's bottom edge.
                            val y = location2[1] + anchor.height
                            popup.showAtLocation(anchor, Gravity.START or Gravity.TOP, x, y)
                        }
                    } else {
                        val location2 = IntArray(2)
                        anchor.getLocationOnScreen(location2)
                        val heightViaMeasure = popup.contentView.measuredHeight
                        LogUtils2.log("AutoRecordHint contentHeight: " + heightViaMeasure + "" + location2[1])
                        // The popup's bottom sits at the icon's top. For example, an icon at y 150
                        // with content 400 high gives −250, which is clamped to 0 so the popup
                        // stays on screen, possibly overlapping the icon.
                        val targetY = location2[1] - heightViaMeasure
                        val finalY = if (targetY < 0) 0 else targetY
                        if (anchor.isAttachedToWindow()) {
                            // When the popup goes above the icon, x is always the icon's own left
                            // edge, without the right-edge fallback used below it.
                            popup.showAtLocation(anchor, Gravity.START or Gravity.TOP, location2[0], finalY)
                        }
                    }
        }
        }
    }
}
