/*
 * Pauses every Lottie animation passed to the constructor when the owner pauses, and resumes them
 * all when it resumes, so none keeps running in the background.
 */
package voicerecorder.audiorecorder.voice.subscribe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.lottie.LottieAnimationView

class SubscribeObserver(vararg val animations: LottieAnimationView) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        animations.forEach {
            it.pauseAnimation()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun play() {
        // resumeAnimation continues from the current progress rather than restarting, so a pause
        // followed by a resume picks up where it stopped.
        animations.forEach {
            it.resumeAnimation()
        }
    }
}
