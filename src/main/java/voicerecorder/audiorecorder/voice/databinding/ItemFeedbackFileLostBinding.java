/*
 * Holds the import and restore URTextViews of the item_feedback_file_lost layout under a
 * LinearLayout root. inflate creates the view tree and passes it to bind, which requires
 * button_import and then button_restore, and throws naming the first id it cannot find.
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

public final class ItemFeedbackFileLostBinding implements RootViewHolder {
    public final LinearLayout rootView;

    public final URTextView buttonImport;

    public final URTextView buttonRestore;

    public ItemFeedbackFileLostBinding(LinearLayout linearLayout, URTextView uRTextView, URTextView uRTextView2) {
        this.rootView = linearLayout;
        this.buttonImport = uRTextView;
        this.buttonRestore = uRTextView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in a fixed order, and i is updated before each one. Example: if button_import is
     * missing, the chain stops at the first check and the message ends with the resource name of
     * button_import; button_restore is never searched.
     */
    public static ItemFeedbackFileLostBinding bind(View view) {
        int i = R.id.button_import;
        URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.button_import, view);
        if (uRTextView != null) {
            i = R.id.button_restore;
            URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.button_restore, view);
            if (uRTextView2 != null) {
                return new ItemFeedbackFileLostBinding((LinearLayout) view, uRTextView, uRTextView2);
            }
        }
        // getResourceName converts the int id into its full resource name for the exception
        // message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ItemFeedbackFileLostBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,null,false);
    }

    /**
     * The view is inflated with attachToRoot false and attached by hand only when z is true, so
     * bind always receives the layout root. A null viewGroup with z true throws at addView.
     */
    public static ItemFeedbackFileLostBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_feedback_file_lost, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
