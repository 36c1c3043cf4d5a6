package ui

import android.animation.ValueAnimator
import voicerecorder.audiorecorder.voice.subscribe.SubscribeGiftObserver

/** Applies the fade animator's value to the gift container's alpha. */
class GiftFadeListener(private val observer: SubscribeGiftObserver) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        observer.container.alpha = animation.animatedValue as Float
    }
}
