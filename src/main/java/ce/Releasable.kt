package ce

/** A controller the registry keeps until it is released. */
interface Releasable {
    fun release()
}
