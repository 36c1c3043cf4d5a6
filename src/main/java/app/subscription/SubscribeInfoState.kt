/*
 * Immutable state pairing the selected billing period with its price texts.
 */
package app.subscription

import Pd.PriceInfo
import cd.MviState

data class SubscribeInfoState(
    val subscribeType: BillingPeriod, val monthlyPriceInfo: PriceInfo
) : MviState {
}
