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
                        f.setBackgroundResource(R.drawable.shape_subs_radio_select)
                        c.setImageResource(R.drawable.ic_checked)
                    }
                    subscribeFragment.binding.apply {
                        g.setBackgroundResource(R.drawable.shape_subs_radio_unselect)
                        d.setImageResource(R.drawable.ic_unchecked3)
                    }

                    subscribeFragment.resetRadioState()
                }

                BillingPeriod.YEARLY -> {
                    subscribeFragment.binding.apply {
                        g.setBackgroundResource(R.drawable.shape_subs_radio_select)
                        d.setImageResource(R.drawable.ic_checked)
                    }
                    subscribeFragment.binding.apply {
                        f.setBackgroundResource(R.drawable.shape_subs_radio_unselect)
                        c.setImageResource(R.drawable.ic_unchecked3)
                    }

                    subscribeFragment.resetRadioState()
                }

                BillingPeriod.LIFETIME -> {
                    subscribeFragment.binding.apply {
                        e.setBackgroundResource(R.drawable.shape_subs_radio_select)
                        b.setImageResource(R.drawable.ic_checked)
                    }

                    if (subscribeFragment.parentFragment is SubscribeMonthlyFragment) {
                        (subscribeFragment.parentFragment as SubscribeMonthlyFragment).cancelText?.visibility =
                            View.INVISIBLE
                    }
                    subscribeFragment.binding.apply {
                        f.setBackgroundResource(R.drawable.shape_subs_radio_unselect)
                        c.setImageResource(R.drawable.ic_unchecked3)
                    }
                    subscribeFragment.binding.apply {
                        g.setBackgroundResource(R.drawable.shape_subs_radio_unselect)
                        d.setImageResource(R.drawable.ic_unchecked3)
                    }
                }

                BillingPeriod.YEARLY30Days -> {}
            }

            k.text = subscribeFragment.getString(R.string.sub_lifetime_title)
            i.text = value.monthlyPriceInfo.priceText
            h.text = value.monthlyPriceInfo.noteText
            if (value.monthlyPriceInfo.showDetailPrefix) {
                j.text = subscribeFragment.getString(
                    R.string.x_otherinfo_per_year,
                    StringDecoder.decode("", ""), value.monthlyPriceInfo.detailText
                )
            } else {
                j.text = value.monthlyPriceInfo.detailText
            }
        }
    }
}
