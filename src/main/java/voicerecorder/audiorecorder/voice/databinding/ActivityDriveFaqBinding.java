/*
 * Binds the activity_drive_faq layout, a LinearLayout root holding one ExpandableListView. inflate
 * builds the tree and passes its root to bind, which looks up the list and stores it with the
 * root. If the list is absent, binding fails with a NullPointerException naming its resource.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class ActivityDriveFaqBinding implements ViewBinding {

    public final ExpandableListView listView;

    public final LinearLayout rootView;

    public ActivityDriveFaqBinding(LinearLayout linearLayout,
            ExpandableListView expandableListView) {
        this.rootView = linearLayout;
        this.listView = expandableListView;
    }

    public static ActivityDriveFaqBinding bind(View view) {
        // i keeps the id being looked up so the exception can name it.
        int i = R.id.listView;
        ExpandableListView expandableListView = (ExpandableListView) AdSupportUtil.findChildViewById(i, view);
        if (expandableListView != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityDriveFaqBinding((LinearLayout) view, expandableListView);
        }
        // Reached only when the list view is missing; the message is the decoded prefix plus the
        // list's resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ActivityDriveFaqBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityDriveFaqBinding inflate(LayoutInflater layoutInflater, ViewGroup group, boolean z) {
        // Inflated unattached so the returned view is the layout root; attaching happens below
        // only when z is true, which requires a non-null group.
        View inflate = layoutInflater.inflate(R.layout.activity_drive_faq, group, false);
        if (z) {
            group.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
