/*
 * Wraps the item_bgm_tutorial_explanation layout in one object that has a LinearLayout root and
 * five FrameLayout fields. Either inflate method builds the view tree and passes it to bind; bind
 * can also be called on a view that is already inflated. bind looks up seventeen child ids in a
 * fixed order and builds the binding only when every lookup returns non-null. Otherwise it throws
 * an exception that names the first id it could not find. All fields are final and set once in the
 * constructor, so a binding keeps pointing at the views it was built from.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootViewHolder;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class ItemBgmTutorialExplanationBinding implements RootViewHolder {
    /**
     * The same View that was passed to bind, cast to LinearLayout; getRoot returns it.
     */
    public final LinearLayout rootView;

    /**
     * These five FrameLayouts are the only children the binding keeps. Each one was found in bind
     * under the id of the same name, so none is null on a binding that bind returned.
     */
    public final FrameLayout contentLottieContainer;

    public final FrameLayout contentLottieForDes1;

    public final FrameLayout contentLottieForDes1Mask;

    public final FrameLayout contentLottieForDes2;

    public final FrameLayout contentLottieForDes2Mask;

    /**
     * Arguments map to fields in this order: container, des1, des1 mask, des2, des2 mask. There
     * are no null checks here, so a caller that skips bind must supply found views itself.
     */
    public ItemBgmTutorialExplanationBinding(LinearLayout linearLayout, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, FrameLayout frameLayout5) {
        this.rootView = linearLayout;
        this.contentLottieContainer = frameLayout;
        this.contentLottieForDes1 = frameLayout2;
        this.contentLottieForDes1Mask = frameLayout3;
        this.contentLottieForDes2 = frameLayout4;
        this.contentLottieForDes2Mask = frameLayout5;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemBgmTutorialExplanationBinding bind(View view) {
        // i is set to each id just before that id is looked up, so when the chain falls through it
        // still holds the id that failed. Example: if the container and des1 are found but
        // des1_mask is missing, i equals R.id.content_lottie_for_des1_mask when the throw is
        // reached, and the message names that id.
        int i = R.id.content_lottie_container;
        FrameLayout frameLayout = (FrameLayout) AdSupportUtil.findChildViewById(R.id.content_lottie_container, view);
        if (frameLayout != null) {
            i = R.id.content_lottie_for_des1;
            FrameLayout frameLayout2 = (FrameLayout) AdSupportUtil.findChildViewById(R.id.content_lottie_for_des1, view);
            if (frameLayout2 != null) {
                i = R.id.content_lottie_for_des1_mask;
                FrameLayout frameLayout3 = (FrameLayout) AdSupportUtil.findChildViewById(R.id.content_lottie_for_des1_mask, view);
                if (frameLayout3 != null) {
                    i = R.id.content_lottie_for_des1_play;
                    // The play images, the three ConstraintLayouts and the text views are checked
                    // for presence only, because the constructor does not receive them. If a
                    // layout change removes any one of them, bind throws even though no field
                    // refers to it.
                    AppCompatImageView appCompatImageView = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.content_lottie_for_des1_play, view);
                    if (appCompatImageView != null) {
                        i = R.id.content_lottie_for_des2;
                        FrameLayout frameLayout4 = (FrameLayout) AdSupportUtil.findChildViewById(R.id.content_lottie_for_des2, view);
                        if (frameLayout4 != null) {
                            i = R.id.content_lottie_for_des2_mask;
                            FrameLayout frameLayout5 = (FrameLayout) AdSupportUtil.findChildViewById(R.id.content_lottie_for_des2_mask, view);
                            if (frameLayout5 != null) {
                                i = R.id.content_lottie_for_des2_play;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.content_lottie_for_des2_play, view);
                                if (appCompatImageView2 != null) {
                                    i = R.id.layer_for_double_lottie;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) AdSupportUtil.findChildViewById(R.id.layer_for_double_lottie, view);
                                    if (constraintLayout != null) {
                                        i = R.id.layer_for_single_lottie;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) AdSupportUtil.findChildViewById(R.id.layer_for_single_lottie, view);
                                        if (constraintLayout2 != null) {
                                            i = R.id.layout_ask;
                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) AdSupportUtil.findChildViewById(R.id.layout_ask, view);
                                            if (constraintLayout3 != null) {
                                                i = R.id.tv_content;
                                                URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_content, view);
                                                if (uRTextView != null) {
                                                    i = R.id.tv_des_1;
                                                    URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_des_1, view);
                                                    if (uRTextView2 != null) {
                                                        i = R.id.tv_des_2;
                                                        URTextView uRTextView3 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_des_2, view);
                                                        if (uRTextView3 != null) {
                                                            i = R.id.tv_helpful;
                                                            URTextView uRTextView4 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_helpful, view);
                                                            if (uRTextView4 != null) {
                                                                i = R.id.tv_no;
                                                                RoundTextView roundTextView = (RoundTextView) AdSupportUtil.findChildViewById(R.id.tv_no, view);
                                                                if (roundTextView != null) {
                                                                    i = R.id.tv_result;
                                                                    URTextView uRTextView5 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_result, view);
                                                                    if (uRTextView5 != null) {
                                                                        i = R.id.tv_yes;
                                                                        RoundTextView roundTextView2 = (RoundTextView) AdSupportUtil.findChildViewById(R.id.tv_yes, view);
                                                                        if (roundTextView2 != null) {
                                                                            // The cast requires the layout's root to be a
                                                                            // LinearLayout. Any other root type throws
                                                                            // ClassCastException here, after all seventeen
                                                                            // lookups have passed.
                                                                            return new ItemBgmTutorialExplanationBinding((LinearLayout) view, frameLayout, frameLayout2, frameLayout3, frameLayout4, frameLayout5);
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
        // Reached only when some lookup returned null. getResourceName turns the int in i into its
        // full resource name, which ends the message. Because bind throws instead of returning
        // null, callers never receive a partial binding.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ItemBgmTutorialExplanationBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means no layout params are taken from a parent, and false keeps the
        // inflated view detached.
        return inflate(layoutInflater,null,false);
    }

    public static ItemBgmTutorialExplanationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false. With true, LayoutInflater would return the parent instead
        // of the inflated view, and bind would then look up ids in the wrong tree and cast the
        // parent. viewGroup is still passed so its layout params apply.
        View inflate = layoutInflater.inflate(R.layout.item_bgm_tutorial_explanation, viewGroup, false);
        // When z is true, viewGroup must be non-null or addView throws. The one-argument inflate
        // always passes null together with false.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a missing id throws while the view is already
        // attached to viewGroup.
        return bind(inflate);
    }
}
