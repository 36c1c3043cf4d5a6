/*
 * Shows the play-screen guide popup once, pointing at the first mark's time. It returns early when
 * the guide is off, there are no marks, or the transcribe layout sits at translationX 0. With a
 * step of 0 it suspends until the list is laid out and uses the list's top instead.
 */
package app.dispatch

import androidx.recyclerview.widget.RecyclerView
import app.popup.PlayGuidePopup
import kotlinx.coroutines.suspendCancellableCoroutine
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

suspend fun playGuideCoroutine(activity: PlayActivity, step: Int) {
    var step = step
    if (!Settings2.playGuideEnabled) {
        return
    }
    if (activity.viewModel().marks.isEmpty()) {
        return
    }
    if (activity.viewModel().isTranscribe()) {
        if (activity.transcribeBinding?.transcribeLayout?.translationX == 0f) {
            return
        }
    }
    if (step == 0) {
        // Waits until the list is laid out and uses its top as the step
        step = suspendCancellableCoroutine<Int> { continuation ->
            val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerView)
            if (recyclerView != null) {
                recyclerView.post(PostTopRunnable(continuation, recyclerView))
            }
        }
    }
    // A top of 0 switches uiTab to 1 and leaves the guide enabled, so a later call can still show
    // it.
    if (step == 0) {
        activity.viewModel().uiTab.value = 1
        return
    }
    // Cleared before showing, so every later call returns at the first check.
    Settings2.playGuideEnabled = false
    val firstMarkTime = activity.viewModel().marks.first().time
    // Mark times are in milliseconds, so a mark at 65000 is formatted as 65 seconds.
    val firstMarkFormatted = RecorderUtils.formatSeconds(firstMarkTime / 1000, 1, false)
    val playGuidePopup = PlayGuidePopup(activity, firstMarkFormatted)
    val contentHeight = playGuidePopup.contentHeight
    // showAsDropDown places the popup below the anchor, and the negative offset of its own height
    // lifts it up to cover that space.
    playGuidePopup.showAsDropDown(activity.anchorView(), 0, -contentHeight)
}

/**
 * Posted to the list so the top is read after layout, then resumes the waiting coroutine with it.
 */
private class PostTopRunnable(private val continuation: Continuation<Int>, val recyclerView: RecyclerView): Runnable {
    override fun run() {
        val top = recyclerView.top
        continuation.resume(top)
    }
}
