/*
 * Shows a bottom sheet saying no purchase was found, with one button that closes it. checkPurchase
 * queries subscription products through BillingFlags and shows this sheet on the activity's
 * fragment manager only when the query's first callback reports false.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogPurchaseFailBinding

class PurchaseFailDialog() : BaseBottomSheetDialog(null) {
    /**
     * Bound from requireView, so the first access must come after onCreateView. onViewCreated is
     * the first use.
     */
    private val binding = lazy(LazyThreadSafetyMode.NONE) {
        DialogPurchaseFailBinding.bind(requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_purchase_fail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.value.btnAllow.setOnClickListener {
            dismiss()
        }
    }

    constructor(activity: androidx.fragment.app.FragmentActivity) : this()

    /** Restore: asks the store for the user's purchases; when none is found this dialog says so. */
    fun checkPurchase(activity: androidx.fragment.app.FragmentActivity) =
        app.subscribe.BillingFlags.queryProducts(activity, "subs", { if (!it) show(activity.supportFragmentManager, null) }, {})
}
