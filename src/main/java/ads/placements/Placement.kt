package ads.placements

import ads.AdController

/** An interstitial placement; showing while its ad is shown and not yet closed. */
class Placement {
    var controller: AdController? = null

    fun isShowing() = controller?.let { it.isShown() && !it.isClosed() } == true
}
