/*
 * Shows a bottom sheet with a close icon and a check button, each wired to its own click handler
 * in onViewCreated. The binding is built lazily on first read, which happens there, after the
 * layout is inflated.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.view.LambdaAction
import app.base.BaseBottomSheetDialog
import app.clicks.ClickDispatcher
import app.tasks.LazyProvider
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogFreeSpaceDriveBinding

class FreeSpaceDriveDialog : BaseBottomSheetDialog(null) {

    private val bindingLazy = lazy(LambdaAction(this, 6))
    /**
     * Default action until a caller assigns another one.
     */
    var callback: () -> Unit = LazyProvider(22)

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        bundle: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_free_space_drive, parent, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val binding = bindingLazy.value as DialogFreeSpaceDriveBinding

        binding.ivClose.setOnClickListener(ClickDispatcher(this, 27))

        val listener = ClickRouter(this, 4)
        binding.btnCheck.setOnClickListener(listener)
    }
}
