/*
 * Runs one of two deferred UI steps on the recording screen. Mode 0 scrolls the transcription view
 * when its binding exists. Any other mode builds a non-focusable hint popup from an inflated
 * layout and measures it before showing. It then schedules a posted step and a coroutine job that
 * both receive the popup. Finally it places the popup centred horizontally just above the duration
 * view.
 */
package app.callbacks2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.autorecord.AutoRecordHintDismissJob
import app.autorecord.HintPopupWindow
import app.clicks.AppState
import app.dimens.DimenHelper
import app.dispatch.DispatchRunnable3
import app.display.ScreenUtils
import app.strings.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.databinding.ComponentAutoStartRecordHintBinding
import voicerecorder.audiorecorder.voice.util.LogUtils2

class RecordHintRunnable(private val activity: RecordActivity, private val mode: Int) : Runnable {
    override fun run() {
        with(activity) {
            when (mode) {
                0 -> {
                    transcribeBinding?.scrollViewTranscribe?.fullScroll(130)
                }

                else -> {
                    // Throws if the duration view is not set. It anchors both the popup's position
                    // and the attached check below.
                    val view = durationView!!
                    StringLookup.decode(
                        "",
                        ""
                    )
                    HintPopupWindow(this@RecordHintRunnable.activity).apply {
                        // The shared popup counter goes up as soon as the popup is built, whether
                        // or not the show below happens.
                        AppState.openPopupCount++
                        this.width = -2
                        this.height = -2
                        ComponentAutoStartRecordHintBinding.inflate(
                            LayoutInflater.from(this@RecordHintRunnable.activity),
                            null,
                            false
                        ).also { binding ->
                            StringLookup.decode(
                                "",
                                ""
                            )
                            animationStyle = android.R.style.Animation_Toast
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            this.isFocusable = false
                            this.isOutsideTouchable = false
                            contentView = binding.root
                        }
                        // Measuring with UNSPECIFIED specs lets the content take its natural size,
                        // so measuredWidth and measuredHeight are valid before the popup is shown
                        // and can drive placement.
                        contentView.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        contentView.post(DispatchRunnable3(this, 20))
                        StringLookup.lifecycleScope(this@RecordHintRunnable.activity)
                            .launch(block = AutoRecordHintDismissJob(this, null) as suspend CoroutineScope.() -> Unit)

                        val coords = IntArray(2)
                        view.getLocationOnScreen(coords)
                        val contentWidth = contentView.measuredWidth
                        val contentHeight = contentView.measuredHeight
                        LogUtils2.log("AutoRecordHint contentHeight: " + contentHeight + "" + coords[1])
                        // Places the popup above the anchor view, but never above the top of the screen.
                        val marginTop =
                            (coords[1] - contentHeight).coerceAtLeast(0)
                        val context = view.context
                        // The offset lifts the popup further, so the final y can go negative even
                        // though marginTop is clamped. An anchor at y 300 with content 120 high
                        // gives marginTop 180 and y = 180 minus offset; an anchor at y 50 gives
                        // marginTop 0 and y = -offset.
                        val offset = DimenHelper.pixelSize("", "", context, context, R.dimen.dp_20)
                        // Centers the popup horizontally on the screen.
                        val x = (ScreenUtils.screenWidth() - contentWidth) / 2
                        // x is 240 for a 1080-pixel screen and 600-pixel content, and goes
                        // negative when the content is wider than the screen. showAtLocation needs
                        // the anchor's window token, so a detached anchor shows nothing.
                        if (view.isAttachedToWindow) {
                            showAtLocation(
                                view,
                                Gravity.TOP or Gravity.START,
                                x,
                                marginTop - offset
                            )
                        }
                    }
                }
            }
        }
    }
}
