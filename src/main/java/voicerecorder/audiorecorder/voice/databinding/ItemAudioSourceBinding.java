/*
 * Binds the item_audio_source layout and exposes only its FrameLayout root. bind requires three
 * children, lottie_vip, select_bg and tv_label, before it builds the binding. inflate builds the
 * tree and then delegates to bind.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundFrameLayout;

public final class ItemAudioSourceBinding implements ViewBinding {
    public final FrameLayout root;

    public ItemAudioSourceBinding(FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ItemAudioSourceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemAudioSourceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView means a true attachToParent
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_audio_source, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemAudioSourceBinding bind(View view) {
        // id moves ahead of each lookup, so the exception names the first child not found. For
        // example, if lottie_vip is found but select_bg is not, the message names select_bg.
        int id = R.id.lottie_vip;
        // All three children are checked for presence and type but not stored.
        if (((LottieAnimationView) AdSupportUtil.findChildViewById(R.id.lottie_vip, view)) != null) {
            id = R.id.select_bg;
            if (((RoundFrameLayout) AdSupportUtil.findChildViewById(R.id.select_bg, view)) != null) {
                id = R.id.tv_label;
                if (((URTextView) AdSupportUtil.findChildViewById(R.id.tv_label, view)) != null) {
                    // The root is cast to FrameLayout, so a root of another type fails with
                    // ClassCastException.
                    return new ItemAudioSourceBinding((FrameLayout) view);
                }
            }
        }
        // The message is StringDecoder.decode's result with the failing id's resource name added
        // to its end.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }
}
