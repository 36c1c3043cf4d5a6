/*
 * Binds the item_feedback_phone_sound layout, whose root is a ConstraintLayout, and exposes only
 * the child ConstraintLayout with id image. inflate creates the view tree and passes it to bind,
 * which checks five ids in order and throws naming the first that is missing. The four text views
 * are required to exist but are not stored in the binding.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootViewHolder;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ItemFeedbackPhoneSoundBinding implements RootViewHolder {
    /**
     * The root view given to bind, cast to ConstraintLayout. It is a separate object from the
     * image field, which is a child found by id.
     */
    public final ConstraintLayout rootView;

    public final ConstraintLayout image;

    public ItemFeedbackPhoneSoundBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.image = constraintLayout2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The lookup order is image, text, tv_title1, tv_title2, tv_title3, with i updated before
     * each. Example: if image and text are found but tv_title1 is missing, i holds R.id.tv_title1
     * at the throw. The title views are only presence checks, so removing one from the layout
     * makes bind fail.
     */
    public static ItemFeedbackPhoneSoundBinding bind(View view) {
        int i = R.id.image;
        ConstraintLayout constraintLayout = (ConstraintLayout) AdSupportUtil.findChildViewById(R.id.image, view);
        if (constraintLayout != null) {
            i = R.id.text;
            URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.text, view);
            if (uRTextView != null) {
                i = R.id.tv_title1;
                URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title1, view);
                if (uRTextView2 != null) {
                    i = R.id.tv_title2;
                    URTextView uRTextView3 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title2, view);
                    if (uRTextView3 != null) {
                        i = R.id.tv_title3;
                        URTextView uRTextView4 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title3, view);
                        if (uRTextView4 != null) {
                            return new ItemFeedbackPhoneSoundBinding((ConstraintLayout) view, constraintLayout);
                        }
                    }
                }
            }
        }
        // getResourceName resolves the int in i to a full resource name for the message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ItemFeedbackPhoneSoundBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,null,false);
    }

    /**
     * The layout is inflated detached so the result is the ConstraintLayout root itself. It is
     * added to viewGroup only for z true, which needs a non-null viewGroup.
     */
    public static ItemFeedbackPhoneSoundBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_feedback_phone_sound, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
