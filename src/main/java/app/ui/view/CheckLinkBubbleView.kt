/*
 * Shows a bubble that inflates its layout into itself and marks itself as showing in a flag shared
 * by every instance. A task is posted to the main-thread handler to run five seconds after
 * construction. dismiss() clears the flag, cancels that pending task and detaches the view from
 * its parent. A tap on the check text goes to a ClickDispatcher with code 20.
 */
package app.ui.view

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.clicks.ClickDispatcher
import app.dispatch.TaskRunner

import voicerecorder.audiorecorder.voice.R

/**
 * A bubble view that prompts the user to check a shared link.
 */
class CheckLinkBubbleView(activity: FragmentActivity) : FrameLayout(activity, null, 0) {
    /**
     * One flag for the whole class: each construction sets it true and each dismiss() sets it
     * false, whichever instance is dismissed.
     */
    companion object {
        @JvmField
        var isShowing = false
    }

    @JvmField
    var callback: DismissCallback? = null
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField
    val dismissTask: TaskRunner = TaskRunner(this, 22)

    interface DismissCallback {
        fun onDismiss()
    }

    fun dismiss() {
        isShowing = false
        // Cancelling first keeps the delayed task from running after the view has already been
        // dismissed by hand.
        handler.removeCallbacks(dismissTask)
        (parent as? ViewGroup)?.removeView(this)
    }

    fun setCallback(callback: DismissCallback) {
        this.callback = callback
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_check_link_bubble, this, true).apply {
            id = R.id.share_link_bubble
            findViewById<TextView>(R.id.tv_check)?.setOnClickListener(
                ClickDispatcher(this@CheckLinkBubbleView, 20)
            )
        }

        // Posted with a 5000 ms delay on the main looper, so it runs on the UI thread.
        handler.postDelayed(dismissTask, 5000L)
        isShowing = true
    }
}
