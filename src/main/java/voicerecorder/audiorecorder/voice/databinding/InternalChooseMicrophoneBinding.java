/*
 * Binds the internal_choose_microphone layout and keeps only its RoundLinearLayout root. inflate
 * builds the tree, and bind checks that a microphone_switch child exists before returning the
 * binding.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;

public final class InternalChooseMicrophoneBinding implements ViewBinding {
    public final RoundLinearLayout root;

    public InternalChooseMicrophoneBinding(RoundLinearLayout roundLinearLayout) {
        this.root = roundLinearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static InternalChooseMicrophoneBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static InternalChooseMicrophoneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.internal_choose_microphone, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static InternalChooseMicrophoneBinding bind(View view) {
        // The cast comes before the check, so a root of another type fails with ClassCastException
        // even when the child is present.
        RoundLinearLayout roundLinearLayout = (RoundLinearLayout) view;
        // The switch is required but not stored; callers reach it through root.
        if (((AppCompatCheckBox) AdSupportUtil.findChildViewById(R.id.microphone_switch, view)) != null) {
            return new InternalChooseMicrophoneBinding(roundLinearLayout);
        }
        // There is only one required id, so no tracking variable is needed, and the message names
        // microphone_switch directly.
        String message = StringDecoder.decode("", "");
        throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.microphone_switch)));
    }
}
