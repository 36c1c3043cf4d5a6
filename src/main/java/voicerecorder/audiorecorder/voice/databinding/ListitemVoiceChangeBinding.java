/*
 * Binds the views of listitem_voice_change under a ConstraintLayout root. bind requires the image,
 * space, tv_name and view_circle children, but the binding keeps only the root and the space view.
 * The inflate overloads inflate detached, optionally add the view to a parent, and then run bind.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.GradientRingView;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemVoiceChangeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View space;

    public ListitemVoiceChangeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view) {
        this.rootView = constraintLayout;
        this.space = view;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListitemVoiceChangeBinding bind(@NonNull View view) {
        // Checks four ids in order, and id tracks the one being looked up. If only view_circle is
        // missing, id is left at R.id.view_circle, and the thrown message names that resource.
        int id = R.id.image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.image, view);
        if (appCompatImageView != null) {
            id = R.id.space;
            // space is fetched as a plain View with no cast, so a view of any type with that id is
            // accepted and stored.
            View findChildViewById = AdSupportUtil.findChildViewById(R.id.space, view);
            if (findChildViewById != null) {
                id = R.id.tv_name;
                URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_name, view);
                if (uRTextView != null) {
                    id = R.id.view_circle;
                    GradientRingView gradientRingView = (GradientRingView) AdSupportUtil.findChildViewById(R.id.view_circle, view);
                    if (gradientRingView != null) {
                        // The root is cast to ConstraintLayout only here, after all four lookups
                        // have succeeded.
                        return new ListitemVoiceChangeBinding((ConstraintLayout) view, findChildViewById);
                    }
                }
            }
        }
        // Message: the StringDecoder.p result followed by the resource name of the id that
        // returned null.
        throw new NullPointerException(StringDecoder.p("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListitemVoiceChangeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListitemVoiceChangeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates detached, with viewGroup used only to supply layout params. z then decides
        // whether the view is added.
        View inflate = layoutInflater.inflate(R.layout.listitem_voice_change, viewGroup, false);
        // z true requires a non-null viewGroup, because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
