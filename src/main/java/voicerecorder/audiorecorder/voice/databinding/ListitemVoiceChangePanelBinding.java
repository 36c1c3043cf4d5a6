/*
 * Binds the views of the listitem_voice_change_panel layout under a LinearLayout root. bind checks
 * sixteen child ids: two Barriers, two VoiceChangeSeekBars for pitch and speed, the space view,
 * the triangle image and ten URTextViews. It stops at the first null lookup, and only the root and
 * space are kept in the binding. The inflate overloads inflate detached, optionally add the view
 * to a parent, and then call bind, so every caller gets the same validation.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.seekbar.VoiceChangeSeekBar;

public final class ListitemVoiceChangePanelBinding implements ViewBinding {
    /**
     * Assigned from the view passed to bind. The cast to LinearLayout happens only after all
     * sixteen lookups have succeeded.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View space;

    /**
     * Stores the root and space as given. It does not verify that the other panel children exist;
     * that check exists only in bind.
     */
    public ListitemVoiceChangePanelBinding(@NonNull LinearLayout linearLayout, @NonNull View view) {
        this.rootView = linearLayout;
        this.space = view;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListitemVoiceChangePanelBinding bind(@NonNull View view) {
        // id is updated before each of the sixteen lookups so the throw at the end can name the
        // first missing child. For example, with both barriers present and seekBar_pitch absent,
        // the message names seekBar_pitch.
        int id = R.id.barrier1;
        // Barriers are ConstraintLayout helpers, but they are still looked up by id and must be
        // present like any other child.
        Barrier barrier = (Barrier) AdSupportUtil.findChildViewById(R.id.barrier1, view);
        if (barrier != null) {
            id = R.id.barrier2;
            Barrier barrier2 = (Barrier) AdSupportUtil.findChildViewById(R.id.barrier2, view);
            if (barrier2 != null) {
                id = R.id.seekBar_pitch;
                // The pitch seek bar is checked before the speed seek bar, so if both are missing,
                // only seekBar_pitch appears in the error.
                VoiceChangeSeekBar voiceChangeSeekBar = (VoiceChangeSeekBar) AdSupportUtil.findChildViewById(R.id.seekBar_pitch, view);
                if (voiceChangeSeekBar != null) {
                    id = R.id.seekBar_speed;
                    VoiceChangeSeekBar voiceChangeSeekBar2 = (VoiceChangeSeekBar) AdSupportUtil.findChildViewById(R.id.seekBar_speed, view);
                    if (voiceChangeSeekBar2 != null) {
                        id = R.id.space;
                        // space is taken as a plain View with no cast and is the only child passed
                        // on to the constructor.
                        View findChildViewById = AdSupportUtil.findChildViewById(R.id.space, view);
                        if (findChildViewById != null) {
                            id = R.id.triangle;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.triangle, view);
                            if (appCompatImageView != null) {
                                id = R.id.tv_current_pitch;
                                URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_current_pitch, view);
                                if (uRTextView != null) {
                                    id = R.id.tv_current_speed;
                                    URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_current_speed, view);
                                    if (uRTextView2 != null) {
                                        // The ten text views from tv_current_pitch through
                                        // tv_speed_min are all required. A null for any of them
                                        // ends the chain at that id.
                                        id = R.id.tv_custom;
                                        URTextView uRTextView3 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_custom, view);
                                        if (uRTextView3 != null) {
                                            id = R.id.tv_effect_pitch;
                                            URTextView uRTextView4 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_effect_pitch, view);
                                            if (uRTextView4 != null) {
                                                id = R.id.tv_effect_speed;
                                                URTextView uRTextView5 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_effect_speed, view);
                                                if (uRTextView5 != null) {
                                                    id = R.id.tv_pitch_max;
                                                    URTextView uRTextView6 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_pitch_max, view);
                                                    if (uRTextView6 != null) {
                                                        id = R.id.tv_pitch_min;
                                                        URTextView uRTextView7 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_pitch_min, view);
                                                        if (uRTextView7 != null) {
                                                            id = R.id.tv_reset;
                                                            URTextView uRTextView8 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_reset, view);
                                                            if (uRTextView8 != null) {
                                                                id = R.id.tv_speed_max;
                                                                URTextView uRTextView9 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_speed_max, view);
                                                                if (uRTextView9 != null) {
                                                                    id = R.id.tv_speed_min;
                                                                    URTextView uRTextView10 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_speed_min, view);
                                                                    if (uRTextView10 != null) {
                                                                        // Reached only when every lookup returned non-null.
                                                                        // The root cast to LinearLayout is done here.
                                                                        return new ListitemVoiceChangePanelBinding((LinearLayout) view, findChildViewById);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Message: the StringDecoder.p result followed by the resource name held in id, which is
        // always the last id checked.
        throw new NullPointerException(StringDecoder.p("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListitemVoiceChangePanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and z false, so the view is created detached and without
        // parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListitemVoiceChangePanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here regardless of z, so the inflater never attaches the view
        // itself. Attaching is done by the addView call below.
        View inflate = layoutInflater.inflate(R.layout.listitem_voice_change_panel, viewGroup, false);
        // z true requires viewGroup to be non-null, since addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        // The view is already attached when z is true, so a failure in bind leaves it inside
        // viewGroup.
        return bind(inflate);
    }
}
