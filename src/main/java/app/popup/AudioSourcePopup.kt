/*
 * Builds a full-width drop-down that lists three audio sources and marks the one equal to current.
 * SourceAdapter binds each row's label and colour. SourceItemClick, used as the adapter's click
 * listener, closes the popup and passes on a source only if it differs from current. However the
 * popup closes, onDismissAction runs.
 */
package app.popup

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity
import voicerecorder.audiorecorder.voice.databinding.PopupAudioSourceBinding
import voicerecorder.audiorecorder.voice.util.AudioSource

/** The audio-source screen's drop-down: the sources the screen switches between, the current one marked. */
class AudioSourcePopup(val activity: AudioSourceConfigActivity, val current: Any?) : PopupWindow(activity) {
    /**
     * The caller replaces this; by default it does nothing.
     */
    var onDismissAction: () -> Any? = {}
    val adapter = SourceAdapter()

    init {
        val binding = PopupAudioSourceBinding.inflate(LayoutInflater.from(activity))
        contentView = binding.root
        val list = binding.root.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        // A background drawable is set so that touches outside the popup can close it on older
        // platform versions.
        setBackgroundDrawable(ColorDrawable())
        // Focusable, so the popup receives back presses and key input while it shows.
        isFocusable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setOnDismissListener { onDismissAction() }
    }

    inner class SourceAdapter : BaseRecyclerAdapter<AudioSource>(
        R.layout.item_audio_source,
        listOf(AudioSource.InternalAudio, AudioSource.InternalAudioWithMicrophone, AudioSource.Bluetooth)
    ) {
        /**
         * Delegates to the base adapter's itemClickListener property, so reads and writes both go
         * to that one field.
         */
        var onItemClick by ::itemClickListener

        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val source = getItem(position) ?: return
            holder.setTextById(R.id.tv_label, source.getStringRep(activity))
            // Uses equality with current, so if current is not one of these sources, no row is
            // marked red.
            val color = if (source == current) R.color.font_red else R.color.color_FFFFFF_23242A
            holder.setTextColorById(R.id.tv_label, ContextCompat.getColor(activity, color))
            // The lottie_vip view is hidden on every row.
            holder.setGoneById(R.id.lottie_vip, true)
        }
    }
}

/** A tap on a source: the drop-down closes and a different source goes to [onSelected]. */
class SourceItemClick(val popup: AudioSourcePopup, val onSelected: playlist.search.LambdaDispatcher) : BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Dismisses first, so the popup closes even when the item is null or is the same source.
     */
    override fun onItemClick(position: Int, view: android.view.View) {
        popup.dismiss()
        val source = popup.adapter.getItem(position) ?: return
        if (source != popup.current) onSelected.invoke(source)
    }
}
