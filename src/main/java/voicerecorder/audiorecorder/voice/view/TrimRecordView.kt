/*
 * Draws a scrollable, zoomable waveform timeline with two draggable handles that mark a range of a
 * recording, plus a playhead, a time ruler and marker flags. While isTrimMode is true the range is
 * the part kept; otherwise it is the part cut out. setDuration must run after samples is assigned,
 * because it builds the zoom levels, sets the default range, resets history and sets the zoom that
 * every time-to-pixel conversion depends on. Touches pan the content, drag a handle, place the
 * playhead with a tap, or pinch to zoom, and each change converts between milliseconds and pixels
 * through pixelsPerMs and sidePadding. A separate thumb view, drugView, follows scrollOffset and
 * fades out after touches, and TrimListener callbacks report handle, range, playhead and history
 * changes.
 */
package voicerecorder.audiorecorder.voice.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.max
import app.audio.chunk.SimpleChunkEntity as WaveformPoint
import app.ui.view.TrimTouchListener as DrugViewTouchListener
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.util.ChunkSizer
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LogUtil
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import app.base.TimelineView as BaseTimelineView
import app.ui.view.TrimUpdateListener

/**
 * onDraw uses paints, the flag path and its sizes, text metrics and colours inherited from
 * BaseTimelineView, such as topLinePaint, highlightPaint, flagPath, textPaint, bounds and
 * baseLineY.
 */
class TrimRecordView(context: Context, attrs: AttributeSet) : BaseTimelineView(context, attrs, 0) {
    private val backgroundPaint = Paint()
    private val waveformPaint = Paint()
    private val dimmedWaveformPaint = Paint()
    private val handlePaint = Paint()
    private val arrowPaint = Paint()
    private val selectionPaint = Paint()
    private val playheadPaint = Paint()

    // UI constants
    private val paddingVerticalLazy = lazy(LazyThreadSafetyMode.NONE) { RecorderUtils.getDimension(R.dimen.dp_12, context) }
    /**
     * Number of bars that fill viewWidth: barSpacing is derived as viewWidth / 70, and recordings
     * with fewer samples are stretched to this many bars.
     */
    private val targetSampleCount = 70
    private val sidePadding = RecorderUtils.getDimensionPixelSize(R.dimen.dp_12, context)
    private val handleHeightLarge = RecorderUtils.getDimensionPixelSize(R.dimen.dp_28, context)
    private val handleHeightSmall = RecorderUtils.getDimensionPixelSize(R.dimen.dp_24, context)
    private val handleRadius = handleHeightSmall / 6f
    /**
     * Half the width of the chevron drawn on each handle, so each chevron spans 2 * arrowOffset
     * across and 4 * arrowOffset down.
     */
    private val arrowOffset = RecorderUtils.getDimension(R.dimen.dp_1, context) * 2.5f
    private val strokeWidth: Float
    private val barSpacing: Float
    /**
     * Width of the waveform area: the screen width minus sidePadding on both sides. It comes from
     * the screen, not from the view's measured size, so it is available at construction time,
     * before layout.
     */
    val viewWidth = DeviceInfo.getScreenWidth(context) - sidePadding * 2

    // State
    var samples: List<WaveformPoint> = emptyList()
    /**
     * One entry per drawn bar, each an index into samples. updateSampling rebuilds the list, and
     * an index can repeat when there are fewer samples than targetSampleCount.
     */
    private val sampleIndices = arrayListOf<Int>()
    var markers: List<WaveformPoint> = emptyList()
    /**
     * Duration rounded down to a multiple of 100 ms by setDuration. mRealDuration keeps the
     * unrounded value.
     */
    var mDuration: Int = 0
    var mRealDuration: Int = 0
    /**
     * Samples per bar for each zoom step, in descending order. setDuration builds the array, and
     * the first entry is the most zoomed-out step.
     */
    var zoomLevels = floatArrayOf(1.0f)
    /**
     * Samples shown per bar. During a pinch the effective value is mCurrentZoom / scaleSize. A
     * field initializer does not run the setter, so pixelsPerMs stays 0 until setDuration assigns
     * this property.
     */
    private var mCurrentZoom = 1f
        set(value) {
            field = value
            // With barSpacing 15, zoom 1 and scaleSize 1, this gives 80 / 15 ≈ 5.33 ms per pixel,
            // so one bar covers 80 ms, the span of one sample. At zoom 2 a bar covers 160 ms.
            pixelsPerMs = 80 / (barSpacing / (mCurrentZoom / scaleSize))
        }
    /**
     * Pinch factor, equal to 1 outside a pinch. ACTION_POINTER_UP folds it into mCurrentZoom and
     * resets it to 1.
     */
    private var scaleSize = 1f
        set(value) {
            field = value
            pixelsPerMs = 80 / (barSpacing / (mCurrentZoom / scaleSize))
        }
    /**
     * How far drugView moves for each pixel of scroll, so the thumb reaches the screen's right
     * edge at maximum scroll. It is 0 when the content fits the view.
     */
    var translationRatio = 1f
    /**
     * timeToPixel divides a time by this value, so it acts as milliseconds per pixel.
     */
    private var pixelsPerMs: Float = 0f

