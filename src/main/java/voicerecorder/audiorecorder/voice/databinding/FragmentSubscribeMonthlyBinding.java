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
        View inflate = layoutInflater.inflate(R.layout.fragment_subscribe_monthly, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentSubscribeMonthlyBinding bind(View view) {
        int id = R.ViewIds.bottom_action_container;
        if (((ConstraintLayout) AdSupportUtil.findChildViewById(R.ViewIds.bottom_action_container, view)) != null) {
            id = R.ViewIds.bottom_mask;
            View bottomMask = AdSupportUtil.findChildViewById(R.ViewIds.bottom_mask, view);
            if (bottomMask != null) {
                id = R.ViewIds.btn_subscribe;
                if (((LottieAnimationView) AdSupportUtil.findChildViewById(R.ViewIds.btn_subscribe, view)) != null) {
                    id = R.ViewIds.container1;
                    if (((MaxHeightLinearLayout) AdSupportUtil.findChildViewById(R.ViewIds.container1, view)) != null) {
                        id = R.ViewIds.container2;
                        if (((LinearLayout) AdSupportUtil.findChildViewById(R.ViewIds.container2, view)) != null) {
                            id = R.ViewIds.feature_container;
                            if (((ScrollView) AdSupportUtil.findChildViewById(R.ViewIds.feature_container, view)) != null) {
                                id = R.ViewIds.ll_pro;
                                if (((LinearLayout) AdSupportUtil.findChildViewById(R.ViewIds.ll_pro, view)) != null) {
                                    id = R.ViewIds.space1;
                                    if (((Space) AdSupportUtil.findChildViewById(R.ViewIds.space1, view)) != null) {
                                        id = R.ViewIds.space2;
                                        if (((Space) AdSupportUtil.findChildViewById(R.ViewIds.space2, view)) != null) {
                                            id = R.ViewIds.space3;
                                            if (((Space) AdSupportUtil.findChildViewById(R.ViewIds.space3, view)) != null) {
                                                id = R.ViewIds.tv_cancel;
                                                if (((URTextView) AdSupportUtil.findChildViewById(R.ViewIds.tv_cancel, view)) != null) {
                                                    id = R.ViewIds.tv_desc;
                                                    if (((RtlTextView) AdSupportUtil.findChildViewById(R.ViewIds.tv_desc, view)) != null) {
                                                        id = R.ViewIds.tv_subscribe;
                                                        if (((URTextView) AdSupportUtil.findChildViewById(R.ViewIds.tv_subscribe, view)) != null) {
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
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }
}
