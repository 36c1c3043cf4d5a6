/*
 * Binds the widget_subscribe_retain_timer layout, whose root is a LinearLayout holding three child
 * views with ids hour, minute and second. Each child is wrapped in its own
 * ItemSubscribeRetainTimerBinding. The inflate overloads build the view tree and pass it to bind,
 * which finds the children and assembles the binding. getRoot hands back the LinearLayout root.
 */
package voicerecorder.audiorecorder.voice.databinding;

import decoder.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class WidgetSubscribeRetainTimerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ItemSubscribeRetainTimerBinding hour;
    public final ItemSubscribeRetainTimerBinding minute;
    public final ItemSubscribeRetainTimerBinding second;

    public WidgetSubscribeRetainTimerBinding(LinearLayout linearLayout, ItemSubscribeRetainTimerBinding itemSubscribeRetainTimerBinding, ItemSubscribeRetainTimerBinding itemSubscribeRetainTimerBinding2, ItemSubscribeRetainTimerBinding itemSubscribeRetainTimerBinding3) {
        this.rootView = linearLayout;
        this.hour = itemSubscribeRetainTimerBinding;
        this.minute = itemSubscribeRetainTimerBinding2;
        this.second = itemSubscribeRetainTimerBinding3;
    }

    /**
     * The children are looked up in the order hour, minute, second, and i10 is updated before each
     * lookup so that it always holds the id being searched for. The root view must be a
     * LinearLayout, or the cast in the return line throws ClassCastException.
     */
    public static WidgetSubscribeRetainTimerBinding bind(View view) {
        int i10 = R.id.hour;
        View findChildViewById3 = AdSupportUtil.findChildViewById(R.id.hour, view);
        if (findChildViewById3 != null) {
            ItemSubscribeRetainTimerBinding bind = ItemSubscribeRetainTimerBinding.bind(findChildViewById3);
            i10 = R.id.minute;
            View findChildViewById4 = AdSupportUtil.findChildViewById(R.id.minute, view);
            if (findChildViewById4 != null) {
                ItemSubscribeRetainTimerBinding bind2 = ItemSubscribeRetainTimerBinding.bind(findChildViewById4);
                i10 = R.id.second;
                View findChildViewById5 = AdSupportUtil.findChildViewById(R.id.second, view);
                if (findChildViewById5 != null) {
                    return new WidgetSubscribeRetainTimerBinding((LinearLayout) view, bind, bind2, ItemSubscribeRetainTimerBinding.bind(findChildViewById5));
                }
            }
        }
        // Reached only when a lookup returns null; the message ends with the resource name of the
        // first id that was not found, e.g. the minute id when hour was found but minute was not.
        throw new NullPointerException(StringDecoder.p("", "").concat(view.getResources().getResourceName(i10)));
    }

    public static WidgetSubscribeRetainTimerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated with attach set to false so layout params can still come from
     * viewGroup, and attaching is then done by hand; when z10 is true, viewGroup must not be null.
     * The one-argument overload passes null and false, so nothing is attached.
     */
    public static WidgetSubscribeRetainTimerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        View inflate = layoutInflater.inflate(R.layout.widget_subscribe_retain_timer, viewGroup, false);
        if (z10) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