    var startLineTime = 0
        set(value) {
            // In cut mode the audio left over, mDuration - (end - start), must exceed 1000 ms.
            // With mDuration 10000 and endLineTime 9500, a value of 400 would leave 900 ms, so it
            // becomes 9500 + 1000 - 10000 = 500.
            val realValue = if (!isTrimMode && (mDuration + value - endLineTime) <= 1000) {
                endLineTime + 1000 - mDuration
            } else value
            field = realValue
            startLinePixel = timeToPixel(realValue)
            // This assigns the unclamped value, which matches realValue in trim mode because the
            // clamp applies only in cut mode. The playingTime setter may also scroll the view.
            playingTime = if (!isTrimMode) 0 else value
        }
    var endLineTime = 0
        set(value) {
            // This is the same 1000 ms rule as for the start line. With mDuration 10000 and
            // startLineTime 500, a value of 9600 becomes 10000 + 500 - 1000 = 9500.
            val realValue = if (!isTrimMode && (mDuration + startLineTime - value) <= 1000) {
                mDuration + startLineTime - 1000
            } else value
            field = realValue
            endLinePixel = timeToPixel(realValue)
        }
    var startLinePixel = 0f
    var endLinePixel = 0f

    private var listener: TrimListener? = null
    private var isTrimMode = true
    /**
     * Playhead time in ms. A negative value, such as the initial -100, hides the time label in
     * onDraw. Each assignment redraws the view and, when allowed, scrolls so the playhead stays on
     * screen.
     */
    var playingTime = -100
        set(value) {
            field = value
            // isScheduled stays true for a short time after the user touches the view during
            // playback. In that window the view redraws without moving scrollOffset.
            if (isScheduled) {
                invalidate()
                return
            }
            // drugView's tag is true while a finger is down (see updateDrugViewVisibility). In
            // that case the view neither scrolls nor redraws.
            if (!::drugView.isInitialized || drugView.tag == true) {
                return
            }
            // If the playhead is left of the visible area, scroll so it sits a fifth of the screen
            // width from the left. For example, with the playhead at 3000 px and a screen 1080 px
            // wide, scrollOffset becomes 3000 - 216 = 2784.
            if (timeToPixel(playingTime) - scrollOffset < 0) {
                scrollOffset = timeToPixel(playingTime) - DeviceInfo.getScreenWidth(context) / 5
            }
            if (scrollOffset < 0) {
                scrollOffset = 0f
            }
            // If the playhead is past the right edge of the screen, scroll just enough to place it
            // on that edge.
            if (timeToPixel(playingTime) - scrollOffset > DeviceInfo.getScreenWidth(context)) {
                scrollOffset = timeToPixel(playingTime) - DeviceInfo.getScreenWidth(context)
            }
            invalidate()
        }
    /**
     * Posted by scheduleAutoHide 1500 ms ahead. Clearing isScheduled lets playingTime follow the
     * playhead again.
     */
    private val scrollRunnable = Runnable { isScheduled = false }
    /**
     * Each entry is a (startLineTime, endLineTime) pair, and historyIndex points at the current
     * entry. pushHistory drops every entry after historyIndex before it appends.
     */
    private val historyStack: ArrayList<Pair<Int, Int>> = ArrayList()
    var historyIndex = 0
    /**
     * Gives the property setter a different JVM name, because a property setter named
     * setDrugView(View) would clash with the explicit setDrugView function.
     */
    @set:JvmName("setDrugViewValue")
    lateinit var drugView: View
    /**
     * Posted one second after a finger lifts and cancelled on the next press. It starts the fade
     * of drugView.
     */
    private val hideRunnable = Runnable { startDrugViewAnimation(this) }
    /**
     * fillAfter keeps drugView at alpha 0 after the fade ends. A press calls clearAnimation to
     * show it again.
     */
    private val drugViewAnimationLazy = lazy(LazyThreadSafetyMode.NONE) {
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.duration = 1000
        alphaAnimation.fillAfter = true
        alphaAnimation.repeatCount = 0
        alphaAnimation
    }
    private val drugViewAnimation: AlphaAnimation get() = drugViewAnimationLazy.value

    // Touch
    private var downX = 0f
    var scrollOffset = 0f

