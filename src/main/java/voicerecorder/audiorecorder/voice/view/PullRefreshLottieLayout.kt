/*
 * A vertical pull-to-refresh container that holds a Lottie header above the first inflated child.
 * Pulling down while that child cannot scroll up moves both views down by half the finger
 * distance, up to a cap. The single pullOffset field drives onLayout, and both touch handling and
 * animateOffsetTo change it and then request layout. Releasing at or past the header height sets
 * refreshing, settles at that height and then calls onRefreshListener. A shorter pull springs back
 * to 0. While refreshing, all touches are ignored until isRefreshing is set to false and the
 * return animation finishes.
 */
package voicerecorder.audiorecorder.voice.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import codec.StringCodec
import com.airbnb.lottie.LottieAnimationView
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * 统一管理的下拉刷新布局
 * 支持下拉到指定高度后松手时触发刷新
 */
class PullRefreshLottieLayout(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs, 0) {

    // 添加作为OnRefreshListener的属性
    var onRefreshListener: (() -> Unit)? = null

    companion object {
        // 状态定义
        const val STATE_IDLE = 0
    }

    // 配置参数
    private val headerHeight = RecorderUtils.getDimensionPixels(R.dimen.dp_28, context)  // 刷新头部高度
    /**
     * Releasing at or beyond this offset starts a refresh. It equals the header height, so the
     * header is fully shown at that point.
     */
    private val triggerHeight = headerHeight  // 触发刷新的高度
    /**
     * For example, an 84px header allows a pull of up to 210px.
     */
    private val maxPullOffset = (triggerHeight * 2.5F).toInt()  // 最大下拉距离
    /**
     * Only half of the finger movement becomes offset: a 100px drag moves the views 50px.
     */
    private val dragFactor = 0.5F  // 拖动阻力因子
    /**
     * Downward movement must exceed this distance before a pull starts, so that small jitters do
     * not steal taps.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    // 内部组件
    val loadingView: LottieAnimationView = LottieAnimationView(context)
    /**
     * Set in onFinishInflate. When it is null, pulling treats the content as being at its top.
     */
    private var contentView: View? = null

    // 触摸事件相关
    private var initialTouchY = 0f
    private var lastTouchY = 0f
    private var pullOffset = 0f
    /**
     * Reads and writes pullOffset directly. A write does not request layout or start the
     * animation.
     */
    var pullProgress by ::pullOffset
    private var isDragging = false

    // 动画控制
    private var offsetAnimator: ValueAnimator? = null

