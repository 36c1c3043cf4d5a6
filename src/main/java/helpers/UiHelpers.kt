package helpers

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.flow.Flow

/** Collects each state the flow holds. */
suspend fun <T> Flow<T>.collectState(action: suspend (T) -> Unit) = collect { action(it) }

/** Sets a Lottie animation from the assets, with its images folder. */
fun setLottieAnimation(view: LottieAnimationView, asset: String, imagesFolder: String) {
    view.imageAssetsFolder = imagesFolder
    view.setAnimation(asset)
}
