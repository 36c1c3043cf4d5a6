/*
 * Binds the activity_discount_subscrible layout, whose root is a ConstraintLayout. bind checks
 * that every expected child exists, in a fixed order, but keeps only the policy and terms frames,
 * the five space views and the root. All other children are checked for presence and then dropped.
 * The first missing child ends binding with a NullPointerException that names it. inflate creates
 * the view tree, can add it to a parent, and always finishes through bind.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ActivityDiscountSubscribleBinding implements ViewBinding {

    /**
     * Kept because callers need the policy and terms containers; the text and image children
     * beside them are only checked, not stored.
     */
    public final FrameLayout layoutPolicy;

    public final FrameLayout layoutTerms;

    /**
     * The five space fields are plain View references, so any view type under those ids is
     * accepted.
     */
    public final View space1;

    public final View space2;

    public final View space3;

    public final View space4;

    public final View space5;

    /**
     * Set from the view passed to bind, cast to ConstraintLayout, and returned by getRoot.
     */
    public final ConstraintLayout rootView;

    public ActivityDiscountSubscribleBinding(ConstraintLayout constraintLayout,
            FrameLayout frameLayout, FrameLayout frameLayout1, View view,
            View view1, View view2, View view3,
            View view4) {
        this.rootView = constraintLayout;
        this.layoutPolicy = frameLayout;
        this.layoutTerms = frameLayout1;
        this.space1 = view;
        this.space2 = view1;
        this.space3 = view2;
        this.space4 = view3;
        this.space5 = view4;
    }

    public static ActivityDiscountSubscribleBinding bind(View view) {
        // Declared before the chain so the assignments inside the long condition below can fill
        // them and the constructor call can use them.
        View findChildViewById;
        View findChildViewById2;
        View findChildViewById3;
        View findChildViewById4;
        // i is overwritten before each lookup, so at the throw it still holds the id whose lookup
        // returned null; for example, if iv_coin is absent, i is R.id.iv_coin and the message
        // names it.
        int i = R.id.btn_subscribe;
        // Only a non-null result matters here; the cast result is discarded, and a view of the
        // wrong type under this id would throw ClassCastException, not NullPointerException.
        if (((LottieAnimationView) AdSupportUtil.findChildViewById(i, view)) != null) {
            i = R.id.iv_bills;
            if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
                i = R.id.iv_coin;
                if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
                    i = R.id.iv_header_back;
                    if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
                        i = R.id.iv_percent;
                        if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
                            i = R.id.iv_tail1;
                            if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                i = R.id.iv_tail2;
                                if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                    i = R.id.layout_policy;
                                    // The first lookup whose result is kept; it becomes
                                    // layoutPolicy.
                                    FrameLayout frameLayout = (FrameLayout) AdSupportUtil.findChildViewById(i, view);
                                    if (frameLayout != null) {
                                        i = R.id.layout_terms;
                                        FrameLayout frameLayout1 = (FrameLayout) AdSupportUtil.findChildViewById(i, view);
                                        if (frameLayout1 != null) {
                                            i = R.id.ll_header;
                                            if (((LinearLayout) AdSupportUtil.findChildViewById(i, view)) != null) {
                                                i = R.id.ll_offer;
                                                if (((RelativeLayout) AdSupportUtil.findChildViewById(i, view)) != null) {
                                                    i = R.id.ll_price;
                                                    if (((ConstraintLayout) AdSupportUtil.findChildViewById(i, view)) != null) {
                                                        i = R.id.space1;
                                                        View findChildViewById5 = AdSupportUtil.findChildViewById(i, view);
                                                        // The && chain stops at the first null, and each id
                                                        // is assigned to i inside its own lookup call, so i
                                                        // matches the failing space view. If space3 is
                                                        // missing, the chain stops with i equal to
                                                        // R.id.space3 and space4 and space5 are never looked
                                                        // up.
                                                        if (findChildViewById5 != null && (findChildViewById = AdSupportUtil.findChildViewById((i = R.id.space2), view)) != null && (findChildViewById2 = AdSupportUtil.findChildViewById((i = R.id.space3), view)) != null && (findChildViewById3 = AdSupportUtil.findChildViewById((i = R.id.space4), view)) != null && (findChildViewById4 = AdSupportUtil.findChildViewById((i = R.id.space5), view)) != null) {
                                                            // The root is cast only after all five spaces are
                                                            // found, so a root that is not a ConstraintLayout
                                                            // fails only when every earlier child exists.
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                            i = R.id.text1;
                                                            // From here on, the text views are only checked for
                                                            // presence; none of them is stored.
                                                            if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                                                i = R.id.tv_month_price;
                                                                if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                                                    i = R.id.tv_offer;
                                                                    if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                                                        i = R.id.tv_policy;
                                                                        if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                                                            i = R.id.tv_restore;
                                                                            if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                                                                i = R.id.tv_subscribe;
                                                                                if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                                                                    i = R.id.tv_terms;
                                                                                    if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                                                                        i = R.id.tv_year_price;
                                                                                        if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                                                                            i = R.id.view_line;
                                                                                            // view_line is cast to URTextView, so that id must
                                                                                            // refer to that view type or this cast throws.
                                                                                            if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                                                                                // Reached only when every lookup in the chain is
                                                                                                // non-null; the argument order must match the
                                                                                                // constructor's parameter order, space1 through
                                                                                                // space5.
                                                                                                return new ActivityDiscountSubscribleBinding(constraintLayout,
                                                                                                        frameLayout, frameLayout1, findChildViewById5,
                                                                                                        findChildViewById, findChildViewById2,
                                                                                                        findChildViewById3, findChildViewById4);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup; the message is the decoded prefix followed by the
        // resource name of the id held in i.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ActivityDiscountSubscribleBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, so the root gets no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityDiscountSubscribleBinding inflate(LayoutInflater layoutInflater, ViewGroup group, boolean z) {
        // Passing false returns the inflated root rather than the parent, which is what bind
        // expects to receive.
        View inflate = layoutInflater.inflate(R.layout.activity_discount_subscrible, group, false);
        // Attaching is done manually after inflation; a true flag with a null group throws
        // NullPointerException at addView.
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
