/*
 * Tracks which log sources are shown on a page and writes their log data to the DebugOptions
 * listeners when they become visible. The page's Lifecycle drives a page-wide enabled flag: start
 * and resume turn it on, while pause and stop turn it off. setActive adds or removes a source from
 * the active set. Each source gets a cached ElementState whose own enabled flow is collected in
 * the lifecycle's coroutine scope. A state reports the first time it is shown, and afterwards only
 * once DebugOptions.reportInterval has passed since it was last hidden.
 */
package app.view

import StringLookup.StringDecoder
import viewtrack.ViewInstance as DebugOptions
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.LifecycleOwner
import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class EventPageDelegate(
        tag: String,
        private val owner: WeakReference<Lifecycle>
) : ElementObserver {

    /**
     * Holds the show state of one source; with a null scope nothing collects enabled, so that
     * state never reports.
     */
    class ElementState(
            val source: LogSource,
            scope: LifecycleCoroutineScope?
    ) {

        val enabled = MutableStateFlow(false)
        /**
         * Set only after log data was actually written, so a null result leaves the next showing
         * free to try again.
         */
        private var reported = false

        /**
         * Elapsed-realtime of the last switch to hidden; it starts at 0.
         */
        private var lastShownTime: Long = 0

        init {
            // 是否进入展示状态
            if (scope != null) {
                scope.launch {
                    enabled.collectLatest {
                        val now = SystemClock.elapsedRealtime()
                        if (enabled.value) {
                            // Report again only after the interval has passed since the element was last hidden
                            if (now - lastShownTime > DebugOptions.reportInterval || !reported) {
                                // Sources of this type write every entry of their list, each one
                                // to every listener.
                                if (source is ChunkRecordListStateManagerV2) {
                                    source.getLogDataList()?.let { logDataList ->
                                        logDataList.forEach { logData ->
                                            DebugOptions.listeners.forEach {
                                                it.write(logData)
                                            }
                                        }
                                        reported = true
                                    }
                                } else {
                                    source.getLogData()?.let { logData ->
                                        DebugOptions.listeners.forEach {
                                            it.write(logData)
                                        }
                                        reported = true
                                    }
                                }
                            } else {
                                DebugOptions.logger(StringDecoder.decode("", ""), "time not reach ${now - lastShownTime} ignore")
                            }
                        } else {
                            // Hiding records the time against which the next showing is measured.
                            lastShownTime = now
                        }
                    }
                }
            }
        }
    }

    /**
     * Page-wide flag set by the lifecycle callbacks; new activations are forwarded to their states
     * only while it is true.
     */
    private val enabledState = MutableStateFlow(false)

    /**
     * Insertion-ordered set of the sources currently marked active.
     */
    private val activeSources = LinkedHashSet<LogSource>()
    private val elementStates = LinkedHashMap<LogSource, ElementState>()

    init {
        owner.get()?.let {
            it.coroutineScope.launch {
                // Pushes each change of the page flag to the state of every active source.
                enabledState.collect { enabled ->
                    activeSources.forEach {
                        elementStateFor(it).enabled.value = enabled
                    }
                }
            }
        }
        owner.get()?.let {
            // Main.immediate runs the observer registration on the main thread, where Lifecycle
            // observers are added.
            it.coroutineScope.launch(Dispatchers.Main.immediate) {
                owner.get()?.addObserver(object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {
                    }

                    override fun onResume(owner: LifecycleOwner) {
                        setEnabledForAll(true)
                    }

                    override fun onPause(owner: LifecycleOwner) {
                        setEnabledForAll(false)
                    }

                    override fun onStop(owner: LifecycleOwner) {
                        setEnabledForAll(false)
                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                    }

                    override fun onStart(owner: LifecycleOwner) {
                        setEnabledForAll(true)
                    }
                })
            }
        }
    }

    override fun setActive(source: LogSource, active: Boolean) {
        // add and remove return whether the set changed, so repeating a call with the same value
        // does nothing.
        val isChanged = if (active) activeSources.add(source) else activeSources.remove(source)
        if (isChanged && enabledState.value)
            // While the page is disabled the state is left untouched; the next
            // setEnabledForAll(true) enables it.
            elementStateFor(source).enabled.value = active
    }

    fun elementStateFor(source: LogSource): ElementState {
        // Drop the states of disabled elements once the cache grows large
        if (elementStates.size > 256) {
            val iterator = elementStates.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (!entry.value.enabled.value) {
                    iterator.remove()
                }
            }
        }
        // A new state gets the lifecycle's coroutine scope, or no scope if the Lifecycle is
        // already gone.
        return elementStates.getOrPut(source) { ElementState(source, owner.get()?.let { it.coroutineScope }) }
    }

    fun setEnabledForAll(enabled: Boolean) {
        // Set first, so any setActive call made afterwards sees the new value.
        enabledState.value = enabled
        activeSources.forEach {
            elementStateFor(it).enabled.value = enabled
        }
    }
}
