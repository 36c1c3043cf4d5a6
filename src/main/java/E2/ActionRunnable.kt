/*
 * Runs one deferred UI task, chosen by the integer type, on the object passed as target. run casts
 * target to the class that branch needs and then acts on it. Some branches show the soft keyboard
 * on a dialog's text field, some show a notice, and others stop an animation, build a player, or
 * add or adjust child views. A type with no branch does nothing. A target of the wrong class makes
 * the cast throw ClassCastException, so each type must be paired with a matching target.
 */
package E2





import app.rename.RenameRecordDialog







import android.text.Selection
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout


import com.inmobi.media.A0_2
import com.inmobi.media.na
import com.inmobi.media.z2_2

import app.dialog.InputDialogFragment
import app.dialog.SaveRecordDialog

import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.PlaybackHelper
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.view.RecyclerViewFastScroller
import voicerecorder.audiorecorder.voice.view.WaveViewV3
import app.audio.chunk.AudioEntity
import compat.ServiceStarter
import compat.ActivityInstance

class ActionRunnable(val target: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            1 -> {
                val dialog = target as RenameRecordDialog
                val binding = dialog.binding
                // A missing binding or edit text leaves the task doing nothing instead of
                // throwing.
                if (binding != null) {
                    val editText = binding.edtSaveTitle
                    if (editText != null) {
                        voicerecorder.audiorecorder.voice.util.RecorderUtils.showKeyboard(editText)
                    }
                }
            }
            3 -> {
                val activity = target as GoogleDriveActivity
                // The retry flag is cleared before the checks, so it is reset even when the
                // activity is gone or a sync is still running.
                activity.retryPending = false
                if (voicerecorder.audiorecorder.voice.util.RecorderUtils.isActivityAlive(activity) && !voicerecorder.audiorecorder.voice.drive.DriveWorker.isSyncing) {
                    val binding = activity.binding
                    if (binding != null) {
                        val ring = binding.ivRotate
                        // Stops the rotating ring only once syncing has finished; otherwise it
                        // keeps spinning and the email is not shown yet.
                        if (ring != null) ring.clearAnimation()
                    }
                    activity.showUserEmail()
                }
            }
            4 -> {
                val activity = target as RecordActivity
                voicerecorder.audiorecorder.voice.util.RecorderUtils.showNotice(activity.getString(R.string.toast_long_press_drive_tip), 0, 0, 30, false, false)
            }
            5 -> {
                val activity = target as TrimActivity
                if (voicerecorder.audiorecorder.voice.util.RecorderUtils.isActivityAlive(activity)) {
                    val key = RecorderConfig.defaultPath
                    val entity = activity.audioEntity
                    // Copies the current entity's name and extension but takes its path from
                    // RecorderConfig.defaultPath, and a new PlaybackHelper is built from that
                    // copy.
                    val pb = AudioEntity(
                        name = entity.name,
                        path = key,
                        extension = entity.extension
                    )
                    activity.player = PlaybackHelper(activity.getHostContext(), pb, 0, activity.playbackHelperCallback)
                }
            }
            6 -> {
                val activity = target as VoiceChangeActivity
                val res = activity.getString(R.string.toast_no_file_to_save)
                voicerecorder.audiorecorder.voice.util.RecorderUtils.showNotice(res, R.drawable.ic_notice_white, 0, 22, false, false)
            }
            7 -> {
                A0_2.a(target as A0_2)
            }
            8 -> {
                na.c(target as na)
            }
            9 -> {
                z2_2.a(target as z2_2)
            }
            16 -> {
                val activity = target as ActivityInstance
                voicerecorder.audiorecorder.voice.util.RecorderUtils.showNotice(activity.getString(R.string.toast_stop_trim_to_home), R.drawable.ic_notice_white, 0, 20, true, false)
            }
            17 -> {
                val activity = target as BackgroundSoundActivity
                activity.relayoutWaveform()
            }
            18 -> {
                val fs = target as RecyclerViewFastScroller
                when (fs.orientation) {
                    RecyclerViewFastScroller.Orientation.VERTICAL -> {
                        // Vertical scrolling pins the handle to the left edge and places the popup
                        // just left of the anchor. For example, an anchor at x=300 with a popup
                        // 120 wide puts the popup at x=180.
                        fs.handleView.setX(0f)
                        fs.popupTextView.setX(fs.anchorView.getX() - fs.popupTextView.getWidth())
                    }
                    RecyclerViewFastScroller.Orientation.HORIZONTAL -> {
                        fs.handleView.setY(0f)
                        fs.popupTextView.setY(fs.anchorView.getY() - fs.popupTextView.getHeight())
                    }
                }
                // Calls the scroll listener with zero deltas, so its onScrolled code runs without
                // any scroll movement.
                fs.scrollListener.onScrolled(fs.recyclerView, 0, 0)
            }
            19 -> {
                val view = target as WaveViewV3
                // Each circle is half the view's shorter side but never under 20 pixels: a 300x200
                // view gives 100, and a 30x10 view gives 5, which is raised to 20.
                var size = Math.min(view.width, view.height) / 2
                if (size < 20) size = 20
                val params = RelativeLayout.LayoutParams(size, size)
                for (index in 0..1) {
                    val circle = View(view.context)
                    // 13 is RelativeLayout.CENTER_IN_PARENT and -1 is RelativeLayout.TRUE. Both
                    // circles share one params object, so they are the same size and centred.
                    params.addRule(13, -1)
                    circle.setBackgroundResource(R.drawable.shape_wave)
                    view.addView(circle, params)
                    // The circles start fully transparent and are stored in waveViews slots 0 and
                    // 1, where other code can show them.
                    circle.setAlpha(0f)
                    view.waveViews[index] = circle
                }
            }
            20 -> {
                val dialog = target as InputDialogFragment
                if (voicerecorder.audiorecorder.voice.util.RecorderUtils.isActivityAlive(dialog.activity)) {
                    voicerecorder.audiorecorder.voice.util.RecorderUtils.showKeyboard(dialog.inputEditText)
                    // Selecting all the text means the first key typed replaces the existing
                    // value.
                    Selection.selectAll(dialog.inputEditText.text)
                }
            }
            21 -> {
                val dialog = target as SaveRecordDialog
                if (voicerecorder.audiorecorder.voice.util.RecorderUtils.isActivityAlive(dialog.activity)) {
                    val binding = dialog.binding
                    if (binding != null) {
                        val edt = binding.edtTagName
                        if (edt != null) {
                            voicerecorder.audiorecorder.voice.util.RecorderUtils.showKeyboard(edt)
                        }
                    }
                }
            }
            24 -> {
                val view = target as View
                val imm = ServiceStarter.getSystemService<InputMethodManager>(view.context, InputMethodManager::class.java)
                // The double bang throws NullPointerException if no input method service is
                // returned.
                imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            25 -> {
                val ll = target as LinearLayout
                val child = ll.getChildAt(0)
                if (child != null) {
                    val mlp = child.getLayoutParams() as? ViewGroup.MarginLayoutParams
                    // Acts only when the first child has no positive top margin yet sits below the
                    // top. Layout params without margins count as margin 0.
                    if ((mlp?.topMargin ?: 0) <= 0 && child.getTop() > 0) {
                        val lp = child.getLayoutParams()
                        if (lp is ViewGroup.MarginLayoutParams) {
                            // Moves the child's current top offset into its margin, so a child at
                            // top 48 gets topMargin 48. If the params have no margins, only the
                            // gravity changes.
                            lp.topMargin = child.getTop()
                            child.setLayoutParams(lp)
                        }
                        ll.setGravity(Gravity.CENTER_HORIZONTAL)
                    }
                }
            }
        }
    }
}
