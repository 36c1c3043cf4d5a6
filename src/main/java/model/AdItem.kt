package model

import bundle.BundleWrapper

/** One configured ad source: the adapter that loads it, its configured entry and its parameters. */
class AdItem @JvmOverloads constructor(
    @JvmField val type: String = "",
    @JvmField val entry: String? = "",
    @JvmField val config: BundleWrapper? = null
)
