package transition

import android.transition.Transition
import android.transition.TransitionManager
import android.view.ViewGroup

object TransitionHelper {
    /**
     * Animates the layout's next changes with the given transition; null uses the platform's
     * default transition.
     */
    fun animateLayout(layout: ViewGroup, transition: Transition?) = TransitionManager.beginDelayedTransition(layout, transition)
}
