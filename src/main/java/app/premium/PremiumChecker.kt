/*
 * True only when BillingFlags reports a purchase; null counts as not purchased.
 */
package app.premium

import app.subscribe.BillingFlags

object PremiumChecker {
    @JvmStatic
    fun isPremium(): Boolean = BillingFlags.isPurchased() == true
}
