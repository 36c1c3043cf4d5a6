/*
 * Loads a Lottie animation together with its image folder and starts playing it.
 */
package anim

import com.airbnb.lottie.LottieAnimationView

object LottieHelper {
    fun playAnimation(view: LottieAnimationView, imagesFolder: String, animation: String) {
        // This is set before the animation loads, so the animation's images resolve from this
        // folder.
        view.imageAssetsFolder = imagesFolder
        view.setAnimation(animation)
        view.playAnimation()
    }
}
