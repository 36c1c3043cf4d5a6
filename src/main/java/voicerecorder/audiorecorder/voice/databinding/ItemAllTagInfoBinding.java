/*
 * Binds the item_all_tag_info layout to its OutlineRoundFrameLayout root and its one required text
 * child, allAudioTagInfo. inflate creates the view tree, and bind checks the child and stores it.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.OutlineRoundFrameLayout;

public final class ItemAllTagInfoBinding implements ViewBinding {
    public final URTextView allAudioTagInfo;
    public final OutlineRoundFrameLayout root;

    public ItemAllTagInfoBinding(OutlineRoundFrameLayout outlineRoundFrameLayout, URTextView textView) {
        this.root = outlineRoundFrameLayout;
        this.allAudioTagInfo = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ItemAllTagInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemAllTagInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; addView attaches on request and needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_all_tag_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemAllTagInfoBinding bind(View view) {
        // A null result means the child was not found; bind then throws rather than return a
        // binding with a null field.
        URTextView allAudioTagInfo = (URTextView) AdSupportUtil.findChildViewById(R.id.allAudioTagInfo, view);
        if (allAudioTagInfo != null) {
            // The root is cast to OutlineRoundFrameLayout, and a root of another type throws
            // ClassCastException.
            return new ItemAllTagInfoBinding((OutlineRoundFrameLayout) view, allAudioTagInfo);
        }
        // The message is StringDecoder.decode's result followed by the allAudioTagInfo resource
        // name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(R.id.allAudioTagInfo)));
    }
}
