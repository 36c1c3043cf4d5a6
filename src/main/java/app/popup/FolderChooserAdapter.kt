/*
 * Binds each (folder name, item count) pair to a row of the folder chooser list. Rows are
 * highlighted by comparing their position with the selectedIndex that the owning ChooseFolderPopup
 * holds, and taps are sent back to that popup through ItemClickListener. The selection lives in
 * the popup, so a row only shows a new selection after it is rebound.
 */
package app.popup

import app.banner.ItemClickListener
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import voicerecorder.audiorecorder.voice.R
import androidx.core.content.ContextCompat

class FolderChooserAdapter(
    private val viewBlock: ChooseFolderPopup,
    dataList: ArrayList<Pair<String, Int>>,
) : BaseRecyclerAdapter<Pair<String, Int>>(R.layout.listitem_choose_folder, dataList) {

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        // When getItem returns null the row is left unbound, so a recycled holder keeps its
        // previous text and colors.
        val data = getItem(position) ?: return
        val folderName = data.first
        val count = data.second

        holder.setTextById(R.id.tv_name, folderName)
        holder.setTextById(R.id.tv_count, count.toString())

        // For example, with selectedIndex 2, row 2 gets a red name and a fully opaque count on a
        // color_FFFFFF_23242A background. Every other row gets a 0.8-alpha count on a translucent
        // gray background.
        if (position == viewBlock.selectedIndex) {
            holder.setTextColorById(R.id.tv_name, ContextCompat.getColor(viewBlock.context, R.color.font_red))
            holder.setTextColorById(R.id.tv_count, ContextCompat.getColor(viewBlock.context, R.color.color_23242A_FFFFFF))
            holder.setAlphaById(1f,R.id.tv_count)
            holder.setBackgroundById(R.id.tv_count, R.color.color_FFFFFF_23242A)
        } else {
            holder.setTextColorById(R.id.tv_name, ContextCompat.getColor(viewBlock.context, R.color.color_FFFFFF_23242A))
            holder.setTextColorById(R.id.tv_count, ContextCompat.getColor(viewBlock.context, R.color.color_FFFFFF_23242A))
            holder.setAlphaById( 0.8f,R.id.tv_count)
            holder.setBackgroundById(R.id.tv_count, R.color.bg_gray_8d94ad_alpha15)
        }

        // The listener captures the position at bind time, and that is the index the popup
        // receives.
        holder.itemView.setOnClickListener(ItemClickListener(position, 1, viewBlock))
    }
}
