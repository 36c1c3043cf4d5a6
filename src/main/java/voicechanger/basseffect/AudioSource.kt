package voicechanger.basseffect

/** Where a player's BASS stream comes from. */
interface AudioSource<T> {
    fun createChannel(): Int

    fun release()
}
