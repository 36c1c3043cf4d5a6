/*
 * Binds the fragment's already created root view as the drive single-choose binding, so
 * requireView must succeed first.
 */
package app.dialog

import androidx.fragment.app.Fragment
import voicerecorder.audiorecorder.voice.databinding.DialogDriveSingleChooseBinding

class BindingFactory : (Fragment) -> DialogDriveSingleChooseBinding {
    override fun invoke(self: Fragment): DialogDriveSingleChooseBinding {
        val view = self.requireView()
        return DialogDriveSingleChooseBinding.bind(view)
    }
}
