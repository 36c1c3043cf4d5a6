package playback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import model.AudioItem

/** The audio a screen is playing, held while that screen lives. */
object PlayingAudio {
    var current: AudioItem? = null

    fun observe(audio: AudioItem?, owner: LifecycleOwner) {
        current = audio
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && current === audio) current = null
        })
    }
}
