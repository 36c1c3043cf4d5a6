/*
 * Each call to start builds a new horizontal-translation spring on the view and starts it.
 */
package app.ui.anim

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

class ViewSpringAnimation(private val view: View) {
    var spring: SpringConfig? = null

    fun start() {
        val animation = SpringAnimation(view, DynamicAnimation.TRANSLATION_X)
        // With no spring set, the force of a fresh SpringConfig is used.
        animation.spring = spring?.force ?: SpringConfig().force
        animation.start()
    }
}
