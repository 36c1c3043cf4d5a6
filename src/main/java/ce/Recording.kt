/*
 * Playback and recording listener whose methods default to no-ops or forward to other members, so
 * implementers override only what they need.
 */
package ce

interface Recording {
    fun onStart() {}

    fun onPause(autoSkipped: Boolean) = onPaused(autoSkipped)

    fun onPaused(playbackCompleted: Boolean) {}

    fun onStop() {}

    fun onComplete() {}

    fun onCompletion() {}

    fun onReset() {}

    fun onPlaybackChanged(playing: Boolean) {}

    fun onError(exception: Exception) {}

    fun onPrepare() {}

    /**
     * setDuration reaches onInit through here. Overriding onPrepared stops onInit from firing
     * unless the override calls it.
     */
    fun onPrepared(duration: Int) = onInit(duration)

    fun onInit(duration: Int) {}

    fun onLoading(isLoading: Boolean) {}

    fun onLoopChanged(isLoop: Boolean) {}

    fun onProgress(progress: Int) {}

    fun onSeek(position: Int) {}

    fun onUpdate(value: Int) {}

    fun setPosition(position: Int) = onSeek(position)

    fun updatePosition(position: Int) = onProgress(position)

    fun setDuration(duration: Int) = onPrepared(duration)

    /**
     * false goes through onPause(false) and on to onPaused(false).
     */
    fun setPlaying(playing: Boolean) = if (playing) onStart() else onPause(false)

    fun setEnabled(paused: Boolean) = onPause(paused)

    fun notifyPaused() = onPause(false)

    fun update(value: Int) = onUpdate(value)

    fun refresh() {}
}
