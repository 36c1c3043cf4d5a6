/*
 * Redraws the plan chooser each time the subscription state flow emits. The radio backgrounds and
 * check icons go through the fragment's own binding, while the titles and subtitles go through the
 * binding passed in, and the text part runs for every state. Monthly and yearly selections each
 * mark one option and clear the other, then call resetRadioState to clear lifetime and bring back
 * the parent's cancel hint; lifetime marks itself, hides that hint and clears both others.
 */
package app.subscribe

import android.view.View
import app.subscription.BillingPeriod
import app.subscription.SubscribeInfoState
import kotlinx.coroutines.flow.FlowCollector
import playlist.SubscribeMonthlyFragment
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ComponentSubscribeTypeChooseTest3Binding

class SubscribeTypeUpdater(
    private val subscribeFragment: SubscribeTypeChooseFragment,
    private val binding: ComponentSubscribeTypeChooseTest3Binding
) : FlowCollector<SubscribeInfoState> {

    override suspend fun emit(value: SubscribeInfoState) {
        binding.apply {
            when (value.subscribeType) {
                BillingPeriod.MONTHLY -> {
                    subscribeFragment.binding.apply {
                        rbMonthly.setBackgroundResource(R.drawable.shape_subs_radio_select)
                        cbMonthly.setImageResource(R.drawable.ic_checked)
                    }
                    subscribeFragment.binding.apply {
                        rbYear.setBackgroundResource(R.drawable.shape_subs_radio_unselect)
                        cbYear.setImageResource(R.drawable.ic_unchecked3)
                    }

                    subscribeFragment.resetRadioState()
                }

                BillingPeriod.YEARLY -> {
                    subscribeFragment.binding.apply {
                        rbYear.setBackgroundResource(R.drawable.shape_subs_radio_select)
                        cbYear.setImageResource(R.drawable.ic_checked)
                    }
                    subscribeFragment.binding.apply {
                        rbMonthly.setBackgroundResource(R.drawable.shape_subs_radio_unselect)
                        cbMonthly.setImageResource(R.drawable.ic_unchecked3)
                    }

                    subscribeFragment.resetRadioState()
                }

                BillingPeriod.LIFETIME -> {
                    subscribeFragment.binding.apply {
                        rbLife.setBackgroundResource(R.drawable.shape_subs_radio_select)
                        cbLife.setImageResource(R.drawable.ic_checked)
                    }

                    // INVISIBLE keeps the hint's space in the layout, so the surrounding views do
                    // not shift when lifetime is picked.
                    if (subscribeFragment.parentFragment is SubscribeMonthlyFragment) {
                        (subscribeFragment.parentFragment as SubscribeMonthlyFragment).cancelText?.visibility =
                            View.INVISIBLE
                    }
                    subscribeFragment.binding.apply {
                        rbMonthly.setBackgroundResource(R.drawable.shape_subs_radio_unselect)
                        cbMonthly.setImageResource(R.drawable.ic_unchecked3)
                    }
                    subscribeFragment.binding.apply {
                        rbYear.setBackgroundResource(R.drawable.shape_subs_radio_unselect)
                        cbYear.setImageResource(R.drawable.ic_unchecked3)
                    }
                }

                // This period changes no radio, so the previous highlighting stays while the text
                // below is still refreshed.
                BillingPeriod.YEARLY30Days -> {}
            }

            // The year title always gets the lifetime title string, and the month and lifetime
            // subtitles take the price and note texts from monthlyPriceInfo.
            tvYearTitle.text = subscribeFragment.getString(R.string.sub_lifetime_title)
            tvMonthSubtitle.text = value.monthlyPriceInfo.priceText
            tvLifeSubtitle.text = value.monthlyPriceInfo.noteText
            // With showDetailPrefix set, detailText is inserted as the second argument of the
            // per-year format string; otherwise it is shown as is.
            if (value.monthlyPriceInfo.showDetailPrefix) {
                tvYearSubtitle.text = subscribeFragment.getString(
                    R.string.x_otherinfo_per_year,
                    StringDecoder.decode("", ""), value.monthlyPriceInfo.detailText
                )
            } else {
                tvYearSubtitle.text = value.monthlyPriceInfo.detailText
            }
        }
    }
}
