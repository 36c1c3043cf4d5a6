/*
 * Wraps the shortcut screen's FrameLayout root without any child lookups: inflate builds
 * activity_shortcut, and bind only checks that a root view was supplied.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class ActivityShortcutBinding implements ViewBinding {


    public final FrameLayout rootView;


    public ActivityShortcutBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityShortcutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static ActivityShortcutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root;
        root = inflater.inflate(R.layout.activity_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static ActivityShortcutBinding bind(View rootView) {
        // A null root is the only case bind rejects here; a non-null view that is not a
        // FrameLayout fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        return new ActivityShortcutBinding((FrameLayout) rootView);
    }
}
