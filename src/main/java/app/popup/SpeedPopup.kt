/*
 * Presents speed choices in a popup list and highlights the current speed in red. It shares a
 * global open-popup counter in AppState, raising it on construction and lowering it on dismiss.
 * Taps go through SpeedItemClickListener, which reads back this popup's currentSpeed and
 * onSpeedSelected.
 */
package app.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.clicks.AppState
import app.recording.model.DialogDataF
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class SpeedPopup(
    val context: Context,
    val speeds: ArrayList<DialogDataF>,
    val currentSpeed: Float,
    val onSpeedSelected: (DialogDataF) -> Unit
) : PopupWindow(context) {

    init {
        val adapter = SpeedAdapter()
        adapter.itemClickListener = SpeedItemClickListener(this, adapter)


        // The count rises at construction, not at show, so a popup that was built but never shown
        // still holds a count until dismiss is called.
        AppState.openPopupCount = AppState.openPopupCount + 1


        val inflate = LayoutInflater.from(context).inflate(R.layout.popup_speed, null)
        contentView = inflate

        // 添加RecyclerView
        val recyclerView:RecyclerView = inflate.findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        setBackgroundDrawable(ColorDrawable())
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true

        val psdp75: Int = RecorderUtils.dimenPx(R.dimen.dp_75, context)

        width = psdp75

        val psdp34: Int = RecorderUtils.dimenPx(R.dimen.dp_34, context)
        // Height is the number of rows times the row dimen, plus two padding dimens. Example: if
        // the dimens resolve to 34, 18 and 20 px, five speeds give 5 × 34 + 18 + 20 = 208 px.
        val i = speeds.size.times(psdp34)
        val psdp18: Int = RecorderUtils.dimenPx(R.dimen.dp_18, context)
        val i1 = i.plus(psdp18)
        val psdp20: Int = RecorderUtils.dimenPx(R.dimen.dp_20, context)
        val newPopupHeight = i1.plus(psdp20)

        height = newPopupHeight
    }


    inner class SpeedAdapter : BaseRecyclerAdapter<DialogDataF>(R.layout.listitem_speed,
        speeds) {

        override fun bindItem(holder: BaseViewHolder, i: Int) {
            val item = getItem(i)
            item?.let { speedItem ->
                holder.setTextById(R.id.tv_speed, speedItem.label)
                // Highlighting uses exact float equality, the same test SpeedItemClickListener
                // uses to skip reselecting the current speed.
                val color = if (currentSpeed == speedItem.speed) ContextCompat.getColor(context, R.color.font_red) else ContextCompat.getColor(context, R.color.color_FFFFFF_23242A)
                holder.setTextColorById(R.id.tv_speed, color)
            }
        }


    }


    override fun dismiss() {
        super.dismiss()
        val count = AppState.openPopupCount
        // The guard keeps the shared counter from going negative when dismiss runs more than once.
        if (count > 0) {
            AppState.openPopupCount = count - 1
        }
    }

}
