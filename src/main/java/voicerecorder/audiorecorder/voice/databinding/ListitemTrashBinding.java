/*
 * Binds the views of the listitem_trash layout. bind checks a fixed sequence of child ids under a
 * LinearLayout root and throws on the first one that is missing. The returned binding keeps only
 * the root and the two FrameLayouts flImage and layoutMore. Both inflate overloads inflate the
 * layout detached, optionally add it to a parent, and then pass it to bind, so every path runs the
 * same checks.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.TagSeekBar;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemTrashBinding implements ViewBinding {
    /**
     * Set by bind from the view it was given. That view is cast to LinearLayout only after every
     * child lookup has succeeded, so a missing child is reported before a wrong root type could
     * surface as a ClassCastException.
     */
    public final LinearLayout rootView;

    public final FrameLayout flImage;

    public final FrameLayout layoutMore;

    /**
     * Stores the three references exactly as given and checks nothing, so a caller that skips bind
     * must supply views taken from the same inflated layout.
     */
    public ListitemTrashBinding(LinearLayout linearLayout, FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.rootView = linearLayout;
        this.flImage = frameLayout;
        this.layoutMore = frameLayout2;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Checks 13 child ids in a fixed order, each through AdSupportUtil.findChildViewById, and
     * treats a null result as missing. Every one must be present, but only fl_image and
     * layout_more are kept in the binding.
     */
    public static ListitemTrashBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so it always holds the id being checked. For
        // example, if tv_duration is absent, id was just set to R.id.tv_duration and the exception
        // message ends with that resource's name.
        int id = R.id.fl_image;
        FrameLayout frameLayout = (FrameLayout) AdSupportUtil.findChildViewById(R.id.fl_image, view);
        if (frameLayout != null) {
            id = R.id.image;
            AppCompatImageView appCompatImageView = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.image, view);
            if (appCompatImageView != null) {
                id = R.id.iv_more;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_more, view);
                if (appCompatImageView2 != null) {
                    id = R.id.layout_more;
                    FrameLayout frameLayout2 = (FrameLayout) AdSupportUtil.findChildViewById(R.id.layout_more, view);
                    if (frameLayout2 != null) {
                        id = R.id.rl_container;
                        RelativeLayout relativeLayout = (RelativeLayout) AdSupportUtil.findChildViewById(R.id.rl_container, view);
                        if (relativeLayout != null) {
                            id = R.id.seekBar;
                            TagSeekBar tagSeekBar = (TagSeekBar) AdSupportUtil.findChildViewById(R.id.seekBar, view);
                            if (tagSeekBar != null) {
                                id = R.id.tv_create_date;
                                URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_create_date, view);
                                if (uRTextView != null) {
                                    id = R.id.tv_duration;
                                    URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_duration, view);
                                    if (uRTextView2 != null) {
                                        id = R.id.tv_name;
                                        URTextView uRTextView3 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_name, view);
                                        if (uRTextView3 != null) {
                                            id = R.id.tv_remain_days;
                                            URTextView uRTextView4 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_remain_days, view);
                                            if (uRTextView4 != null) {
                                                id = R.id.tv_size;
                                                URTextView uRTextView5 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_size, view);
                                                if (uRTextView5 != null) {
                                                    id = R.id.tv_tag;
                                                    URTextView uRTextView6 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_tag, view);
                                                    if (uRTextView6 != null) {
                                                        id = R.id.tv_type;
                                                        URTextView uRTextView7 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_type, view);
                                                        if (uRTextView7 != null) {
                                                            // Reached only when all 13 lookups returned
                                                            // non-null.
                                                            return new ListitemTrashBinding((LinearLayout) view, frameLayout, frameLayout2);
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
        // The message is the string returned by StringDecoder.p followed by the full resource name
        // of the failing id, as given by Resources.getResourceName.
        throw new NullPointerException(StringDecoder.p("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListitemTrashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater has no container to derive layout params from, and the view
        // is left unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListitemTrashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup while attachToRoot is false lets LayoutInflater build the root's
        // layout params from that parent without adding the view to it.
        View inflate = layoutInflater.inflate(R.layout.listitem_trash, viewGroup, false);
        // When z is true the view is added here, after inflation. This requires a non-null
        // viewGroup, since addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Because the view is added before bind runs, a missing child throws while the view is
        // already attached to viewGroup.
        return bind(inflate);
    }
}
