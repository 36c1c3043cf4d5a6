/*
 * Fragment property delegates that cache one binding per view: getValue builds a new binding when
 * the fragment's current view is a different instance or none is cached. A recreated view
 * therefore never reuses the old binding, and viewBinding and bindView create the same delegate.
 */
package app.binding

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A fragment's view binding, made by [factory] once per view. */
class FragmentViewBinding<F : Fragment, T>(private val factory: (F) -> T) : ReadOnlyProperty<F, T> {
    private var view: View? = null
    private var value: T? = null

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        // requireView throws outside the fragment's view lifetime.
        val current = thisRef.requireView()
        if (current !== view || value == null) {
            value = factory(thisRef)
            view = current
        }
        return value!!
    }
}

fun <F : Fragment, T> F.viewBinding(factory: (F) -> T): ReadOnlyProperty<F, T> = FragmentViewBinding(factory)

fun <F : Fragment, T> F.bindView(factory: (F) -> T): ReadOnlyProperty<F, T> = FragmentViewBinding(factory)
