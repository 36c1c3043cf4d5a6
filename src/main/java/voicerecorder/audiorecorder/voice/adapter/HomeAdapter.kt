/*
 * Binds each PageItem into a home list row and then adjusts that row's layout. It sets the poster,
 * title, description and four audio property texts, and re-chains the description and format rows
 * depending on whether the description is empty. When DebugFlags.isTablet() is true it widens side
 * padding, resizes the poster and record images and sets text margins. On screens of 240 dpi or
 * less it pads the four property texts. Every adjustment runs inside bindItem each time a row is
 * bound.
 */
package voicerecorder.audiorecorder.voice.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import s7.PageItem
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.base.BaseAdapter
import voicerecorder.audiorecorder.voice.base.BaseViewHolder
import x7.DebugFlags
import x7.FormatUtils

/**
 * Row adapter over listitem_home; only bindItem is overridden, so item storage and click wiring
 * come from BaseAdapter.
 */
class HomeAdapter : BaseAdapter<PageItem>(
    R.layout.listitem_home
) {

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        // getItem is nullable; on null the text binding and constraint swap are skipped, but the
        // tablet and density blocks below still run because they sit outside this apply.
        getItem(position)?.apply {
            (holder.getView(R.id.iv_poster) as ImageView).setImageResource(this.posterRes)
            holder.setText2(R.id.tv_title, this.title)
            holder.setText2(R.id.tv_desc, this.desc)
            holder.setText2(R.id.tv_format, this.format)
            holder.setText2(R.id.tv_audio_channel, this.audioChannel)
            holder.setText2(R.id.tv_sample_rate, this.sampleRate)
            holder.setText2(R.id.tv_bit_rate, this.bitRate)

            val descTxt = holder.getView(R.id.tv_desc) as TextView
            val formatTxt = holder.getView(R.id.tv_format) as TextView

            // Without a description the format row moves up under the title
            if (this.desc.isNotEmpty()) {
                (descTxt.layoutParams as ConstraintLayout.LayoutParams).topToBottom =
                    R.id.tv_title
                (formatTxt.layoutParams as ConstraintLayout.LayoutParams).topToBottom =
                    R.id.tv_desc
            } else {
                (formatTxt.layoutParams as ConstraintLayout.LayoutParams).topToBottom =
                    R.id.tv_title
                (descTxt.layoutParams as ConstraintLayout.LayoutParams).topToBottom =
                    R.id.tv_format
            }
        }

        // Recycled holders pass through here on every bind, so these sizes are simply reassigned
        // each time rather than checked first.
        if (DebugFlags.isTablet()) {
            val container = holder.getView(R.id.container) as ConstraintLayout
            val padding = FormatUtils.dimenToPx(container.context, R.dimen.dp_10)
            // Only left and right padding change; the current top and bottom padding are passed
            // back unchanged.
            container.setPadding(padding, container.paddingTop, padding, container.paddingBottom)

            with(holder.getView(R.id.iv_poster) as ImageView) {
                (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = FormatUtils.dimenToPx(this@with.context, R.dimen.dp_112)
                    height = FormatUtils.dimenToPx(this@with.context, R.dimen.dp_84)
                }.apply {
                    // The params object is mutated in place, then reassigned so the view requests
                    // a new layout with the changed size.
                    this@with.layoutParams = this
                }
            }

            with(holder.getView(R.id.tv_desc) as TextView) {
                (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = FormatUtils.dimenToPx(this@with.context, R.dimen.dp_2)
                }.apply {
                    this@with.layoutParams = this
                }
            }

            with(holder.getView(R.id.tv_format) as TextView) {
                (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = FormatUtils.dimenToPx(this@with.context, R.dimen.dp_4)
                }.apply {
                    this@with.layoutParams = this
                }
            }

            with(holder.getView(R.id.iv_record) as ImageView) {
                (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = FormatUtils.dimenToPx(this@with.context, R.dimen.dp_60)
                    height = FormatUtils.dimenToPx(this@with.context, R.dimen.dp_60)
                }.apply {
                    this@with.layoutParams = this
                }
            }
        }

        // 240 is Android's high-density bucket, so low and high density screens both take this
        // branch and get padding from R.dimen.dp_3 on all four sides of each property text.
        if (holder.itemView.context.resources.displayMetrics.densityDpi <= 240) {
            val padding = FormatUtils.dimenToPx(holder.itemView.context, R.dimen.dp_3)
            intArrayOf(
                R.id.tv_format,
                R.id.tv_audio_channel,
                R.id.tv_sample_rate,
                R.id.tv_bit_rate
            ).forEach {
                (holder.getView(it) as TextView)
                    .setPadding(padding, padding, padding, padding)
            }
        }
    }
}
