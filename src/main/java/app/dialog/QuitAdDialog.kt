/*
 * A bottom-sheet dialog that shows an ad from ExporterX in a container, then wires a cancel button
 * and a leave button to shared dispatcher listeners. The binding and the ad container come from
 * lazy suppliers, so the first read in onViewCreated creates them. On dismiss the container's
 * views are removed before the base class finishes dismissal.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ads.exit.ExporterX
import app.background.ActionClickListener
import app.base.BaseBottomSheetDialog
import app.dispatch.FunctionDispatcher
import app.ui.view.BindingSupplier
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogQuitAdBinding

class QuitAdDialog : BaseBottomSheetDialog(null) {

    /**
     * Starts as a FunctionDispatcher function with kind 18; callers can assign their own handler.
     */
    var resultCallback: (Boolean) -> Unit = FunctionDispatcher(18) as (Boolean) -> Unit
    val bindingLazy = lazy(ViewFactory(this, 6))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This first read of the container creates it before the ad is placed.
        ExporterX.instance.showAd(adContainerLazy.value as LinearLayout)
        val value = bindingLazy.value
        val binding = value as DialogQuitAdBinding
        binding.btnCancel.setOnClickListener(ClickDispatcher(this, 3))
        val leaveListener = ActionClickListener(this, 13)
        binding.btnLeave.setOnClickListener(leaveListener)
    }

    val adContainerLazy = lazy(BindingSupplier(this, 7))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_quit_ad, container, false)
    }

    /**
     * Clears the ad views from the container before the base dismissal runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (adContainerLazy.value as LinearLayout).removeAllViews()
        super.onDismiss(dialog)
    }
}
