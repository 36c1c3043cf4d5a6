/*
 * Holds a button and a message URTextView from the item_feedback_gain layout under a LinearLayout
 * root. inflate loads the layout and passes it to bind, which requires the ids button and
 * tv_message in that order and throws naming whichever is missing first.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import binding.RootViewHolder;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ItemFeedbackGainBinding implements RootViewHolder {
    public final LinearLayout rootView;

    public final URTextView button;

    public final URTextView tvMessage;

    public ItemFeedbackGainBinding(LinearLayout linearLayout, URTextView uRTextView, URTextView uRTextView2) {
        this.rootView = linearLayout;
        this.button = uRTextView;
        this.tvMessage = uRTextView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * i is set to each id before its lookup. Example: if button exists but tv_message does not, i
     * is R.id.tv_message when control reaches the throw, so the message names tv_message. The root
     * must be a LinearLayout.
     */
    public static ItemFeedbackGainBinding bind(View view) {
        int i = R.id.button;
        URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.button, view);
        if (uRTextView != null) {
            i = R.id.tv_message;
            URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_message, view);
            if (uRTextView2 != null) {
                return new ItemFeedbackGainBinding((LinearLayout) view, uRTextView, uRTextView2);
            }
        }
        // Thrown only on a failed lookup; getResourceName resolves i to a readable resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ItemFeedbackGainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,null,false);
    }

    /**
     * Inflated detached so the returned root is the layout view itself. It is added to viewGroup
     * only for z true, which needs a non-null viewGroup.
     */
    public static ItemFeedbackGainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_feedback_gain, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
