/*
 * Binds the item_feedback_keep_live layout: three URTextView buttons, three AppCompatImageViews
 * and two message URTextViews under a LinearLayout root. inflate creates the view tree and passes
 * it to bind, which checks eight ids in a fixed order. A binding is built only when all eight are
 * found, and bind throws naming the first missing one. Every lookup result is stored in a final
 * field, so a returned binding has no null fields.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import binding.RootViewHolder;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ItemFeedbackKeepLiveBinding implements RootViewHolder {
    public final LinearLayout rootView;

    /**
     * The three button fields come first in both bind's lookup order and the constructor's
     * argument order.
     */
    public final URTextView buttonBatteryOptimization;

    public final URTextView buttonNotification;

    public final URTextView buttonScreenOn;

    /**
     * ivGranted, ivGranted2 and ivGranted3 are distinct ids in the layout and are looked up in
     * that numeric order.
     */
    public final AppCompatImageView ivGranted;

    public final AppCompatImageView ivGranted2;

    public final AppCompatImageView ivGranted3;

    public final URTextView tvMessage1;

    public final URTextView tvMessage2;

    /**
     * The constructor assigns its arguments in the same order as bind's lookups: three buttons,
     * three images, then two messages. Because these types repeat, swapping two arguments of the
     * same type compiles without error and silently crosses the fields.
     */
    public ItemFeedbackKeepLiveBinding(LinearLayout linearLayout, URTextView uRTextView, URTextView uRTextView2, URTextView uRTextView3, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, URTextView uRTextView4, URTextView uRTextView5) {
        this.rootView = linearLayout;
        this.buttonBatteryOptimization = uRTextView;
        this.buttonNotification = uRTextView2;
        this.buttonScreenOn = uRTextView3;
        this.ivGranted = appCompatImageView;
        this.ivGranted2 = appCompatImageView2;
        this.ivGranted3 = appCompatImageView3;
        this.tvMessage1 = uRTextView4;
        this.tvMessage2 = uRTextView5;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * i is updated before each of the eight lookups so the exception reports the one that failed.
     * Example: if the first three buttons and iv_granted are found but iv_granted2 is missing, i
     * equals R.id.iv_granted2 at the throw, and iv_granted3, tv_message1 and tv_message2 are not
     * searched.
     */
    public static ItemFeedbackKeepLiveBinding bind(View view) {
        int i = R.id.button_battery_optimization;
        URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.button_battery_optimization, view);
        if (uRTextView != null) {
            i = R.id.button_notification;
            URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.button_notification, view);
            if (uRTextView2 != null) {
                i = R.id.button_screen_on;
                URTextView uRTextView3 = (URTextView) AdSupportUtil.findChildViewById(R.id.button_screen_on, view);
                if (uRTextView3 != null) {
                    i = R.id.iv_granted;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_granted, view);
                    if (appCompatImageView != null) {
                        i = R.id.iv_granted2;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_granted2, view);
                        if (appCompatImageView2 != null) {
                            i = R.id.iv_granted3;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_granted3, view);
                            if (appCompatImageView3 != null) {
                                i = R.id.tv_message1;
                                URTextView uRTextView4 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_message1, view);
                                if (uRTextView4 != null) {
                                    i = R.id.tv_message2;
                                    URTextView uRTextView5 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_message2, view);
                                    if (uRTextView5 != null) {
                                        // Reached only when all eight lookups succeed. The cast
                                        // requires a LinearLayout root, or it throws
                                        // ClassCastException.
                                        return new ItemFeedbackKeepLiveBinding((LinearLayout) view, uRTextView, uRTextView2, uRTextView3, appCompatImageView, appCompatImageView2, appCompatImageView3, uRTextView4, uRTextView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full resource name at the end of the
        // message. Throwing here means callers never get a partly filled binding.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ItemFeedbackKeepLiveBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,null,false);
    }

    /**
     * The layout is inflated with attachToRoot false so that bind receives the layout root and not
     * the parent. It is attached manually only when z is true, which requires a non-null
     * viewGroup.
     */
    public static ItemFeedbackKeepLiveBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_feedback_keep_live, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