    init {
        // 配置Lottie动画
        loadingView.setAnimation(StringCodec.decode("", ""))
        // Plays in a loop until it is cancelled when the offset returns to 0.
        loadingView.repeatCount = ValueAnimator.INFINITE
        loadingView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // 添加顶部loadingView到布局
        addView(loadingView, 0, LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight))
    }

    /**
     * 带回调的偏移动画
     */
    fun animateOffsetTo(target: Float, onEnd: (() -> Unit)?) {
        // Replaces any running animation. Android's cancel() also delivers onAnimationEnd to a
        // started animator, so the replaced animation's onEnd still runs.
        offsetAnimator?.cancel()
        // When the view is already at the target, onEnd runs at once, synchronously, and no
        // animator is created.
        if (pullOffset == target) {
            onEnd?.invoke()
            return
        }
        offsetAnimator = ValueAnimator.ofFloat(pullOffset, target).apply {
            duration = 220L
            interpolator = DecelerateInterpolator()
            // Every frame moves the offset and relayouts. The loader starts as soon as any part of
            // the header is visible.
            addUpdateListener {
                pullOffset = it.animatedValue as Float
                if (pullOffset > 0f && !loadingView.isAnimating) {
                    loadingView.playAnimation()
                }
                requestLayout()
            }
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                // Fires on normal completion and also after a cancel.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    onEnd?.invoke()
                }
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            start()
        }
    }

    // 当前是否处于刷新状态
    private var refreshing = false

    /**
     * 外部控制刷新状态
     */
    var isRefreshing: Boolean
        get() = refreshing
        set(value) {
            // Repeating the current value does nothing, so this setter never restarts an
            // animation.
            if (refreshing == value) return
            if (value) {
                // 进入刷新状态，停留在triggerHeight
                refreshing = true
                // Setting refresh from outside animates to the trigger height but does not invoke
                // onRefreshListener.
                if (pullOffset > 0f && !loadingView.isAnimating) {
                    loadingView.playAnimation()
                }
                animateOffsetTo(triggerHeight.toFloat(), null)
            } else {
                // 结束刷新，回弹到0
                animateOffsetTo(0f) {
                    // refreshing stays true until the return animation ends, so touches stay
                    // blocked while the header slides away.
                    refreshing = false
                    if (loadingView.isAnimating) {
                        loadingView.cancelAnimation()
                    }
                }
            }
        }

    /**
     * 拦截触摸事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While refreshing or disabled, children get every event.
        if (refreshing || !isEnabled) return false

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchY = ev.y
                lastTouchY = ev.y
                isDragging = false
                // A new touch stops any settle animation where it is, and the pull continues from
                // that offset.
                offsetAnimator?.cancel()
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - initialTouchY
                // Only a downward move past the slop is intercepted, and only while the content
                // cannot scroll up. Upward drags always stay with the child.
                if (dy > touchSlop && (contentView?.canScrollVertically(-1) != true)) {
                    isDragging = true
                    // Resets the delta base so the first handled move does not also add the slop
                    // distance.
                    lastTouchY = ev.y
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
            }
        }
        return false
    }

    /**
     * 处理触摸事件
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While refreshing, events are not consumed and pass on up the parent chain.
        if (refreshing || !isEnabled) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchY = event.y
                lastTouchY = event.y
                // Claims the gesture when no child consumed the down event, so that later moves
                // reach this view.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Each move applies only the distance since the previous event, not the total.
                val dy = event.y - lastTouchY
                lastTouchY = event.y

                // Re-checks the slop and scroll conditions when the intercept path did not start
                // the drag.
                if (!isDragging) {
                    val totalDy = event.y - initialTouchY
                    if (totalDy > touchSlop && contentView?.canScrollVertically(-1) != true) {
                        isDragging = true
                    } else {
                        return false
                    }
                }

                // 应用阻力因子
                val adjustedDy = dy * dragFactor

                // 更新下拉偏移
                val newOffset = (pullOffset + adjustedDy)
                    .coerceAtLeast(0f)
                    .coerceAtMost(maxPullOffset.toFloat())

                // Skips layout work when the offset is already pinned at 0 or at the cap. For
                // example, 40 plus a 30px move gives 55, while 200 plus 30 at a 210 cap gives 210.
                if (newOffset != pullOffset) {
                    pullOffset = newOffset
                    // 如果正在向下拉动且加载动画未播放，则开始播放
                    if (pullOffset > 0f && !loadingView.isAnimating) {
                        loadingView.playAnimation()
                    }
                    requestLayout()
                }
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // A cancel is treated like a release, so a cancelled pull past the trigger still
                // refreshes.
                if (isDragging) {
                    isDragging = false
                    // 判断是否达到触发高度
                    if (pullOffset >= triggerHeight) {
                        // 达到触发高度：进入刷新状态并停在triggerHeight
                        refreshing = true
                        // refreshing is set before the animation starts, so no touch can interrupt
                        // it. The listener runs only after the header has settled.
                        animateOffsetTo(triggerHeight.toFloat()) {
                            // 触发外部刷新回调
                            onRefreshListener?.invoke()
                        }
                    } else {
                        // 未达到触发高度：回弹到初始位置
                        animateOffsetTo(0f) {
                            // The loader stops once the header is hidden again.
                            if (loadingView.isAnimating) {
                                loadingView.cancelAnimation()
                            }
                        }
                    }
                    return true
                }
            }
        }

        return false
    }

    /**
     * 布局子元素
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t
        // At offset 50 with an 84px header, the header occupies y = -34 to 50 and the content
        // starts at 50.
        val offset = pullOffset.toInt()

        // 布局loadingView（从顶部滑入）
        loadingView.layout(
            0,
            -headerHeight + offset,
            width,
            offset
        )

        // 布局内容视图（跟随loadingView一起滑动）
        contentView?.apply {
            // The content keeps its full height and is shifted down, so its bottom part moves
            // below this container's bounds.
            layout(
                0,
                offset,
                width,
                height + offset
            )
        }
    }

    /**
     * 测量子元素
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure mode is ignored. Both children are measured at exact sizes: the header at
        // its fixed height and the content at the full height.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // 测量loadingView
        loadingView.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY)
        )

        // 测量内容视图
        contentView?.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )

        // The container always takes the full specified size, even for wrap_content.
        setMeasuredDimension(width, height)
    }

    /**
     * 查找内容视图
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 查找非loadingView的第一个子视图作为内容视图
        for (i in 0 until childCount) {
            // loadingView is added in init, before the XML children, so the first child that is
            // not loadingView becomes the content. Any further children are neither measured nor
            // laid out.
            getChildAt(i).takeIf { it != loadingView }?.let {
                contentView = it
                return@onFinishInflate
            }
        }
    }

    /**
     * 清理资源
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any settle animation and the looping loader when the view leaves the window.
        offsetAnimator?.cancel()
        loadingView.cancelAnimation()
    }
}
