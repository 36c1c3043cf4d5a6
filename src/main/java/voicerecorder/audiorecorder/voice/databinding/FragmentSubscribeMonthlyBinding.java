/*
 * Binds the fragment_subscribe_monthly layout, exposing only the LinearLayout root and the
 * bottom_mask view. inflate builds the tree and defers to bind. bind walks thirteen child ids in a
 * fixed nested order and requires each one to be found, even though it keeps only bottom_mask. A
 * failure at any step raises a NullPointerException that names the first id not found.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.MaxHeightLinearLayout;
import voicerecorder.audiorecorder.voice.view.RtlTextView;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class FragmentSubscribeMonthlyBinding implements ViewBinding {
    /**
     * The only child reference kept; the other twelve checked children can be reached only through
     * root.
     */
    public final View bottomMask;
    public final LinearLayout root;

    public FragmentSubscribeMonthlyBinding(LinearLayout linearLayout, View view) {
        this.root = linearLayout;
        this.bottomMask = view;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static FragmentSubscribeMonthlyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentSubscribeMonthlyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, only supplies layout params; the attach happens through addView
        // and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_subscribe_monthly, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentSubscribeMonthlyBinding bind(View view) {
        // id follows the lookup chain. If the first eleven children are found but tv_desc is not,
        // id is R.id.tv_desc when control falls through to the throw.
        int id = R.id.bottom_action_container;
        // For children that are not kept, the cast only sets the expected type. A child of another
        // type throws ClassCastException, while a null result is compared and then dropped.
        if (((ConstraintLayout) AdSupportUtil.findChildViewById(R.id.bottom_action_container, view)) != null) {
            id = R.id.bottom_mask;
            View bottomMask = AdSupportUtil.findChildViewById(R.id.bottom_mask, view);
            if (bottomMask != null) {
                id = R.id.btn_subscribe;
                if (((LottieAnimationView) AdSupportUtil.findChildViewById(R.id.btn_subscribe, view)) != null) {
                    id = R.id.container1;
                    if (((MaxHeightLinearLayout) AdSupportUtil.findChildViewById(R.id.container1, view)) != null) {
                        id = R.id.container2;
                        if (((LinearLayout) AdSupportUtil.findChildViewById(R.id.container2, view)) != null) {
                            id = R.id.feature_container;
                            if (((ScrollView) AdSupportUtil.findChildViewById(R.id.feature_container, view)) != null) {
                                id = R.id.ll_pro;
                                if (((LinearLayout) AdSupportUtil.findChildViewById(R.id.ll_pro, view)) != null) {
                                    id = R.id.space1;
                                    if (((Space) AdSupportUtil.findChildViewById(R.id.space1, view)) != null) {
                                        id = R.id.space2;
                                        if (((Space) AdSupportUtil.findChildViewById(R.id.space2, view)) != null) {
                                            id = R.id.space3;
                                            if (((Space) AdSupportUtil.findChildViewById(R.id.space3, view)) != null) {
                                                id = R.id.tv_cancel;
                                                if (((URTextView) AdSupportUtil.findChildViewById(R.id.tv_cancel, view)) != null) {
                                                    id = R.id.tv_desc;
                                                    if (((RtlTextView) AdSupportUtil.findChildViewById(R.id.tv_desc, view)) != null) {
                                                        id = R.id.tv_subscribe;
                                                        if (((URTextView) AdSupportUtil.findChildViewById(R.id.tv_subscribe, view)) != null) {
                                                            // The root is cast to LinearLayout, and bottomMask
                                                            // is the one child passed on.
                                                            return new FragmentSubscribeMonthlyBinding((LinearLayout) view, bottomMask);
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
        // The message is StringDecoder.decode's result followed by the resource name of the
        // failing id.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }
}
