/*
 * Builds activity view bindings lazily, calling the binding class's static inflate or bind method
 * by reflection according to the mode.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity

/**
 * CreateMethod mirrors BindingMode; viewBinding maps one onto the other.
 */
enum class CreateMethod { BIND, INFLATE }

enum class BindingMode { BIND, INFLATE }

/** Lazy view bindings for activities: INFLATE builds the layout (the screen then shows its root), BIND binds the content shown. */
object ViewBindingDelegates {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must not race across threads.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> create(activity: ComponentActivity, type: Class<T>, mode: BindingMode): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        if (mode == BindingMode.INFLATE) {
            type.getMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater) as T
        } else {
            // The content frame's first child is the layout from setContentView, so bind mode
            // needs it set before first access.
            val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
            type.getMethod("bind", View::class.java).invoke(null, content) as T
        }
    }
}

fun <T : Any> ComponentActivity.bindingOf(type: Class<T>, mode: BindingMode): Lazy<T> = ViewBindingDelegates.create(this, type, mode)

fun <T : Any> ComponentActivity.viewBinding(type: Class<T>, method: CreateMethod): Lazy<T> =
    ViewBindingDelegates.create(this, type, if (method == CreateMethod.INFLATE) BindingMode.INFLATE else BindingMode.BIND)
