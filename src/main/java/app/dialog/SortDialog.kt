/*
 * Bottom sheet for choosing a sort order. Settings2.sortOption packs a field and a direction into
 * one number from 0 to 7: even values check rbNewer and odd values check rbOlder, while the value
 * divided by 2 picks time, name, duration or size. onViewCreated attaches the group's change
 * listener first, then checks the buttons for the stored option and relabels the two direction
 * buttons for that field; cancel and ok get separate listeners.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import app.ui.view.BindingSupplier
import app.dispatch.CallbackDispatcher
import app.feedback.click.ViewClickDispatcher
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogSortBinding
import voicerecorder.audiorecorder.voice.util.Settings2

class SortDialog : BaseBottomSheetDialog() {

    /**
     * Created on first read by its supplier and cached; the first read comes in onViewCreated.
     */
    val binding: DialogSortBinding by lazy(BindingSupplier(this, 10) as () -> DialogSortBinding)

    /**
     * Receives the sort number; it starts as a default function object and can be reassigned.
     */
    var onSortChanged: (sortBy: Int) -> Unit = CallbackDispatcher(12) as (Int) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_sort, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is attached before the stored option is applied below, so it is already in
        // place while those checks are set.
        binding.rgSort.setOnCheckedChangeListener(SortOrderRadioListener(this))

        // Example: option 5 divided by 2 is 2, so duration is checked, and 5 is odd, so rbOlder is
        // checked, with the duration label pair. A value outside 0 to 7 leaves every button and
        // label unchanged.
        when (Settings2.sortOption) {
            0 -> {
                binding.rbTime.isChecked = true
                binding.rbNewer.isChecked = true

                binding.rbNewer.text = getString(2131886488)
                binding.rbOlder.text = getString(2131886489)
            }
            1 -> {
                binding.rbTime.isChecked = true
                binding.rbOlder.isChecked = true

                binding.rbNewer.text = getString(2131886488)
                binding.rbOlder.text = getString(2131886489)
            }
            2 -> {
                binding.rbName.isChecked = true
                binding.rbNewer.isChecked = true

                binding.rbNewer.text = getString(2131887001)
                binding.rbOlder.text = getString(2131887006)
            }
            3 -> {
                binding.rbName.isChecked = true
                binding.rbOlder.isChecked = true

                binding.rbNewer.text = getString(2131887001)
                binding.rbOlder.text = getString(2131887006)
            }
            4 -> {
                binding.rbDuration.isChecked = true
                binding.rbNewer.isChecked = true

                binding.rbNewer.text = getString(2131887004)
                binding.rbOlder.text = getString(2131887003)
            }
            5 -> {
                binding.rbDuration.isChecked = true
                binding.rbOlder.isChecked = true

                binding.rbNewer.text = getString(2131887004)
                binding.rbOlder.text = getString(2131887003)
            }
            6 -> {
                binding.rbSize.isChecked = true
                binding.rbNewer.isChecked = true

                binding.rbNewer.text = getString(2131887005)
                binding.rbOlder.text = getString(2131887002)
            }
            7 -> {
                binding.rbSize.isChecked = true
                binding.rbOlder.isChecked = true

                binding.rbNewer.text = getString(2131887005)
                binding.rbOlder.text = getString(2131887002)
            }
        }

        // Cancel and ok use different listener objects.
        binding.btnCancel.setOnClickListener(ClickDispatcher2(this, 17))

        binding.btnOk.setOnClickListener(ViewClickDispatcher(this, 27))
    }
}
