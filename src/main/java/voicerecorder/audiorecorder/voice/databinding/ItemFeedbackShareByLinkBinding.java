/*
 * Holds three step URTextViews and a title URTextView from the item_feedback_share_by_link layout
 * under a LinearLayout root. inflate creates the view tree and passes it to bind, which looks up
 * step1, step2, step3 and then title. It builds the binding only if all four exist and otherwise
 * throws naming the first that is missing.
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

public final class ItemFeedbackShareByLinkBinding implements RootViewHolder {
    public final LinearLayout rootView;

    public final URTextView step1;

    public final URTextView step2;

    public final URTextView step3;

    public final URTextView title;

    /**
     * The arguments are step1, step2, step3, then title, matching bind's lookup order. All four
     * are URTextView, so a reordering error would not be caught by the compiler.
     */
    public ItemFeedbackShareByLinkBinding(LinearLayout linearLayout, URTextView uRTextView, URTextView uRTextView2, URTextView uRTextView3, URTextView uRTextView4) {
        this.rootView = linearLayout;
        this.step1 = uRTextView;
        this.step2 = uRTextView2;
        this.step3 = uRTextView3;
        this.title = uRTextView4;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * i is set before each lookup so the thrown message names the failed id. Example: if all three
     * steps are found but title is absent, i is R.id.title at the throw. The root must be a
     * LinearLayout or the cast throws.
     */
    public static ItemFeedbackShareByLinkBinding bind(View view) {
        int i = R.id.step1;
        URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.step1, view);
        if (uRTextView != null) {
            i = R.id.step2;
            URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.step2, view);
            if (uRTextView2 != null) {
                i = R.id.step3;
                URTextView uRTextView3 = (URTextView) AdSupportUtil.findChildViewById(R.id.step3, view);
                if (uRTextView3 != null) {
                    i = R.id.title;
                    URTextView uRTextView4 = (URTextView) AdSupportUtil.findChildViewById(R.id.title, view);
                    if (uRTextView4 != null) {
                        return new ItemFeedbackShareByLinkBinding((LinearLayout) view, uRTextView, uRTextView2, uRTextView3, uRTextView4);
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName makes the id readable in the message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ItemFeedbackShareByLinkBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,null,false);
    }

    /**
     * attachToRoot stays false so bind gets the layout root. The view is added to viewGroup only
     * when z is true, which needs a non-null viewGroup.
     */
    public static ItemFeedbackShareByLinkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_feedback_share_by_link, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