    /**
     * true means the start handle is being dragged, false the end handle, and null a pan or tap.
     * onDraw draws the active handle at handleHeightLarge.
     */
    private var touchTarget: Boolean? = null
    /**
     * Position of the press. ACTION_UP compares against it to detect a tap that moved less than
     * strokeWidth.
     */
    private val lastTouchPoint = PointF()
    /**
     * Finger positions when the pinch started. Every pinch move is measured against these, so the
     * span ratio is cumulative over the whole gesture.
     */
    private var pointer0X = 0f
    private var pointer1X = 0f
    private var isPinching = false
    /**
     * Waveform width captured on press, at least viewWidth. The handle drags use it as their right
     * limit.
     */
    private var contentWidth = 0f
    var isScheduled = false
    /**
     * setDrugView attaches this listener to drugView.
     */
    private val dragListener = DrugViewTouchListener(context, this)
    init {
        setWillNotDraw(false)
        // For example, if viewWidth is 1050, strokeWidth is 7.5 and barSpacing is 15, so 70 bars
        // and 70 gaps fill the width.
        strokeWidth = viewWidth.toFloat() / targetSampleCount / 2
        barSpacing = strokeWidth + strokeWidth
        backgroundPaint.color = ContextCompat.getColor(context,R.color.color_66101012_33EDEFF4)
        backgroundPaint.isAntiAlias = true

        waveformPaint.strokeWidth = strokeWidth
        waveformPaint.color = ContextCompat.getColor(context,R.color.color_FFFFFF_23242A)
        waveformPaint.isAntiAlias = true
        waveformPaint.strokeCap = Paint.Cap.ROUND

        dimmedWaveformPaint.strokeWidth = strokeWidth
        dimmedWaveformPaint.color = ContextCompat.getColor(context,R.color.bg_red_alpha33)
        dimmedWaveformPaint.isAntiAlias = true
        dimmedWaveformPaint.strokeCap = Paint.Cap.ROUND

        handlePaint.strokeWidth = RecorderUtils.getDimension(R.dimen.dp_2,context)
        handlePaint.color = ContextCompat.getColor(context,R.color.bg_red)
        handlePaint.isAntiAlias = true

        arrowPaint.strokeWidth = RecorderUtils.getDimension(R.dimen.dp_2,context)
        arrowPaint.strokeCap = Paint.Cap.ROUND
        arrowPaint.color = Color.WHITE
        arrowPaint.isAntiAlias = true

        selectionPaint.color = ContextCompat.getColor(context,R.color.bg_red_alpha1f)
        selectionPaint.style = Paint.Style.FILL
        selectionPaint.isAntiAlias = true

        playheadPaint.strokeWidth = RecorderUtils.getDimension(R.dimen.dp_1, context)
        playheadPaint.color = ContextCompat.getColor(context,R.color.bg_red)
        playheadPaint.isAntiAlias = true
    }
    /**
     * The handle callbacks fire as a handle is pressed, moved or released. onRangeUpdated fires
     * from updateLinePixels, onPlayheadSet on a tap that places the playhead, and onHistoryChanged
     * when pushHistory appends an entry.
     */
    interface TrimListener {
        fun onStartHandleMoved()
        fun onEndHandleMoved()
        fun onRangeUpdated()
        fun onPlayheadSet()
        fun onHistoryChanged()
        fun onStartHandlePressed()
        fun onEndHandlePressed()
        fun onStartHandleReleased()
        fun onEndHandleReleased()
    }
    fun setCallback(callback: TrimListener) {
        this.listener = callback
    }


    /**
     * Sets up zoom levels, the default range, the playhead and history for a new recording. It
     * reads samples.size, so assign samples first.
     */
    fun setDuration(duration: Int) {
        // For example, 12345 ms is stored as 12300.
        this.mDuration = duration / 100 * 100
        this.mRealDuration = duration
        // Because barSpacing is viewWidth / 70, this is about targetSampleCount. minimumTimeRatio
        // is then the samples per bar needed to fit every sample on screen.
        val barsOnScreen = viewWidth / barSpacing
        val minimumTimeRatio = (samples.size) / barsOnScreen
        val levels = mutableListOf<Float>()
        if (minimumTimeRatio >= 1f) {
            var value = minimumTimeRatio
            // Levels halve until they reach 1. With 700 samples the ratio is 10, which gives 10,
            // 5, 2.5 and 1.25, and then 1 is appended.
            while (value > 1f) {
                levels.add(value)
                value /= 2f
            }
            levels.add(1f)
            levels.forEachIndexed { index, value ->
                levels[index] = RecorderUtils.roundDownFloat(value)
            }
            // A level below 1.3 just before the final 1 is almost the same step, so it is removed.
            // For example, 1.25 turns [10, 5, 2.5, 1.25, 1] into [10, 5, 2.5, 1].
            if (levels.size >= 3 && levels[levels.size - 2] < 1.3f) {
                levels.removeAt(levels.size - 2)
            }
        } else if (minimumTimeRatio > 0) {
            levels.add(minimumTimeRatio)
        } else {
            // With no samples, the level is derived from the duration at 80 ms per sample. For
            // example, 56000 ms gives 700 / 70 = 10.
            levels.add(duration / 80 / barsOnScreen)
        }
        this.zoomLevels =  levels.toFloatArray()
        // This starts fully zoomed out. It must come before the line times are set, because their
        // setters convert through timeToPixel, which needs pixelsPerMs.
        mCurrentZoom = zoomLevels[0]
        LogUtil.log("level list：${zoomLevels.joinToString(prefix = "", postfix = "") }")
        // A fresh range covers 10% to 90% of the duration. For example, 10000 ms gives 1000 to
        // 9000, while 1000 ms would give only 800 ms, so the range falls back to 0 to 1000.
        if (startLineTime == 0 && endLineTime == 0) {
            startLineTime = (duration * 0.1).toInt()
            endLineTime = (duration * 0.9).toInt()
            if ((endLineTime - startLineTime) < 1000) {
                startLineTime = 0
                endLineTime = 1000
            }
        } else {
            // Existing line times are kept, and only their pixel positions are recomputed for the
            // new zoom.
            startLinePixel = timeToPixel(startLineTime)
            endLinePixel = timeToPixel(endLineTime)
        }
        playingTime = if(isTrimMode) startLineTime else 0
        //history
        historyStack.clear()
        historyStack.add(Pair(startLineTime, endLineTime))
        historyIndex = 0
        LogUtil.log("startLineTime：$startLineTime,endLineTime：$endLineTime,startLinePixel：$startLinePixel,endLinePixel：$endLinePixel")
        invalidate()
    }

    var isTrim: Boolean
        get() = isTrimMode
        /**
         * The setter delegates to setTrim. It needs a different JVM name so it does not clash with
         * the setTrim function.
         */
        @JvmName("updateTrim") set(value) = setTrim(value)
    var duration: Int
        get() = mDuration
        @JvmName("updateDuration") set(value) = setDuration(value)
    val selectionStart get() = startLineTime
    /**
     * Falls back to 0 when mCurrentZoom is not in zoomLevels, which happens after a pinch commits
     * an in-between value.
     */
    val zoomIndex get() = zoomLevels.indexOfFirst { it == mCurrentZoom }.coerceAtLeast(0)
    val history get() = historyStack
    val waveContentWidth get() = sampleIndices.size * barSpacing

