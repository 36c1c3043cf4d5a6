/*
 * Shows a centered dialog over the view_choose_mode layout and stretches it to the full window
 * height. The binding wraps the root view that onCreateView already inflated, so it can be used
 * only after that view exists. Touches outside the dialog do not cancel it. Instead, onStart
 * attaches a BackNavTouchListener to the root view.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.backnav.BackNavTouchListener
import app.base.BaseDialogFragment
import app.binding.viewBinding
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ViewChooseModeBinding

class ChooseModeDialog : BaseDialogFragment() {

    override fun getGravity() = Gravity.CENTER

    private val binding by viewBinding(ChooseModeBindingFactory())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.view_choose_mode, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Setting the height to MATCH_PARENT makes the window fill the screen vertically,
            // while the CENTER gravity positions it.
            attributes = attributes.apply { height = WindowManager.LayoutParams.MATCH_PARENT }
        }
        dialog?.setCanceledOnTouchOutside(false)

        // Reading binding here is valid because the binding calls requireView(), and by onStart
        // the view from onCreateView exists.
        binding.root.setOnTouchListener(BackNavTouchListener(this, 2))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setExpanded(false)
    }


    /**
     * Binds to the view that is already inflated instead of inflating a second one, so it must
     * only run after onCreateView has returned a view.
     */
    class ChooseModeBindingFactory : (Fragment) -> ViewChooseModeBinding {
        override fun invoke(fragment: Fragment): ViewChooseModeBinding =
            ViewChooseModeBinding.bind(fragment.requireView())
    }

}
