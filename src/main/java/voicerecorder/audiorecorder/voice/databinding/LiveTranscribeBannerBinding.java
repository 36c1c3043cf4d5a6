/*
 * Binds the live_transcribe_banner layout, whose root is a RoundConstraintLayout. bind casts the
 * root first and then checks six child ids in order, throwing on the first missing one. The
 * binding keeps statusContainer, transcribeNoteIcon and transcribeTitle. The inflate overloads
 * inflate detached, optionally add the view to a parent, and then call bind.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundConstraintLayout;

public final class LiveTranscribeBannerBinding implements ViewBinding {
    /**
     * Set from the view given to bind, which is cast to RoundConstraintLayout before any child
     * lookup.
     */
    public final RoundConstraintLayout rootView;

    public final FrameLayout statusContainer;

    public final AppCompatImageView transcribeNoteIcon;

    public final URTextView transcribeTitle;

    /**
     * Stores the four references as given. bind passes the container, then the note icon, then the
     * title, matching this parameter order.
     */
    public LiveTranscribeBannerBinding(RoundConstraintLayout roundConstraintLayout, FrameLayout frameLayout, AppCompatImageView appCompatImageView, URTextView uRTextView) {
        this.rootView = roundConstraintLayout;
        this.statusContainer = frameLayout;
        this.transcribeNoteIcon = appCompatImageView;
        this.transcribeTitle = uRTextView;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static LiveTranscribeBannerBinding bind(View view) {
        // Casting first means a root of another type fails with ClassCastException before any
        // child is looked up, unlike the bindings that cast at the end.
        RoundConstraintLayout roundConstraintLayout = (RoundConstraintLayout) view;
        // id tracks the id being checked across the six lookups: cover, status_container,
        // transcribe_desc, transcribe_note_icon, transcribe_title, transcribe_title_container. A
        // null for transcribe_desc leaves id at R.id.transcribe_desc for the message.
        int id = R.id.cover;
        AppCompatImageView appCompatImageView = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.cover, view);
        if (appCompatImageView != null) {
            id = R.id.status_container;
            FrameLayout frameLayout = (FrameLayout) AdSupportUtil.findChildViewById(R.id.status_container, view);
            if (frameLayout != null) {
                id = R.id.transcribe_desc;
                URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.transcribe_desc, view);
                if (uRTextView != null) {
                    id = R.id.transcribe_note_icon;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.transcribe_note_icon, view);
                    if (appCompatImageView2 != null) {
                        id = R.id.transcribe_title;
                        URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.transcribe_title, view);
                        if (uRTextView2 != null) {
                            id = R.id.transcribe_title_container;
                            LinearLayout linearLayout = (LinearLayout) AdSupportUtil.findChildViewById(R.id.transcribe_title_container, view);
                            if (linearLayout != null) {
                                // cover, transcribe_desc and transcribe_title_container must exist
                                // but are not passed on. Only the second, fourth and fifth lookups
                                // become fields.
                                return new LiveTranscribeBannerBinding(roundConstraintLayout, frameLayout, appCompatImageView2, uRTextView2);
                            }
                        }
                    }
                }
            }
        }
        // Message: the StringDecoder.p result followed by the resource name of the missing id.
        throw new NullPointerException(StringDecoder.p("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LiveTranscribeBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LiveTranscribeBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated detached, with viewGroup supplying only layout params.
        View inflate = layoutInflater.inflate(R.layout.live_transcribe_banner, viewGroup, false);
        // z true requires a non-null viewGroup, because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
