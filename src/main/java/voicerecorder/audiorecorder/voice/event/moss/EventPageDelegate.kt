/*
 * Tracks whether a page is visible from its lifecycle and pushes that flag into a per-listener
 * MutableStateFlow for every registered listener. A collector on the page flag and setVisible both
 * write to each active listener's state, while registration writes only when the page is already
 * visible. getListenerState creates and caches these states lazily, and each new state launches
 * the listener's updateListener once. If the lifecycle reference is already cleared, nothing is
 * launched or observed.
 */
package voicerecorder.audiorecorder.voice.event.moss

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tracking.EventVisibilityHost

class EventPageDelegate(
    tag: String,
    private val lifecycleRef: WeakReference<Lifecycle?>
) : EventVisibilityHost {

    // 每个监听器对应的状态缓存
    private val stateCache = mutableMapOf<PageEventListener, ListenerState>()

    // 页面整体的可见性
    private val _isListTabVisible = MutableStateFlow(false)

    // 已注册的监听器集合
    private val activeListeners = mutableSetOf<PageEventListener>()

    init {
        // 监听 _isListTabVisible 的变化
        // 当页面显示/隐藏时，同步所有活动监听器的可见状态
        lifecycleRef.get()?.coroutineScope?.launch {
            _isListTabVisible
                .collect { visible ->
                    activeListeners.forEach { listener ->
                        val state = getListenerState(listener)
                        // StateFlow skips equal values, so rewriting a flag a listener already
                        // holds emits nothing.
                        state.isVisible.value = visible
                    }
                }
        }

        // 处理生命周期
        lifecycleRef.get()?.coroutineScope?.launch {
            // addObserver replays missed events, so an already resumed page gets onStart and
            // onResume at once.
            lifecycleRef.get()?.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {}
                override fun onStart(owner: LifecycleOwner) {
                    setVisible(true)
                }

                override fun onResume(owner: LifecycleOwner) {
                    setVisible(true)
                }

                // A page that is paused but still started already counts as hidden.
                override fun onPause(owner: LifecycleOwner) {
                    setVisible(false)
                }

                override fun onStop(owner: LifecycleOwner) {
                    setVisible(false)
                }

                override fun onDestroy(owner: LifecycleOwner) {

                }
            })
        }
    }

    override fun setListenerRegistered(listener: PageEventListener, open: Boolean) {
        val shouldEmit = if (open) {
            activeListeners.add(listener)
        } else {
            activeListeners.remove(listener)
        }

        // add or remove returns false for a duplicate or absent listener, so repeats write
        // nothing, and while the page is hidden the state is left as it is.
        if (shouldEmit && _isListTabVisible.value) {
            // 集合发生变化且页面可见时，同步该监听器的 visible 状态
            getListenerState(listener).isVisible.value = open
        }
    }

    /**
     * 获取监听器的状态容器
     * 缓存超过 256 项时，先清除不可见的条目
     */
    fun getListenerState(listener: PageEventListener): ListenerState {
        if (stateCache.size > 256) {
            // At 257 entries every hidden state is dropped, and a dropped listener gets a fresh
            // state starting at false on its next lookup.
            stateCache.entries.removeAll { (_, state) -> !state.isVisible.value }
        }
        return stateCache.getOrPut(listener) {
            ListenerState(listener, lifecycleRef.get()?.coroutineScope)
        }
    }

    class ListenerState(val listener: PageEventListener, scope: LifecycleCoroutineScope?) {

        val isVisible = MutableStateFlow(false)
        var updatePending = false
        var lastUpdateTime = 0L

        init {
            // With no scope, updateListener is never called for this state.
            scope?.launch {
                listener.updateListener(this@ListenerState)
            }
        }
    }

    // 更新页面可见性的辅助函数
    fun setVisible(visible: Boolean) {
        _isListTabVisible.value = visible
        // 同步更新所有活动监听器的 visible 状态
        activeListeners.forEach { listener ->
            val state = getListenerState(listener)
            state.isVisible.value = visible
        }
    }
}
