/*
 * Fragment property delegates that build a view binding through FragmentViewBinding.
 */
package viewbinding

import androidx.fragment.app.Fragment
import app.binding.FragmentViewBinding
import kotlin.properties.ReadOnlyProperty

fun <F : Fragment, T> F.viewBinding(factory: (F) -> T): ReadOnlyProperty<F, T> = FragmentViewBinding(factory)

/**
 * JvmName separates the overloads, whose JVM signatures would otherwise clash; requireView throws
 * if no view exists when it runs.
 */
@JvmName("viewBindingOfView")
fun <F : Fragment, T> F.viewBinding(bind: (android.view.View) -> T): ReadOnlyProperty<F, T> = FragmentViewBinding { bind(it.requireView()) }
