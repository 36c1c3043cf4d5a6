/*
 * String constants naming each AdMob ad format, one per adapter, all with the admob_ prefix.
 */
package com.obrobex.admob

/** Adapter names of the AdMob formats. */
object AdType {
    const val NATIVE = "admob_native"
    const val NATIVE_BANNER = "admob_native_banner"
    const val BANNER = "admob_banner"
    const val INTERSTITIAL = "admob_interstitial"
    const val REWARDED = "admob_rewarded"
    const val APP_OPEN = "admob_app_open"
}
