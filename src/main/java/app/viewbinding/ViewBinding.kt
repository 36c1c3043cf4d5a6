/*
 * Returns a read-only property delegate: a FragmentViewBinding built from the given factory.
 */
package app.viewbinding

import androidx.fragment.app.Fragment
import app.binding.FragmentViewBinding
import kotlin.properties.ReadOnlyProperty

fun <F : Fragment, T> viewBinding(fragment: F, factory: (F) -> T): ReadOnlyProperty<F, T> = FragmentViewBinding(factory)
