package playlist

import androidx.lifecycle.ViewModelProvider
import voicerecorder.audiorecorder.voice.activity.MainActivity

class ResultHolder<T>(val owner: PlaylistView, val kind: Int) : Function0<T> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> ViewModelProvider(owner.context as MainActivity)[MainViewModel::class.java]
        1 -> PlaylistView.getSearchKeyword(owner)
        2 -> owner.isShown
        else -> owner.setShowSignInGoogleDialog(false)
    } as T
}
