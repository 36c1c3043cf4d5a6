/*
 * Builds a small popup for a multi-selection of audio items with two entries, a favorite toggle
 * and a merge. Each entry runs a caller-supplied callback and then closes the popup. The toggle's
 * label depends on the selection, and the merge entry acts only when more than one item is chosen.
 * After layout, both entries are widened to the same width.
 */
package app.popup

import app.dispatch.DispatchFunction0
import app.base.DimPopupWindow
import app.audio.chunk.AudioEntity
import app.lambdas.UiActionRunner
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ViewMultiChooseMorePopupBinding
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class MultiChooseMorePopup(
    val context: Context,
    val items: ArrayList<*>,
    val onControl: UiActionRunner,
    val listener: DispatchFunction0
) : DimPopupWindow(context) {
    /**
     * This is an unchecked cast, so elements are type-checked only when one is read as
     * AudioEntity.
     */
    val selectedItems get() = items as List<AudioEntity>
    val options get() = onControl
    init {
        val inflate =
            ViewMultiChooseMorePopupBinding.inflate(LayoutInflater.from(context), null, false)
        val root = inflate.root
        contentView = root
        // With no items, the popup dismisses itself during construction, but the size and touch
        // settings below are still applied.
        if (items.isEmpty()) {
            dismiss()
        } else {
            // The unfavorite label appears only for exactly one item whose tag is empty. Any
            // larger selection, or a single tagged item, shows the favorite label.
            val string =
                if (items.size == 1 && (items[0] as AudioEntity).tag.isEmpty()) context
                    .getString(R.string.multi_choose_all_unfavorite) else context
                    .getString(R.string.multi_choose_all_favorite)

            inflate.tvChooseTag.text = string

            val selectTag = items.size > 1

            inflate.tvMerge.apply {
                if (!selectTag) {
                    // Merging needs more than one item, so the entry is shown greyed out
                    val i = R.drawable.ic_more_merge
                    val drawable = ContextCompat
                        .getDrawable(this.context, i)?.mutate()?.also {
                            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                            it.setTint(ContextCompat.getColor(this.context, R.color.bg_gray_808495_alpha50))
                        }
                    if (!RecorderUtils.isRtl(this.context)) {
                        setCompoundDrawables(drawable, null, null, null)
                    } else {
                        setCompoundDrawables(null, null, drawable, null)
                    }
                    setTextColor(ContextCompat.getColor(context, R.color.bg_gray_808495_alpha50))
                }
                // The listener is always set but acts only when selectTag is true, so tapping
                // merge with one item does nothing and leaves the popup open.
                setOnClickListener {
                    if (selectTag) {
                        listener.invoke()
                        dismiss()
                    }
                }
            }

            inflate.tvChooseTag.setOnClickListener {
                onControl.invoke()
                dismiss()
            }
            // Widths are read inside post, after the first layout pass, when they are no longer
            // zero. Example: widths of 120 and 90 px both become 120.
            root.post {
                val maxWidth = maxOf(inflate.tvChooseTag.width, inflate.tvMerge.width)
                inflate.tvChooseTag.width = maxWidth
                inflate.tvMerge.width = maxWidth
            }
        }

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.PopupAnimation_alpha

        isFocusable = true
        isOutsideTouchable = true
    }
}