    fun refresh() {
        updateSampling()
        invalidate()
    }

    /**
     * True while the current entry is the first one in history.
     */
    fun isUnchanged() = historyIndex == 0

    fun setTrim(value: Boolean) {
        isTrimMode = value
        invalidate()
    }

    fun setDrugView(view: View) {
        drugView = view
        view.setOnTouchListener(dragListener)
    }

    /**
     * Shows, hides or moves the thumb only while zoomed in, that is, when mCurrentZoom is below
     * the most zoomed-out level. A press shows the thumb, a release schedules its fade one second
     * later, and a move places it at scrollOffset * translationRatio.
     */
    fun updateDrugViewVisibility(actionCode: Int) {
        if (mCurrentZoom < zoomLevels.max()) {
            when (actionCode) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    drugView.setTag(false)
                    App.mainHandler.postDelayed(hideRunnable, 1000)
                }

                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    drugView.setTag(true)
                    drugView.clearAnimation()
                    App.mainHandler.removeCallbacks(hideRunnable)
                    drugView.setVisibility(View.VISIBLE)
                }

                MotionEvent.ACTION_MOVE -> {
                    drugView.setTranslationX(scrollOffset * translationRatio)
                }
            }
        }
    }

    fun timeToPixel(time: Int): Float {
        // For example, 1000 ms at 8 ms per pixel with sidePadding 36 gives 125 + 36 = 161 px,
        // measured in content coordinates before scrollOffset is subtracted.
        val timePixel = time / pixelsPerMs + sidePadding
        return timePixel
    }

    /**
     * Rebuilds sampleIndices for the effective ratio r = mCurrentZoom / scaleSize and updates
     * translationRatio. When the content is wider than the view, drugView must already be set,
     * because its width is read here.
     */
    fun updateSampling() {
        sampleIndices.clear()
        val maxSampleCount =
            (samples.size / (mCurrentZoom / scaleSize)).toInt()
        if (samples.size >= targetSampleCount) {
            for (i in samples.indices) {
                if (sampleIndices.isEmpty()) {
                    sampleIndices.add(i)
                } else {
                    // Picks the first sample of each bucket of r samples. With r = 2.5, the values
                    // i / r floor to 0,0,0,1,1,2,2,2,3,3 for i = 0..9, so indices 0, 3, 5 and 8
                    // are kept, which matches maxSampleCount = 10 / 2.5 = 4.
                    val condition =
                        (i / (mCurrentZoom / scaleSize)).toInt() != ((i - 1) / (mCurrentZoom / scaleSize)).toInt()
                    if (condition && sampleIndices.size < maxSampleCount) {
                        sampleIndices.add(i)
                    }
                }
            }
        } else {
            if (samples.isNotEmpty()) {
                // Short recordings are stretched to 70 bars by repeating samples. With 35 samples
                // the ratio is 0.5, and the indices run 0, 0, 1, 1, 2 and so on.
                val ratio = samples.size.toFloat() / targetSampleCount
                for (i in 0 until targetSampleCount) {
                    if (sampleIndices.isEmpty()) {
                        sampleIndices.add(i)
                    } else {
                        val condition = (i * ratio).toInt()
                        if (sampleIndices.size < targetSampleCount) {
                            sampleIndices.add(condition)
                        }
                    }
                }
            }
        }
        val contentWidth = sampleIndices.size * barSpacing
        if (contentWidth < viewWidth.toFloat()) {
            translationRatio = 0f
        } else {
            val maxScrollOffset = contentWidth - viewWidth.toFloat()
            // With a screen 1080 px wide, a thumb 180 px wide and 2000 px of scrollable overflow,
            // the ratio is 900 / 2000 = 0.45.
            translationRatio =
                (DeviceInfo.getScreenWidth(context) - drugView.width.toFloat()) / maxScrollOffset
        }
    }

    /**
     * Call after any change to zoom or scale. It recomputes the handle pixels from their times,
     * resamples, keeps scrollOffset within the new content and reports onRangeUpdated.
     */
    fun updateLinePixels() {
        startLinePixel = timeToPixel(startLineTime)
        endLinePixel = timeToPixel(endLineTime)
        updateSampling()
        val contentWidth = sampleIndices.size * barSpacing
        val maxScroll = (contentWidth - DeviceInfo.getScreenWidth(context)).coerceAtLeast(0f)
        if (scrollOffset > maxScroll) scrollOffset = maxScroll
        listener?.onRangeUpdated()
    }

    /**
     * zoomLevels is in descending order, so the first smaller value is the next step with fewer
     * samples per bar, which means more detail. Nothing happens at the smallest level.
     */
    fun zoomIn() {
        val currentZoom = zoomLevels.find {
            it < mCurrentZoom
        }
        if (currentZoom != null) {
            mCurrentZoom = currentZoom
            LogUtil.log("current zoom level：${mCurrentZoom}")
            updateLinePixels()
            invalidate()
            scheduleAutoHide()
        }
    }

    fun zoomOut() {
        // The reversed array is in ascending order, so the first larger value is the next step
        // out. Nothing happens at the largest level.
        val currentZoom = zoomLevels.reversed().find {
            it > mCurrentZoom
        }
        if (currentZoom != null) {
            mCurrentZoom = currentZoom
            LogUtil.log("current zoom level：${mCurrentZoom}")
            updateLinePixels()
            invalidate()
        }
    }

    /**
     * During playback, pauses playhead following for 1500 ms. When the player is not playing,
     * isScheduled is cleared at once. The view's context must be a TrimActivity, or the cast
     * throws.
     */
    fun scheduleAutoHide() {
        isScheduled = true
        App.mainHandler.removeCallbacks(scrollRunnable)
        if ((context as TrimActivity).player?.isPlaying == true ) {
            App.mainHandler.postDelayed(scrollRunnable, 1500)
        } else  {
            isScheduled = false
        }
    }

    /**
     * Drops any entries after historyIndex, then appends the current range and notifies the
     * listener, but only if the range differs from the last entry. For example, with [A, B, C] at
     * index 0, pushing D leaves [A, D] at index 1.
     */
    fun pushHistory() {
        if (historyIndex != historyStack.size - 1) {
            for (i in historyStack.size - 1 downTo historyIndex + 1) {
                historyStack.removeAt(i)
            }
        }
        val last = historyStack.last()
        if (last.first == startLineTime && last.second == endLineTime) {
        } else {
            historyStack.add(Pair(startLineTime, endLineTime))
            historyIndex++
            listener?.onHistoryChanged()
        }
    }

    /**
     * In trim mode this compares in 100 ms units. Start 50 and end 12399 with mDuration 12300 give
     * 0 == 0 and 123 == 123, so the result is true. In cut mode an empty cut range counts as full.
     */
    fun isFullSelection(): Boolean {
        return if (isTrimMode) startLineTime / 100 == 0 && endLineTime / 100 == mDuration / 100
        else startLineTime == endLineTime
    }

    /**
     * Brings the end of the selection into view with a 500 ms animation, then moves the playhead
     * there. In cut mode it scrolls to the end of the content.
     */
    fun animateScrollToEdge() {
        if (isTrimMode) {
            // On-screen x of the end line. A negative value means the line is left of the screen,
            // and a value past the screen width means it is to the right.
            val endOffset = endLinePixel - scrollOffset
            if (endOffset < 0) {
                val targetOffset =
                    DeviceInfo.getScreenWidth(context).toFloat().let { if (endLinePixel < it) endLinePixel else it }
                val animator =
                    ValueAnimator.ofFloat(endOffset, targetOffset).apply {
                        duration = 500L
                        // the animated value is the end line's place on screen: the offset is the first commit's TrimUpdateListener
                        addUpdateListener(TrimUpdateListener(this@TrimRecordView))
                        addUpdateListener { updateDrugViewVisibility(MotionEvent.ACTION_MOVE) }
                    }
                animator.start()
            } else if (endOffset > DeviceInfo.getScreenWidth(context)) {
                val animator =
                    ValueAnimator.ofFloat(endOffset, DeviceInfo.getScreenWidth(context).toFloat())
                        .apply {
                            duration = 500L
                            addUpdateListener(TrimUpdateListener(this@TrimRecordView))
                            addUpdateListener { updateDrugViewVisibility(MotionEvent.ACTION_MOVE) }
                        }
                animator.start()
            }
        } else {
            // This target goes past the last bar by handleHeightSmall, which leaves room for the
            // end handle's box.
            val maxScrollOffset =
                sampleIndices.size * barSpacing - DeviceInfo.getScreenWidth(context) + handleHeightSmall
            if (scrollOffset < maxScrollOffset) {
                val animator = ValueAnimator.ofFloat(scrollOffset, maxScrollOffset).apply {
                    duration = 500L
                    addUpdateListener { animation ->
                        scrollOffset = animation.animatedValue as Float
                        updateDrugViewVisibility(MotionEvent.ACTION_MOVE)
                        invalidate()
                    }
                }
                animator.start()
            }
        }
        // Assigning this runs the playingTime setter, which can change scrollOffset while the
        // animation is still running.
        playingTime = if(isTrimMode) endLineTime else mDuration
    }

    val paddingVertical: Float get() = paddingVerticalLazy.value

    /**
     * Draws in this order: background band, bars, markers, ruler, playhead, handles, then shading.
     * Later layers cover earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(
            0f,
            paddingVertical,
            width.toFloat(),
            height - paddingVertical,
            backgroundPaint
        )
        canvas.drawLine(0f,0f,width.toFloat(),0f,topLinePaint)
        val centerY = height / 2
        sampleIndices.forEachIndexed { idx, globalIdx ->
            val x = idx * barSpacing - scrollOffset + sidePadding
            val top = centerY - samples[globalIdx].height / 2
            val bottom = centerY + samples[globalIdx].height / 2
            // Bars outside the view's width are skipped.
            if (x > 0f && x < width) {
                // In trim mode, bars inside the range use waveformPaint and the rest are dimmed.
                // Cut mode reverses this.
                if (isTrimMode) {
                    if (x >= (startLinePixel - scrollOffset) && x <= (endLinePixel - scrollOffset))
                        canvas.drawLine(x, top, x, bottom, waveformPaint)
                    else
                        canvas.drawLine(x, top, x, bottom,dimmedWaveformPaint)

                } else {
                    if (x >= (startLinePixel - scrollOffset) && x <= (endLinePixel - scrollOffset))
                        canvas.drawLine(x, top, x, bottom, dimmedWaveformPaint)
                    else
                        canvas.drawLine(x, top, x, bottom, waveformPaint)
                }
            }
        }
        // Each marker sits at its sample index times 80 ms. It is drawn as a vertical line ending
        // in a flag shape with a circle.
        markers.forEach { marker ->
            val pixel = timeToPixel(marker.index * 80)
            highlightPaint.color = colorBlue
            canvas.drawLine(
                pixel - scrollOffset,
                paddingVertical,
                pixel - scrollOffset,
                height - paddingVertical - flagHeight,
                highlightPaint
            )
            flagPath.reset()
            flagPath.moveTo(pixel - scrollOffset, height - paddingVertical - flagHeight)
            flagPath.lineTo(
                pixel - scrollOffset - flagWidth,
                height - paddingVertical - flagHeight + flagCutHeight
            )
            flagPath.lineTo(pixel - scrollOffset - flagWidth, height - paddingVertical)
            flagPath.lineTo(pixel - scrollOffset + flagWidth, height - paddingVertical)
            flagPath.lineTo(
                pixel - scrollOffset + flagWidth,
                height - paddingVertical - flagHeight + flagCutHeight
            )
            flagPath.close()
            canvas.drawPath(flagPath, highlightPaint)
            highlightPaint.color = colorMarkCircle
            canvas.drawCircle(
                pixel - scrollOffset,
                height - paddingVertical - flagHeight + flagCutHeight + flagCircleRadius,
                flagCircleRadius,
                highlightPaint
            )
        }
        // Ruler ticks start at the content origin. Every fourth tick gets a label and a taller
        // line.
        var x = sidePadding.toFloat() - scrollOffset
        var index = 0

        while (x < width) {
            if (x > 0) {
                if (index % 4 == 0) {
                    // At zoom 1 a label shows index / 4 seconds. At zoom 2, tick 8 reads 2 * 2 = 4
                    // s, because each bar then covers 160 ms.
                    val timeText = if(mCurrentZoom < 1) RecorderUtils.formatTimeCached(index / 4, false, false) else RecorderUtils.formatTimeCached((index / 4 * mCurrentZoom / scaleSize).toInt(), false, false)
                    textPaint.getTextBounds(timeText, 0, timeText.length, bounds)
                    when (index % 4) {
                        0 -> canvas.drawText(
                            timeText, x - bounds.width() / 2, baseLineY + ChunkSizer.getBaseSize() / 10, textPaint
                        )

                        else -> canvas.drawCircle(
                            x, bounds.height() / 2 + ChunkSizer.getBaseSize() / 10, strokeWidth, textPaint
                        )
                    }
                    canvas.drawLine(x, paddingVertical, x, paddingVertical * 2f, timeLinePaint)
                }else  {
                    canvas.drawLine(x, paddingVertical, x, paddingVertical * 1.5f, timeLinePaint)
                }
            }
            // 3.125 bars span 250 ms at 80 ms per bar, so four ticks make one second. Below zoom 1
            // the spacing widens by 1 / mCurrentZoom to keep 250 ms per tick.
            x += if(mCurrentZoom < 1) barSpacing * 3.125f / mCurrentZoom else barSpacing * 3.125f
            index++
        }

        // The playhead line is drawn even when playingTime is negative. Only its label depends on
        // the check below.
        val playheadX = timeToPixel(playingTime) - scrollOffset
        canvas.drawLine(
            playheadX, paddingVertical, playheadX, height - paddingVertical, playheadPaint
        )
        if(playingTime >= 0) {
            // For example, 12345 ms gives seconds 12 and tenths 3, which is drawn as "12.3"
            // beneath the playhead.
            val seconds = playingTime / 1000
            val ms = (playingTime % 1000) / 100
            val timeText = "${RecorderUtils.padZero(seconds,2,false)}.$ms"
            textPaint.getTextBounds(timeText, 0, timeText.length, bounds)
            canvas.drawText(
                timeText, playheadX - bounds.width() / 2, height - paddingVertical + baseLineY + ChunkSizer.getBaseSize() / 10, textPaint
            )
        }
        val start = startLinePixel - scrollOffset
        val end = endLinePixel - scrollOffset
        val top = paddingVertical
        val bottom = height - paddingVertical
        // h1 sizes the start handle and h2 the end handle. Only the one being dragged is enlarged.
        val h1 = if(touchTarget == true)  handleHeightLarge else  handleHeightSmall
        val h2 = if(touchTarget == false)  handleHeightLarge else  handleHeightSmall
        canvas.drawLine(start, top, start, bottom, handlePaint)
        canvas.drawLine(end, top, end, bottom, handlePaint)

        // The start handle's box hangs from the bottom of the band and the end handle's box from
        // the top. ACTION_DOWN hit-tests these same areas.
        canvas.drawRoundRect(start - h1 / 2, height - h1  - paddingVertical, start + h1 / 2, height - paddingVertical, handleRadius,handleRadius, handlePaint)
        canvas.drawRoundRect(end - h2 / 2 , paddingVertical, end + h2 / 2, paddingVertical + h2,handleRadius,handleRadius, handlePaint)
        // Each pair of strokes forms a chevron. In trim mode the chevrons point toward each other,
        // and in cut mode they point outward.
        if (isTrimMode) {
            canvas.drawLine(start - arrowOffset, height - paddingVertical - h1 / 2 - 2 * arrowOffset, start + arrowOffset, height - paddingVertical - h1 / 2, arrowPaint)
            canvas.drawLine(start - arrowOffset, height - paddingVertical - h1 / 2 + 2 * arrowOffset, start + arrowOffset, height - paddingVertical - h1 / 2, arrowPaint)

            canvas.drawLine(end + arrowOffset, paddingVertical + h2 / 2 - 2 * arrowOffset, end - arrowOffset, paddingVertical + h2 / 2, arrowPaint)
            canvas.drawLine(end + arrowOffset, paddingVertical + h2 / 2 + 2 * arrowOffset, end - arrowOffset, paddingVertical + h2 / 2, arrowPaint)
        }else {
            canvas.drawLine(start + arrowOffset, height - paddingVertical - h1 / 2 - 2 * arrowOffset, start - arrowOffset, height - paddingVertical - h1 / 2, arrowPaint)
            canvas.drawLine(start + arrowOffset, height - paddingVertical - h1 / 2 + 2 * arrowOffset, start - arrowOffset, height - paddingVertical - h1 / 2, arrowPaint)

            canvas.drawLine(end - arrowOffset, paddingVertical + h2 / 2 - 2 * arrowOffset, end + arrowOffset, paddingVertical + h2 / 2, arrowPaint)
            canvas.drawLine(end - arrowOffset, paddingVertical + h2 / 2 + 2 * arrowOffset, end + arrowOffset, paddingVertical + h2 / 2, arrowPaint)
        }

        // Trim mode shades what will be removed: from the content start to the start line, and
        // from the end line to the end of mDuration. Cut mode shades the range itself.
        if (isTrimMode) {
            canvas.drawRect(sidePadding - scrollOffset, paddingVertical, startLinePixel - scrollOffset, height - paddingVertical, selectionPaint)
            canvas.drawRect(endLinePixel - scrollOffset, paddingVertical, timeToPixel(mDuration) - scrollOffset, height - paddingVertical, selectionPaint)
        }else {
            canvas.drawRect(startLinePixel - scrollOffset, paddingVertical, endLinePixel - scrollOffset, height - paddingVertical, selectionPaint)
        }
    }

    /**
     * Every event first updates drugView. After that, the event pans, drags a handle, pinches, or
     * taps to set the playhead, and the view redraws.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Masking removes the pointer index bits, so multi-touch actions compare as plain action
        // codes.
        val action = event.action and MotionEvent.ACTION_MASK
        updateDrugViewVisibility(action)
        val interval = 1000
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                LogUtil.log("")
                App.mainHandler.removeCallbacks(scrollRunnable)
                isPinching = false
                lastTouchPoint.x = event.x
                lastTouchPoint.y = event.y
                downX = event.x
                contentWidth = sampleIndices.size * barSpacing
                // Short content is treated as viewWidth wide, so handle limits do not fall inside
                // the view.
                contentWidth = contentWidth.coerceAtLeast(viewWidth.toFloat())
                val startHandleCenter = startLinePixel - scrollOffset
                val endHandleCenter = endLinePixel - scrollOffset
                when {
                    // Hit areas match the small handle boxes drawn in onDraw. The start box is at
                    // the bottom and the end box at the top. The start handle is checked first, so
                    // it wins where the two overlap.
                    event.x >= startHandleCenter - handleHeightSmall / 2 && event.x <= startHandleCenter + handleHeightSmall / 2 && event.y >= height - handleHeightSmall - paddingVertical && event.y <= height - paddingVertical -> {
                        touchTarget = true
                        listener?.onStartHandlePressed()
                    }

                    event.x >= endHandleCenter - handleHeightSmall / 2 && event.x <= endHandleCenter + handleHeightSmall / 2 && event.y >= paddingVertical && event.y <= paddingVertical + handleHeightSmall -> {
                        touchTarget = false
                        listener?.onEndHandlePressed()
                    }

                    else -> {
                        touchTarget = null
                    }
                }
                // Returning true on the press keeps the following move and up events for this
                // view.
                return true
            }

            // Only a second finger starts a pinch. isPinching then stops the gesture from counting
            // as a tap.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                LogUtil.log("")
                isPinching = true
                App.mainHandler.removeCallbacks(scrollRunnable)
                pointer0X = event.getX(0)
                pointer1X = event.getX(1)
            }

            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1) {
                // A pan is clamped between 0 and the content width minus viewWidth. When the
                // content fits, that maximum is 0.
                if (touchTarget == null) {
                    val deltaX = event.x - downX
                    scrollOffset -= deltaX
                    downX = event.x
                    if (scrollOffset < 0f) scrollOffset = 0f
                    else if (scrollOffset > max(
                            sampleIndices.size * barSpacing - viewWidth.toFloat(),
                            0f
                        )
                    ) scrollOffset =
                        max(sampleIndices.size * barSpacing - viewWidth.toFloat(), 0f)
                } else if (touchTarget == true) {
                    val deltaX = event.x - downX
                    downX = event.x
                    if (isTrimMode) {
                        // Keeps the start at least 1000 ms left of the end. At 8 ms per pixel that
                        // is a 125 px gap. The start also cannot pass sidePadding, the content
                        // origin.
                        val rightBoundX = endLinePixel - interval / pixelsPerMs
                        if (startLinePixel + deltaX > rightBoundX) startLinePixel = rightBoundX
                        else if (startLinePixel + deltaX < sidePadding) startLinePixel =
                            sidePadding * 1.0f
                        else startLinePixel += deltaX
                    } else {
                        // the part left outside the cut range must stay at least one interval long
                        val rightBoundX =
                            interval / pixelsPerMs - (contentWidth + sidePadding - endLinePixel) + sidePadding - scrollOffset
                        // rightBoundX is an on-screen x, so it is compared with the start line
                        // after subtracting scrollOffset and then converted back.
                        if (startLinePixel - scrollOffset + deltaX < rightBoundX) startLinePixel = rightBoundX + scrollOffset
                        else if (startLinePixel + deltaX > endLinePixel) startLinePixel =
                            endLinePixel
                        else if (startLinePixel + deltaX < sidePadding) startLinePixel =
                            sidePadding * 1.0f
                        else startLinePixel += deltaX
                    }
                    // Converts the pixel back to ms. In cut mode the setter can clamp the value
                    // again, rewrite startLinePixel and reset playingTime.
                    startLineTime = ((startLinePixel - sidePadding) * pixelsPerMs).toInt()
                    listener?.onStartHandleMoved()
                } else {
                    val deltaX = event.x - downX
                    downX = event.x
                    if (isTrimMode) {
                        // In trim mode the end stays at least 1000 ms right of the start and
                        // cannot be dragged past the view's right edge.
                        val minEnd = startLinePixel + interval / pixelsPerMs
                        if (endLinePixel + deltaX < minEnd) {
                            endLinePixel = minEnd
                        }
                        else if (endLinePixel - scrollOffset + deltaX > width) endLinePixel =
                            scrollOffset + width.toFloat()
                        else endLinePixel += deltaX
                    } else {
                        // In cut mode this on-screen bound keeps the leftover audio, the part
                        // before the start plus the part after the end, at least 1000 ms long.
                        val leftBoundX =
                            sidePadding + contentWidth - (interval / pixelsPerMs - (startLinePixel - sidePadding)) - scrollOffset
                        if ((endLinePixel - scrollOffset) + deltaX > leftBoundX) endLinePixel =
                            scrollOffset + leftBoundX
                        else if (endLinePixel + deltaX < startLinePixel) endLinePixel =
                            startLinePixel
                        else endLinePixel += deltaX
                    }
                    // The end can never pass the end of the content, whichever mode branch ran.
                    val rightLimit = sidePadding + contentWidth
                    if (endLinePixel > rightLimit) endLinePixel = rightLimit
                    endLineTime = ((endLinePixel - sidePadding) * pixelsPerMs).toInt()
                    listener?.onEndHandleMoved()
                }
            } else {
                val pointer0Xmove = event.getX(0);
                val pointer1Xmove = event.getX(1);
                // Zooms only when the two fingers move apart or together, or one of them stays
                // still. When both move the same way, the move is ignored.
                if ((pointer0Xmove - pointer0X) <= 0 && (pointer1Xmove - pointer1X) >= 0
                    || (pointer0Xmove - pointer0X) >= 0 && (pointer1Xmove - pointer1X) <= 0
                ) {
                    // The span ratio is above 1 when the fingers spread. The effective zoom is
                    // mCurrentZoom / scaleSize, clamped to the range of zoomLevels. With levels
                    // [10, 5, 2.5, 1] and zoom 5, a ratio of 0.25 is capped to give 10, and a
                    // ratio of 10 is capped to give 1.
                    var spanMoveRatio =
                        abs(pointer0Xmove - pointer1Xmove) / abs(pointer0X - pointer1X)
                    val spanMoveRatioTmp = mCurrentZoom / spanMoveRatio
                    spanMoveRatio = if (spanMoveRatioTmp > zoomLevels.max()) {
                        mCurrentZoom / zoomLevels.max()
                    } else {
                        spanMoveRatio
                    }
                    val scaleSizeTmp = mCurrentZoom / spanMoveRatio
                    scaleSize =
                        if (scaleSizeTmp < zoomLevels.min()) {
                            mCurrentZoom / zoomLevels.min()
                        } else {
                            spanMoveRatio
                        }
                    // Applies the pinch live. mCurrentZoom itself changes only when a finger
                    // lifts.
                    updateLinePixels()
                }
            }

            MotionEvent.ACTION_UP -> {
                LogUtil.log("")
                if (touchTarget == true) listener?.onStartHandleReleased()
                else if (touchTarget == false) listener?.onEndHandleReleased()
                val currentX = event.x
                val currentY = event.y
                if (touchTarget == null) {
                    // A tap is a press and release less than strokeWidth apart on each axis, with
                    // no pinch in between.
                    if(abs(currentX - lastTouchPoint.x) < strokeWidth
                        && abs(currentY - lastTouchPoint.y) < strokeWidth
                        && !isPinching ) {
                        val startX = startLinePixel - scrollOffset
                        val endX = endLinePixel - scrollOffset
                        if(isTrimMode) {
                            // In trim mode only taps between the handles set the playhead, using
                            // the tapped x converted to ms.
                            if (event.x in startX..endX) {
                                playingTime = ((event.x + scrollOffset - sidePadding) * pixelsPerMs).toInt()
                                listener?.onPlayheadSet()
                            }
                        }else if(event.x in 0f..startX || event.x in endX..(sidePadding + sampleIndices.size * barSpacing) ) {
                            playingTime = ((event.x + scrollOffset - sidePadding) * pixelsPerMs).toInt()
                            listener?.onPlayheadSet()
                        }
                    }
                    // Any pan or tap pauses playhead following during playback.
                    scheduleAutoHide()
                }
                touchTarget = null
            }

            MotionEvent.ACTION_POINTER_UP -> {
                LogUtil.log("")
                // Commits the pinch and leaves the effective ratio unchanged. For example, zoom 5
                // with scaleSize 2 becomes zoom 2.5 with scaleSize 1, a value that may not be in
                // zoomLevels.
                mCurrentZoom = mCurrentZoom / scaleSize
                scaleSize = 1f
                updateLinePixels()
            }
        }
        invalidate()
        return super.onTouchEvent(event)
    }


    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun startDrugViewAnimation(view: TrimRecordView) {
            view.drugView.startAnimation(view.drugViewAnimation)
        }
    }
}
