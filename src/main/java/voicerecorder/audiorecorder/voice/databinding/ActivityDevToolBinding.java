/*
 * Wraps the activity_dev_tool layout so callers get typed references to its TabLayout and
 * ViewPager. inflate builds the view tree from the layout resource and hands its root to bind,
 * which looks up both children and keeps them with the root in final fields. If either child is
 * missing, binding stops with a NullPointerException naming that child's resource.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import voicerecorder.audiorecorder.voice.R;

public final class ActivityDevToolBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    public ActivityDevToolBinding(LinearLayout linearLayout, TabLayout tabLayout,
            ViewPager viewPager1) {
        this.rootView = linearLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager1;
    }

    public static ActivityDevToolBinding bind(View view) {
        // i always holds the id of the lookup just tried, so if it fails the exception below names
        // that exact child.
        int i = R.id.tabLayout;
        TabLayout tabLayout = (TabLayout) AdSupportUtil.findChildViewById(i, view);
        if (tabLayout != null) {
            i = R.id.viewPager;
            ViewPager viewPager1 = (ViewPager) AdSupportUtil.findChildViewById(i, view);
            if (viewPager1 != null) {
                // The cast needs the layout's top view to be a LinearLayout; any other root type
                // throws ClassCastException here.
                return new ActivityDevToolBinding((LinearLayout) view, tabLayout, viewPager1);
            }
        }
        // Reached only after a null lookup; getResourceName turns the failing id in i into its
        // full resource name, which is appended to the decoded prefix.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ActivityDevToolBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityDevToolBinding inflate(LayoutInflater layoutInflater, ViewGroup group, boolean z) {
        // attachToRoot is false so inflate returns the inflated root itself, which bind must
        // receive; group still supplies layout params when present. When z is true, group must be
        // non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.activity_dev_tool, group, false);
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
