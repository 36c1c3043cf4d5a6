/*
 * Builds a view binding from the reference through the initializer and caches it, tying the cache
 * to the reference's lifecycle owner. getValue returns the cached binding when there is one.
 * Otherwise it checks the reference and the lifecycle, builds the binding and registers an
 * observer that clears the cache on destroy. Subclasses supply the validity test and the lifecycle
 * owner.
 */
package voicerecorder.audiorecorder.voice.viewbinding

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import logging.Logger
import strings.Decoder
import kotlin.reflect.KProperty

abstract class LifecycleViewBindingProperty<in R : Any, T : ViewBinding>(
    private val initializer: (R) -> T,
    private val onClear: (T) -> Unit
) : ViewBindingProperty<R, T> {

    /**
     * Null until the first successful getValue, and null again after clear.
     */
    private var cachedValue: T? = null

    open fun getErrorMessage(thisRef: R): String = Decoder.decode("", "")

    // 添加清理方法
    open fun clear() {
        Logger.log("")
        val oldValue = cachedValue
        cachedValue = null
        // The field is nulled before onClear runs, so a getValue made from inside onClear builds a
        // new binding instead of returning the one being cleared.
        oldValue?.let(onClear)
    }

    override fun getValue(thisRef: R, property: KProperty<*>): T {

        Logger.log(Decoder.decode("", ""))

        cachedValue?.let { return it }
        check(isThisRefValid(thisRef)) { getErrorMessage(thisRef) }
        check(getLifecycleOwner(thisRef).lifecycle.currentState != Lifecycle.State.DESTROYED) {
            Decoder.decode("", "")
        }

        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        val initializerInvoker = initializer
        // A destroyed lifecycle gets a fresh binding that is not cached.
        return if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            cachedValue = null
            Decoder.decode("", "")
            Decoder.decode("", "")
            initializerInvoker(thisRef)
        } else {
            val binding = initializerInvoker(thisRef)
            // Each binding that is created and cached adds its own observer, and that observer
            // holds this property rather than the binding.
            lifecycle.addObserver(ClearOnDestroyLifecycleObserver(this))
            cachedValue = binding
            binding
        }
    }

    abstract fun isThisRefValid(thisRef: R): Boolean

    abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    private class ClearOnDestroyLifecycleObserver(
        private val property: LifecycleViewBindingProperty<*, *>
    ) : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) = Unit

        override fun onDestroy(owner: LifecycleOwner) {
            // post returns false when the main looper cannot take the message. In that case clear
            // runs at once on the calling thread, so the cache is still emptied.
            if (!mainHandler.post { property.clear() }) {
                property.clear()
            }
        }

        override fun onPause(owner: LifecycleOwner) = Unit
        override fun onResume(owner: LifecycleOwner) = Unit
        override fun onStart(owner: LifecycleOwner) = Unit
        override fun onStop(owner: LifecycleOwner) = Unit
    }

    private companion object {
        @JvmStatic
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
