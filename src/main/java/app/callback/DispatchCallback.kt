package app.callback

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import upgrade.UpgradeDialogFragment

// The upgrade dialog's animation, once its composition is read: shown and played.
class DispatchCallback(private val target: Any, kind: Int) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        (target as UpgradeDialogFragment).lottieView?.apply {
            setComposition(result)
            playAnimation()
        }
    }
}
