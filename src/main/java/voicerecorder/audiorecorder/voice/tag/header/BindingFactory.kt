/*
 * Supplies the view-binding factory that binds the tag header layout to a fragment's already
 * created root view.
 */
package voicerecorder.audiorecorder.voice.tag.header

import androidx.fragment.app.Fragment
import voicerecorder.audiorecorder.voice.databinding.FragmentMainTagHeaderBinding

class BindingFactory : (Fragment) -> FragmentMainTagHeaderBinding {
    override fun invoke(fragment: Fragment) = FragmentMainTagHeaderBinding.bind(fragment.requireView())
}
