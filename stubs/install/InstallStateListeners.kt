// Stand-in for Play Feature Delivery's install-state listener registry: the stand-in installer
// (splitinstall) reports no state, so the registered listeners are only held.
package install

object InstallStateListeners {
    private val listeners = LinkedHashSet<(Int) -> Unit>()

    fun register(listener: (Int) -> Unit) = listeners.add(listener)

    fun unregister(listener: (Int) -> Unit) = listeners.remove(listener)
}
