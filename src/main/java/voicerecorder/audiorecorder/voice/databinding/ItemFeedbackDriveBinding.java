/*
 * Holds the backup and restore URTextViews of the item_feedback_drive layout under a LinearLayout
 * root. inflate loads the layout and passes it to bind, which looks up button_backup and then
 * button_restore, and throws naming whichever is missing first.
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

public final class ItemFeedbackDriveBinding implements RootViewHolder {
    public final LinearLayout rootView;

    public final URTextView buttonBackup;

    public final URTextView buttonRestore;

    public ItemFeedbackDriveBinding(LinearLayout linearLayout, URTextView uRTextView, URTextView uRTextView2) {
        this.rootView = linearLayout;
        this.buttonBackup = uRTextView;
        this.buttonRestore = uRTextView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * i tracks the id being searched. Example: if button_backup is found but button_restore is
     * not, i holds R.id.button_restore at the throw, and the message ends with that resource name.
     * The root must be a LinearLayout or the cast throws.
     */
    public static ItemFeedbackDriveBinding bind(View view) {
        int i = R.id.button_backup;
        URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.button_backup, view);
        if (uRTextView != null) {
            i = R.id.button_restore;
            URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.button_restore, view);
            if (uRTextView2 != null) {
                return new ItemFeedbackDriveBinding((LinearLayout) view, uRTextView, uRTextView2);
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ItemFeedbackDriveBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,null,false);
    }

    /**
     * The layout is inflated detached so the result stays the layout's own root. It is added to
     * viewGroup only when z is true, which needs a non-null viewGroup, and bind then runs on it.
     */
    public static ItemFeedbackDriveBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_feedback_drive, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
