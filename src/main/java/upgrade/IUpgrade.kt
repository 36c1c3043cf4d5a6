package upgrade

/** A screen that can start the app update the upgrade dialog offers. */
interface IUpgrade {
    fun onUpdate()
}
