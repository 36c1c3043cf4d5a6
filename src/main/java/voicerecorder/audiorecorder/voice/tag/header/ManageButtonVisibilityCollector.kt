/*
 * Maps the main screen's filter mode to the header's manage controls: in MultiChoose mode both the
 * mask and the manage button are hidden, and in every other mode both are shown.
 */
package voicerecorder.audiorecorder.voice.tag.header

import androidx.core.view.isGone
import androidx.core.view.isVisible
import playlist.MainViewModel

class ManageButtonVisibilityCollector(private val fragment: MainTagHeaderFragment) {
    suspend operator fun invoke(r: MainViewModel.FilterOptions) {
        when (r.mode) {
            MainViewModel.FilterMode.MultiChoose -> {
                fragment.viewBinding.mask.isGone = true
                fragment.viewBinding.navigationToTagManagerContainer.isGone = true
            }

            else -> {
                fragment.viewBinding.mask.isVisible = true
                fragment.viewBinding.navigationToTagManagerContainer.isVisible = true
            }
        }
    }
}
