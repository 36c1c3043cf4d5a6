/*
 * Shows three subscription options and keeps their look in step with a view model shared across
 * the activity. Clicks only ask the view model to change plan; the highlighting is redrawn
 * afterwards by SubscribeTypeUpdater, which collects the view model's state flow for as long as
 * the fragment's lifecycle scope is alive.
 */
package app.subscribe

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.subscription.SubscribeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import playlist.SubscribeMonthlyFragment
import app.binding.viewBinding
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ComponentSubscribeTypeChooseTest3Binding

class SubscribeTypeChooseFragment : BaseFragment(R.layout.component_subscribe_type_choose_test_3) {
    val binding by viewBinding { ComponentSubscribeTypeChooseTest3Binding.bind(it.requireView()) }
    @get:JvmName("viewModelLazy")
    private val viewModel by lazy {
        // Scoped to the activity, so sibling fragments in the same activity see the same plan
        // state.
        ViewModelProvider(requireActivity())[SubscribeViewModel::class.java]
    }
    fun getViewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            rbMonthly.setOnClickListener {
                viewModel.subscribeMonthly()
            }
            rbLife.setOnClickListener {
                viewModel.subscribeLifetime()
            }
            rbYear.setOnClickListener {
                viewModel.subscribeYearly()
            }
        }

        // collectLatest abandons an unfinished redraw when a newer state arrives, so only the
        // latest state is drawn.
        lifecycleScope.launch {
            viewModel?.stateFlow?.collectLatest(SubscribeTypeUpdater(this@SubscribeTypeChooseFragment, binding)::emit)
        }
    }

    // Deselects the lifetime option and shows the parent's cancel hint again.
    fun resetRadioState() {
        binding.rbLife.setBackgroundResource(R.drawable.shape_subs_radio_unselect)
        binding.apply {
            cbLife.setImageResource(R.drawable.ic_unchecked3)
        }
        // The cancel hint exists only when this fragment is nested in a SubscribeMonthlyFragment;
        // elsewhere this step is skipped.
        if (parentFragment is SubscribeMonthlyFragment) {
            (parentFragment as SubscribeMonthlyFragment).cancelText?.visibility = View.VISIBLE
        }
    }

}
