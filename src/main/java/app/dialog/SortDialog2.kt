/*
 * Lets the user pick a sort field (name, time, duration or size) and a direction, using the field
 * radio buttons and the rbNewer/rbOlder pair. On opening, the stored SharedPreferenceUtils.sortBy
 * value preselects both choices. The rgSort listener relabels the direction pair to match the
 * chosen field. OK turns the field and direction into an Int code, passes it to
 * onSortOptionSelected, saves it back to sortBy and dismisses.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogSortBinding
import voicerecorder.audiorecorder.voice.util.SharedPreferenceUtils

class SortDialog2() : BaseBottomSheetDialog(null) {

    /**
     * These codes are what sortBy stores. rbNewer maps to MODIFIED_H_TO_L (0) for time, but to the
     * L_TO_H code for name (2), duration (4) and size (6).
     */
    companion object {
        const val NAME_L_TO_H = 2
        const val NAME_H_TO_L = 3
        const val MODIFIED_H_TO_L = 0
        const val MODIFIED_L_TO_H = 1
        const val DURATION_L_TO_H = 4
        const val DURATION_H_TO_L = 5
        const val SIZE_L_TO_H = 6
        const val SIZE_H_TO_L = 7
    }

    /**
     * Read once, on first access, during onViewCreated. A value that matches no code leaves both
     * choices as the layout set them.
     */
    private val defaultSortBy: Int by lazy { SharedPreferenceUtils.sortBy }
    var onSortOptionSelected: (Int) -> Unit = {}
    /**
     * Bound lazily through requireView(), so it can only be read after onCreateView has returned.
     */
    val binding by lazy { DialogSortBinding.bind(requireView()) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_sort, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the four field ids relabel the pair, and any other id is ignored. rbNewer always
        // gets the first label of the field, for example A to Z for name.
        binding.rgSort.setOnCheckedChangeListener { _, checkId ->

            when (checkId) {
                R.id.rb_name -> {
                    binding.rbNewer.text = getString(R.string.sort_a_to_z)
                    binding.rbOlder.text = getString(R.string.sort_z_to_a)
                }

                R.id.rb_time -> {
                    binding.rbNewer.text = getString(R.string.sort_newest_to_oldest)
                    binding.rbOlder.text = getString(R.string.sort_oldest_to_newest)
                }

                R.id.rb_duration -> {
                    binding.rbNewer.text = getString(R.string.sort_shortest_to_longest)
                    binding.rbOlder.text = getString(R.string.sort_longest_to_shortest)
                }

                R.id.rb_size -> {
                    binding.rbNewer.text = getString(R.string.sort_smaller_to_bigger)
                    binding.rbOlder.text = getString(R.string.sort_bigger_to_smaller)
                }
            }
        }
        // Sets both the field and the direction, and writes the labels directly, so the labels
        // match even when the listener is not triggered.
        when (defaultSortBy) {
            // Here rbOlder means Z to A. NAME_H_TO_L is the only name code that selects it.
            NAME_H_TO_L -> {
                binding.rbName.isChecked = true
                binding.rbOlder.isChecked = true
                binding.rbNewer.text = getString(R.string.sort_a_to_z)
                binding.rbOlder.text = getString(R.string.sort_z_to_a)
            }

            NAME_L_TO_H -> {
                binding.rbName.isChecked = true
                binding.rbNewer.isChecked = true
                binding.rbNewer.text = getString(R.string.sort_a_to_z)
                binding.rbOlder.text = getString(R.string.sort_z_to_a)
            }

            // Here rbNewer means newest first, so MODIFIED_H_TO_L (0) checks rbNewer and
            // MODIFIED_L_TO_H (1) checks rbOlder.
            MODIFIED_H_TO_L -> {
                binding.rbTime.isChecked = true
                binding.rbNewer.isChecked = true
                binding.rbNewer.text = getString(R.string.sort_newest_to_oldest)
                binding.rbOlder.text = getString(R.string.sort_oldest_to_newest)
            }

            MODIFIED_L_TO_H -> {
                binding.rbTime.isChecked = true
                binding.rbOlder.isChecked = true
                binding.rbNewer.text = getString(R.string.sort_newest_to_oldest)
                binding.rbOlder.text = getString(R.string.sort_oldest_to_newest)
            }

            DURATION_H_TO_L -> {
                binding.rbDuration.isChecked = true
                binding.rbOlder.isChecked = true
                binding.rbNewer.text = getString(R.string.sort_shortest_to_longest)
                binding.rbOlder.text = getString(R.string.sort_longest_to_shortest)
            }

            // Here rbNewer means shortest first, which pairs it with DURATION_L_TO_H.
            DURATION_L_TO_H -> {
                binding.rbDuration.isChecked = true
                binding.rbNewer.isChecked = true
                binding.rbNewer.text = getString(R.string.sort_shortest_to_longest)
                binding.rbOlder.text = getString(R.string.sort_longest_to_shortest)
            }

            SIZE_H_TO_L -> {
                binding.rbSize.isChecked = true
                binding.rbOlder.isChecked = true
                binding.rbNewer.text = getString(R.string.sort_smaller_to_bigger)
                binding.rbOlder.text = getString(R.string.sort_bigger_to_smaller)
            }

            // Here rbNewer means smaller first, which pairs it with SIZE_L_TO_H.
            SIZE_L_TO_H -> {
                binding.rbSize.isChecked = true
                binding.rbNewer.isChecked = true
                binding.rbNewer.text = getString(R.string.sort_smaller_to_bigger)
                binding.rbOlder.text = getString(R.string.sort_bigger_to_smaller)
            }
        }


        // Cancel closes the sheet without calling the callback or saving.
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // The fields are checked in order (time, name, duration, size) and the first checked one
        // wins. If none is checked, nothing is reported or saved, but the sheet still closes.
        binding.btnOk.setOnClickListener {
            if (binding.rbTime.isChecked) {
                // With time and rbOlder checked, the code is MODIFIED_L_TO_H (1).
                val sortedBy = if (binding.rbNewer.isChecked) MODIFIED_H_TO_L else MODIFIED_L_TO_H
                // The callback runs before the new value is saved, so during the callback sortBy
                // still holds the old code.
                onSortOptionSelected(sortedBy)
                SharedPreferenceUtils.sortBy = sortedBy
            } else if (binding.rbName.isChecked) {
                // With name and rbNewer checked, the code is NAME_L_TO_H (2), which matches the A
                // to Z label.
                val sortedBy = if (binding.rbNewer.isChecked) NAME_L_TO_H else NAME_H_TO_L
                onSortOptionSelected(sortedBy)
                SharedPreferenceUtils.sortBy = sortedBy
            } else if (binding.rbDuration.isChecked) {
                // With duration and rbOlder checked, the code is DURATION_H_TO_L (5).
                val sortedBy = if (binding.rbNewer.isChecked) DURATION_L_TO_H else DURATION_H_TO_L
                onSortOptionSelected(sortedBy)
                SharedPreferenceUtils.sortBy = sortedBy
            } else if (binding.rbSize.isChecked) {
                // With size and rbNewer checked, the code is SIZE_L_TO_H (6).
                val sortedBy = if (binding.rbNewer.isChecked) SIZE_L_TO_H else SIZE_H_TO_L
                onSortOptionSelected(sortedBy)
                SharedPreferenceUtils.sortBy = sortedBy
            }
            // Closes the sheet whatever was selected.
            dismiss()
        }
    }

}
