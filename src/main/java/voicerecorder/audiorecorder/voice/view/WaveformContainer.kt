/*
 * Hosts the waveform screen and turns two-finger pinches into zoom changes on the attached
 * WaveformScroller. onInterceptTouchEvent takes multi-pointer events from children when they fall
 * between the top of the record view and the bottom of the center time view. onTouchEvent then
 * runs the pinch: the first two-pointer event records a baseline finger spacing, each later move
 * sets a clamped pinchScale and calls applyScale, and lifting a finger folds pinchScale into
 * scale. The handler's dragging flag links the two methods, and scaleState keeps the starting
 * scale so a toast can report the direction.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.view.ScaleState
import app.ui.view.ZoomGestureHandler
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.ToastMessages2
import waveform.WaveformScroller

// 容器拦截多指捏合，并据此缩放波形
class WaveformContainer(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Must be set by the owner before a pinch can start; while it is null, two-finger events are
     * consumed but change nothing.
     */
    var zoomController: WaveformScroller? = null
    private var recordView: View? = null
    private var centerTimeView: View? = null
    var pinchEnabled: Boolean = true
    /**
     * Holds zoom.scale as it was when the current pinch began; on release it is compared with the
     * new scale to pick the toast.
     */
    private val scaleState = ScaleState()
    private val pinchDetector = ZoomGestureHandler(this)

    /** Y 是否在录音区或时间轴区范围内 */
    fun isYInRange(y: Float): Boolean {
        // Before attach, or if either view is missing from the layout, every Y counts as in range.
        val rv = recordView ?: return true
        val tv = centerTimeView ?: return true
        return y >= rv.top && y <= tv.bottom
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recordView = findViewById(R.id.bgmRecordView)
        centerTimeView = findViewById(R.id.tvCenterTime)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recordView = null
        centerTimeView = null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!pinchEnabled) return super.onInterceptTouchEvent(ev)

        // Once a pinch is running every event is intercepted, so children never see the rest of
        // that gesture.
        if (pinchDetector.dragging) return true

        // 仅在录音区或时间轴范围内拦截双指
        if (ev.pointerCount >= 2 && isYInRange(ev.y)) return true

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A touch outside the band is refused, but an active pinch keeps receiving events even if
        // the fingers drift out.
        if (!isYInRange(event.y) && !pinchDetector.dragging) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2) {
                    if (!pinchDetector.dragging) {
                        val dist = ZoomGestureHandler.getPointerSpacing(event)
                        // startY keeps the baseline spacing for the whole pinch, while startX is
                        // overwritten with the current spacing on every event.
                        pinchDetector.startX = dist; pinchDetector.startY = dist
                        var started = false
                        val zoom = zoomController
                        if (zoom != null) {
                            scaleState.scale = zoom.scale
                            if (!zoom.isPinching) zoom.isPinching = true
                            parent?.requestDisallowInterceptTouchEvent(true)
                            started = true
                        }
                        pinchDetector.dragging = started
                        if (!pinchDetector.dragging) {
                            pinchDetector.startX = 0f; pinchDetector.startY = 0f
                            return true
                        }
                    }
                    pinchDetector.startX = ZoomGestureHandler.getPointerSpacing(event)
                    val zoom = zoomController ?: return true
                    var target = 1f
                    // Example: spacing grows from 200 to 300 px, so target is 1.5; with scale 3
                    // the provisional scale is 3 / 1.5 = 2.
                    if (pinchDetector.startY > 0) target = pinchDetector.startX / pinchDetector.startY
                    // If the division would pass maxScale, target becomes scale / maxScale so the
                    // result lands exactly on it; the next step does the same for minScale.
                    if ((zoom.scale / target) > zoom.maxScale) target = zoom.scale / zoom.maxScale
                    val finalScale = zoom.scale / target
                    zoom.pinchScale = if (finalScale < zoom.minScale) zoom.scale / zoom.minScale else target
                    zoom.applyScale()
                }
            }
            // Lifting any finger ends the pinch; if two fingers remain, the next move starts a new
            // pinch from a fresh baseline.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                if (pinchDetector.dragging) {
                    val zoom = zoomController
                    if (zoom != null) {
                        // Commits the pinch: with scale 3 and pinchScale 1.5 the stored scale
                        // becomes 2, then it is clamped to the min and max range.
                        var realScale = zoom.scale / zoom.pinchScale
                        realScale = realScale.coerceIn(zoom.minScale, zoom.maxScale)
                        zoom.scale = realScale
                        zoom.pinchScale = 1f
                        zoom.isPinching = false
                        zoom.applyScale()
                    }

                    if (zoom != null) {
                        when {
                            zoom.scale > scaleState.scale -> ToastMessages2.showMessage(ToastMessages2.scaleUpMessage)
                            zoom.scale < scaleState.scale -> ToastMessages2.showMessage(ToastMessages2.scaleDownMessage)
                        }
                    }

                    pinchDetector.dragging = false
                    pinchDetector.startX = 0f
                    pinchDetector.startY = 0f
                }
            }
        }
        return true
    }
}
