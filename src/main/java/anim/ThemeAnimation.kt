/*
 * Picks a Lottie asset from the configuration's night-mode bits and sets it without starting
 * playback.
 */
package anim

import android.content.res.Configuration
import android.util.Log
import com.airbnb.lottie.LottieAnimationView

/** Plays the light or the dark theme's Lottie asset. */
fun LottieAnimationView.setThemeAnimation(lightAsset: String, darkAsset: String) {
    // Night applies only when the masked uiMode equals UI_MODE_NIGHT_YES, so an undefined mode
    // counts as light.
    val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    // Load failures are logged as warnings instead of going to Lottie's default failure handling.
    setFailureListener { Log.w("ThemeAnimation", it) }
    setAnimation(if (night) darkAsset else lightAsset)
}
