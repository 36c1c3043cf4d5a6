/*
 * Shows a bottom sheet that cannot be cancelled and lists noise-reduction effects as a checklist.
 * Tapping a row flips that effect's checked flag and redraws only that row's icon. The send button
 * turns red with white text while any effect is checked, and gray otherwise. The effect list comes
 * lazily from a DeleteAction instance, and the cancel and send buttons use wrapped click objects
 * that hold this dialog.
 */
package app.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.DeleteAction
import app.base.BaseBottomSheetDialog
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.clicks.ClickDispatcher
import app.compat.ContextColors
import app.listeners.WrappedClickView
import app.viewbinding.viewBinding
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogDiscardNoiseReductionBinding
import voicerecorder.audiorecorder.voice.util.Settings2

class DiscardNoiseReductionDialog : BaseBottomSheetDialog(null) {


    /**
     * The binding is built from requireView(), so it can only be read once the view exists; the
     * click listener set in init reads it only when a row is tapped, which is after the view is
     * created.
     */
    private val binding: DialogDiscardNoiseReductionBinding by viewBinding(this) {
        DialogDiscardNoiseReductionBinding.bind(
            it.requireView()
        )
    }

    /**
     * Defaults to a no-op, so callers assign it before showing the dialog if they need the result.
     */
    var onResult: (Boolean) -> Unit = {}
    val adapter = EffectAdapter(R.layout.listitem_discard_noise_reduction)

    /**
     * The list is created on first access, which is the setData call in onViewCreated; the item
     * click handler then scans the same property's checked flags.
     */
    @Suppress("UNCHECKED_CAST")
    val effects: ArrayList<NoiseReductionEffect> by lazy(
        DeleteAction(this, 23) as () -> ArrayList<NoiseReductionEffect>
    )

    companion object

    /**
     * checked is a var so a tap can toggle the item in place without replacing it in the list.
     */
    data class NoiseReductionEffect(
        val displayName: String,
        val gaName: String,
        var checked: Boolean = false,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.dialog_discard_noise_reduction,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This global setting is written every time the view is created, not only on first show.
        Settings2.showRedeemIapInNavMenu =
            true
        // Back presses and outside taps no longer dismiss the sheet, so only the buttons can close
        // it.
        isCancelable = false
        binding.recyclerView.layoutManager =
            LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        adapter.setData(effects)
        binding.ivCancel.setOnClickListener(WrappedClickView(this, 18))

        binding.btnSend.setOnClickListener(ClickDispatcher(this, 26))
    }


    /**
     * Binds each row's title and check icon from the item's checked flag; the drawable pair must
     * match the one in the click listener, or rebinding would show a different state.
     */
    inner class EffectAdapter(viewTypeId: Int) :
        BaseRecyclerAdapter<NoiseReductionEffect>(viewTypeId) {
        override fun bindItem(
            viewHolder: BaseViewHolder,
            i: Int,
        ) {
            // A null item, for example an out-of-range position, leaves the row unbound.
            val item = getItem(i) ?: return
            viewHolder.setTextById(
                R.id.tv_title, item.displayName
            )
            val ivCheckedDraw =
                if (item.checked) R.drawable.ic_checked4 else R.drawable.ic_unchecked2
            viewHolder.setImageResourceById(
                R.id.iv_check,
                ivCheckedDraw
            )
        }
    }

    /**
     * The listener is attached at construction, before any view exists, so it must not touch the
     * binding until a click arrives.
     */
    init {
        adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                val item = adapter.getItem(position) ?: return
                item.checked = !item.checked
                // Only the tapped row's icon is updated, without notifying the adapter, so other
                // rows are not rebound.
                val ivCheck = view.findViewById<ImageView>(R.id.iv_check)
                ivCheck?.setImageResource(if (item.checked) R.drawable.ic_checked4 else R.drawable.ic_unchecked2)
                val checkedEffects = effects
                val btnSend = binding.btnSend
                // For example, checking one of three effects makes the button red with white text,
                // and unchecking the last checked one makes it gray again.
                if (checkedEffects.any { it.checked }) {
                    btnSend.rvBackgroundColor = ContextColors.getColor(
                        view.context,
                        R.color.bg_red
                    )
                    btnSend.setTextColor(Color.WHITE)
                } else {
                    btnSend.rvBackgroundColor = ContextColors.getColor(
                        view.context,
                        R.color.bg_gray_808495_alpha20
                    )
                    btnSend.setTextColor(
                        ContextColors.getColor(
                            view.context,
                            R.color.bg_gray_707071
                        )
                    )
                }
            }
        }
    }
}
