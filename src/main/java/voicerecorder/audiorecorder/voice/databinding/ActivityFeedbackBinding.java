/*
 * Binds the activity_feedback layout, a LinearLayout holding a FeedbackView and a ScrollView. bind
 * casts the root first, then looks up the two children in order and stores them. The same root
 * LinearLayout is stored twice, as both rootView and container. A missing child ends binding with
 * a NullPointerException naming its resource. inflate builds the tree, optionally adds it to a
 * parent, and returns bind's result.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.FeedbackView;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class ActivityFeedbackBinding implements ViewBinding {

    /**
     * Refers to the same LinearLayout object as rootView, because bind passes its root for both
     * parameters.
     */
    public final LinearLayout container;

    public final FeedbackView feedbackView;

    public final ScrollView scrollView;

    public final LinearLayout rootView;

    public ActivityFeedbackBinding(LinearLayout linearLayout, LinearLayout linearLayout1,
            FeedbackView feedbackView1, ScrollView scrollView1) {
        this.rootView = linearLayout;
        this.container = linearLayout1;
        this.feedbackView = feedbackView1;
        this.scrollView = scrollView1;
    }

    /**
     * Returns the same ScrollView as the public scrollView field.
     */
    public ScrollView getLayoutContent() {
        return scrollView;
    }

    /**
     * Returns the same object as getRoot and the container field.
     */
    public LinearLayout getLayoutRoot() {
        return rootView;
    }

    public static ActivityFeedbackBinding bind(View view) {
        // The cast happens before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even if both children exist.
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.feedbackView;
        FeedbackView feedbackView = (FeedbackView) AdSupportUtil.findChildViewById(i, view);
        if (feedbackView != null) {
            i = R.id.scrollView;
            ScrollView scrollView = (ScrollView) AdSupportUtil.findChildViewById(i, view);
            if (scrollView != null) {
                // linearLayout is passed twice on purpose of the constructor's shape: the first
                // fills rootView, the second fills container.
                return new ActivityFeedbackBinding(linearLayout, linearLayout, feedbackView, scrollView);
            }
        }
        // i names the child whose lookup returned null, feedbackView or scrollView, appended to
        // the decoded prefix.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater layoutInflater, ViewGroup group, boolean z) {
        // attachToRoot false returns the inflated root for bind; if z is true, group must be
        // non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.activity_feedback, group, false);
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
