/*
 * Tracks views that float over an activity's content. attach stores the view on the component and
 * adds the component to the manager's list. Each call to ComponentManagers.of makes a new, empty
 * manager.
 */
package components

import android.app.Activity
import android.view.View
import android.view.ViewGroup

open class FloatingComponent {
    var view: View? = null

    companion object {
        fun attach(view: View, manager: ComponentManager, component: FloatingComponent) {
            component.view = view
            manager.components.add(component)
            // addView on a view that already has a parent would throw, so such a view is left
            // where it is.
            if (view.parent == null) manager.container()?.addView(view)
        }
    }
}

class ComponentManager(val activity: Activity) {
    val components = ArrayList<FloatingComponent>()

    fun container(): ViewGroup? = activity.findViewById(android.R.id.content)
}

object ComponentManagers {
    fun of(activity: Activity) = ComponentManager(activity)
}
