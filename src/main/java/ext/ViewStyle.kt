/*
 * Two view styling helpers: one loads a Lottie animation from assets together with its image
 * folder, the other tints an ImageView with a color resource.
 */
package ext

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView

object ViewStyle {
    /** Plays an asset animation; its images come from [imageFolder]. */
    fun setAnimation(view: LottieAnimationView, animation: String, imageFolder: String) {
        // The image folder is set before the animation is loaded.
        view.imageAssetsFolder = imageFolder
        view.setAnimation(animation)
    }

    /**
     * ContextCompat.getColor resolves the color resource, and ColorStateList.valueOf applies that
     * one color to every view state.
     */
    fun tint(view: ImageView, context: Context, colorRes: Int) {
        view.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
    }
}
