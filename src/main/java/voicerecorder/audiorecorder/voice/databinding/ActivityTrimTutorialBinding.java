/*
 * Inflates or wraps the activity_trim_tutorial layout, whose root must be a LinearLayoutCompat,
 * and keeps only that root. bind checks nine child ids in a fixed order and throws a
 * NullPointerException naming the first one that is missing. When all are present, it casts the
 * root and builds the instance. The children are not stored, so code that needs them must search
 * from getRoot.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;
import voicerecorder.audiorecorder.voice.view.NestedExpandableListView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

/**
 * The root is the binding's only field, so it holds no typed child references.
 */
public final class ActivityTrimTutorialBinding implements LayoutBinding {
    public final LinearLayoutCompat root;

    /**
     * Stores the root without checks. Constructing directly skips every child check that bind
     * performs.
     */
    public ActivityTrimTutorialBinding(LinearLayoutCompat linearLayoutCompat) {
        this.root = linearLayoutCompat;
    }

    /**
     * Each of the nine lookups only confirms that a view with the expected class exists under that
     * id. None of the results is kept. i is set before each lookup so a null result leaves it
     * naming the missing id. Example: if btn_send is found but listView1 is not, the throw reports
     * R.id.listView1.
     */
    public static ActivityTrimTutorialBinding bind(View view) {
        int i = R.id.btn_send;
        RoundTextView roundTextView = (RoundTextView) AdSupportUtil.findChildViewById(R.id.btn_send, view);
        if (roundTextView != null) {
            i = R.id.listView1;
            // listView1 and listView2 must both resolve to NestedExpandableListView, otherwise the
            // cast throws ClassCastException before the null check.
            NestedExpandableListView nestedExpandableListView = (NestedExpandableListView) AdSupportUtil.findChildViewById(R.id.listView1, view);
            if (nestedExpandableListView != null) {
                i = R.id.listView2;
                NestedExpandableListView nestedExpandableListView2 = (NestedExpandableListView) AdSupportUtil.findChildViewById(R.id.listView2, view);
                if (nestedExpandableListView2 != null) {
                    i = R.id.ll_help_non_scroll;
                    LinearLayout linearLayout = (LinearLayout) AdSupportUtil.findChildViewById(R.id.ll_help_non_scroll, view);
                    if (linearLayout != null) {
                        i = R.id.ll_help_scroll;
                        LinearLayout linearLayout2 = (LinearLayout) AdSupportUtil.findChildViewById(R.id.ll_help_scroll, view);
                        if (linearLayout2 != null) {
                            i = R.id.tv_need_help;
                            URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_need_help, view);
                            if (uRTextView != null) {
                                i = R.id.tv_need_help_in_scroller;
                                URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_need_help_in_scroller, view);
                                if (uRTextView2 != null) {
                                    i = R.id.tv_title1;
                                    URTextView uRTextView3 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title1, view);
                                    if (uRTextView3 != null) {
                                        i = R.id.tv_title2;
                                        URTextView uRTextView4 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title2, view);
                                        if (uRTextView4 != null) {
                                            // Reached only after all nine checks pass. The root
                                            // cast to LinearLayoutCompat happens here, so a wrong
                                            // root type fails after the child checks.
                                            return new ActivityTrimTutorialBinding((LinearLayoutCompat) view);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure exit. The decoded prefix is joined with the package:type/entry name of
        // the first missing id.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so no container layout params apply and nothing is attached.
     */
    public static ActivityTrimTutorialBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is passed as false, and addView runs only when z is true. z true with a null
     * viewGroup throws a NullPointerException.
     */
    public static ActivityTrimTutorialBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_trim_tutorial, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the LinearLayoutCompat root typed as View, which is the only way to reach this
     * layout's children through the binding.
     */
    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.root;
    }
}
