package motion

import androidx.dynamicanimation.animation.SpringForce

/** Spring of the warning shake: settles the view back at translation 0. */
class SpringConfig {
    val force = SpringForce(0f)

    fun applyDamping() {
        force.dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
    }

    fun applyStiffness() {
        force.stiffness = SpringForce.STIFFNESS_MEDIUM
    }
}
