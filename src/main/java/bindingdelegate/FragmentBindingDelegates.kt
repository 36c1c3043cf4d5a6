/*
 * Gives a fragment a read-only binding property that FragmentViewBinding builds from the given
 * factory.
 */
package bindingdelegate

import androidx.fragment.app.Fragment
import app.binding.FragmentViewBinding
import kotlin.properties.ReadOnlyProperty

object FragmentBindingDelegates {
    fun <F : Fragment, T> fragmentBinding(fragment: F, factory: (F) -> T): ReadOnlyProperty<F, T> = FragmentViewBinding(factory)
}
