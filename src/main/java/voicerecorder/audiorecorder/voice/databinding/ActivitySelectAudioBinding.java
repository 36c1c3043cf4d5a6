/*
 * Checks the audio-selection layout for five required children but wraps only its root. inflate
 * builds activity_select_audio and passes it to bind, which tests each id in turn and keeps none
 * of the child views. If any child is missing, bind throws a NullPointerException carrying that
 * id's resource name; otherwise getRoot exposes just the root ConstraintLayout.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.ClearEditText;

public final class ActivitySelectAudioBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public ActivitySelectAudioBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivitySelectAudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and then added by hand, so a null parent with attachToParent
     * true fails at addView.
     */
    public static ActivitySelectAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root;
        root = inflater.inflate(R.layout.activity_select_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectAudioBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.edt_search;
            // The cast only states the expected class and the null test decides the outcome; a
            // view of another class with this id would throw ClassCastException here instead.
            if ((ClearEditText) AdSupportUtil.findChildViewById(id, rootView) == null) {
                break missingId;
            }

            id = R.id.iv_header_back;
            if ((AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView) == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            if ((LinearLayout) AdSupportUtil.findChildViewById(id, rootView) == null) {
                break missingId;
            }

            id = R.id.layout_search;
            if ((RelativeLayout) AdSupportUtil.findChildViewById(id, rootView) == null) {
                break missingId;
            }

            id = R.id.recycler;
            if ((RecyclerView) AdSupportUtil.findChildViewById(id, rootView) == null) {
                break missingId;
            }

            // The children were checked but are not held, so code that needs them must find them
            // again from getRoot().
            return new ActivitySelectAudioBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
