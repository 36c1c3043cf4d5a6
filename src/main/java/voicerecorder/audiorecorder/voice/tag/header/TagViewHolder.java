/*
 * View holder for a single tag item view; it binds ItemSingleTagBinding to the item view once in
 * the constructor and exposes it as binding.
 */
package voicerecorder.audiorecorder.voice.tag.header;

import static strings.StringDecoder.decode;

import android.view.View;

import app.base.BaseViewHolder;

import voicerecorder.audiorecorder.voice.databinding.ItemSingleTagBinding;

public final class TagViewHolder extends BaseViewHolder {
    public final ItemSingleTagBinding binding;

    public TagViewHolder(View view) {
        super(view);
        // Binding happens once per holder, so later updates reuse the same view references.
        ItemSingleTagBinding bind = ItemSingleTagBinding.bind(view);
        decode("", "");
        this.binding = bind;
    }
}
