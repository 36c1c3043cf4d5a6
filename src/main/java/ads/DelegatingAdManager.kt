/*
 * Wraps one AdController made by createAd and forwards listener, show, destroy and status calls to
 * it, answering with fixed defaults while none exists. loadAd creates the controller on first use,
 * or destroys and recreates it when reloadPending or refreshPending is set, then starts a load on
 * it. Queries that need an AdBaseController fall back to a default when the delegate is another
 * kind.
 */
package ads

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import helpers.resolveActivity

abstract class DelegatingAdManager : AdManager {
    var delegate: AdController? = null
    var reloadPending = false
    var refreshPending = false
    /**
     * needReload and ad are property aliases, so reading or writing them reads or writes
     * reloadPending and delegate.
     */
    var needReload by ::reloadPending
    var ad by ::delegate

    override fun setListener(listener: AdEventListener?) {
        delegate?.setListener(listener)
    }

    override fun isLoaded(): Boolean = delegate?.isLoaded() ?: false

    abstract fun createAd(activity: android.app.Activity): AdController

    override fun removeListener(listener: AdEventListener) {
        delegate?.removeListener(listener)
    }

    /**
     * With no delegate, isClosed reports true, as does isReady.
     */
    override fun isClosed(): Boolean = delegate?.isClosed() ?: true

    fun loadAd(activity: FragmentActivity, externalListener: AdEventListener) {
        if (delegate == null) {
            delegate = createAd(activity.resolveActivity())
        } else if (reloadPending) {
            reloadPending = false
            destroy()
            AdInstanceHolder.instance = null
            delegate = createAd(activity.resolveActivity())
        } else if (refreshPending) {
            refreshPending = false
            destroy()
            AdInstanceHolder.instance = null
            delegate = createAd(activity.resolveActivity())
        }
        delegate?.load(externalListener)
    }

    override fun show(container: ViewGroup?) {
        delegate?.show(container)
    }

    fun showInto(container: ViewGroup?) = show(container)

    fun load(activity: FragmentActivity, externalListener: AdEventListener) = loadAd(activity, externalListener)

    override fun destroy() {
        delegate?.destroy()
    }

    override fun isReady(): Boolean = delegate?.isReady() ?: true

    override fun isShown(): Boolean = delegate?.isShown() ?: false

    override fun isFailed(): Boolean = delegate?.isFailed() ?: false

    fun isEnabled(): Boolean = adsEnabled

    fun hasCachedAd(): Boolean = isLoaded()

    /**
     * True whenever a delegate exists that is neither loaded nor failed, including one on which no
     * load has started.
     */
    fun isLoading(): Boolean = delegate != null && !isLoaded() && !isFailed()

    fun reset() = reload()

    fun showAd(container: ViewGroup?) = show(container)

    fun isShowable(): Boolean = (delegate as? AdBaseController)?.isShowable() ?: false

    fun canLoad(): Boolean = (delegate as? AdBaseController)?.isLoadable() ?: true

    /** Drops the current ad; the next load creates a new one. */
    fun reload() {
        destroy()
        delegate = null
    }

    companion object {
        /**
         * Shared by every manager; isEnabled only returns it.
         */
        @JvmField
        var adsEnabled = true

        @JvmField
        var portraitFold = false
    }
}
