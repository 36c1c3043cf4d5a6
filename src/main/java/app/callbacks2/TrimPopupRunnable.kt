/*
 * Runs one of two TrimActivity actions chosen by kind. Kind 0 shows a toast from a string resource
 * and closes the activity. Other kinds show the trim guide popup over the content view and then
 * remove the activity's overlay view.
 */
package app.callbacks2

import android.view.Gravity
import android.widget.FrameLayout
import app.StringDecoder
import app.actions.BindingAction
import app.popup.TrimGuide2Popup
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class TrimPopupRunnable(val activity: TrimActivity, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {

            0 -> {
                val y = activity.getString(2131887223)
                RecorderUtils.showToast(y,0,0,30,false,false)
                activity.finish()
            }

            else -> {
                val b4 = activity
                // While binding is null nothing happens at all, and the overlay view is not
                // removed either.
                b4.binding?.let { binding ->
                    val context = b4.activityContext()
                    StringDecoder.decode("", "")
                    val topText = binding.tvTimeStart
                    StringDecoder.decode("", "")
                    val middleText = binding.tvTimeResult
                    StringDecoder.decode("", "")
                    val bottomText = binding.tvTimeEnd
                    StringDecoder.decode("", "")
                    val guideLayout = binding.viewBgZoom
                    // The popup gets the start, result and end time views and the zoom background.
                    // Its BindingAction kind 14 callback is set before it is shown.
                    val t1 = TrimGuide2Popup(context, topText, middleText, bottomText, guideLayout)
                    t1.callback = BindingAction(binding, 14)
                    // Anchored to the activity's content view at the top edge, with no offset.
                    t1.showAtLocation(
                        b4.findViewById<android.view.View>(android.R.id.content),
                        Gravity.TOP, 0, 0
                    )
                    // The overlay is removed only after the popup is shown, and only if it exists.
                    // The cast requires the decor view to be a FrameLayout and throws otherwise.
                    b4.overlayView?.let { floatingNotice ->
                        (b4.window.decorView as FrameLayout).removeView(floatingNotice)
                    }
                }
            }
        }
    }
}
