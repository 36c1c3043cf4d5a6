/*
 * Binds the item_feedback_trim_cut layout and exposes only its LinearLayoutCompat root. bind still
 * requires the children feedback_trim_content and goto_tutorial to exist, in that order, and
 * throws naming the first that is missing.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import binding.RootViewHolder;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ItemFeedbackTrimCutBinding implements RootViewHolder {
    public final LinearLayoutCompat rootView;

    public ItemFeedbackTrimCutBinding(LinearLayoutCompat linearLayoutCompat) {
        this.rootView = linearLayoutCompat;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Both lookups are presence checks only, because the constructor takes just the root. Example:
     * if feedback_trim_content is found but goto_tutorial is not, i holds R.id.goto_tutorial at
     * the throw. The root must be a LinearLayoutCompat or the cast throws.
     */
    public static ItemFeedbackTrimCutBinding bind(View view) {
        int i = R.id.feedback_trim_content;
        URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.feedback_trim_content, view);
        if (uRTextView != null) {
            i = R.id.goto_tutorial;
            URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.goto_tutorial, view);
            if (uRTextView2 != null) {
                return new ItemFeedbackTrimCutBinding((LinearLayoutCompat) view);
            }
        }
        // getResourceName gives the full name of the missing id for the message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ItemFeedbackTrimCutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,null,false);
    }

    /**
     * The view is inflated detached so that bind sees the layout root, and added to viewGroup only
     * when z is true, which requires a non-null viewGroup.
     */
    public static ItemFeedbackTrimCutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_feedback_trim_cut, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
