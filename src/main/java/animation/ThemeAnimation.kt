/*
 * Kotlin extension that forwards a light and dark Lottie asset pair to AppUtils.setThemeAnimation.
 */
package animation

import com.airbnb.lottie.LottieAnimationView
import permission.AppUtils

fun LottieAnimationView.setThemeAnimation(light: String, dark: String) = AppUtils.setThemeAnimation(this, light, dark)
