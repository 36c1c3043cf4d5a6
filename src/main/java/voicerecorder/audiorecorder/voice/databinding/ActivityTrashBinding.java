package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.ViewIds;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class ActivityTrashBinding implements LayoutBinding {
    public final ConstraintLayout root;

    public final RoundTextView btnDelete;

    public final RoundTextView btnRestore;

    public final Group groupEmpty;

    public final LinearLayout layoutAd;

    public final LinearLayout llMultiChoose;

    public final RecyclerView recyclerView;

    public final URTextView tvEmptyMessage;

    public ActivityTrashBinding(ConstraintLayout constraintLayout, RoundTextView roundTextView, RoundTextView roundTextView2, Group group, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, URTextView uRTextView) {
        this.root = constraintLayout;
        this.btnDelete = roundTextView;
        this.btnRestore = roundTextView2;
        this.groupEmpty = group;
        this.layoutAd = linearLayout;
        this.llMultiChoose = linearLayout2;
        this.recyclerView = recyclerView;
        this.tvEmptyMessage = uRTextView;
    }

    public static ActivityTrashBinding bind(View view) {
        int i = ViewIds.btn_delete;
        RoundTextView roundTextView = (RoundTextView) AdSupportUtil.findChildViewById(ViewIds.btn_delete, view);
        if (roundTextView != null) {
            i = ViewIds.btn_restore;
            RoundTextView roundTextView2 = (RoundTextView) AdSupportUtil.findChildViewById(ViewIds.btn_restore, view);
            if (roundTextView2 != null) {
                i = ViewIds.group_empty;
                Group group = (Group) AdSupportUtil.findChildViewById(ViewIds.group_empty, view);
                if (group != null) {
                    i = ViewIds.iv_empty_title;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) AdSupportUtil.findChildViewById(ViewIds.iv_empty_title, view);
                    if (appCompatImageView != null) {
                        i = ViewIds.layout_ad;
                        LinearLayout linearLayout = (LinearLayout) AdSupportUtil.findChildViewById(ViewIds.layout_ad, view);
                        if (linearLayout != null) {
                            i = ViewIds.ll_multi_choose;
                            LinearLayout linearLayout2 = (LinearLayout) AdSupportUtil.findChildViewById(ViewIds.ll_multi_choose, view);
                            if (linearLayout2 != null) {
                                i = ViewIds.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) AdSupportUtil.findChildViewById(ViewIds.recyclerView, view);
                                if (recyclerView != null) {
                                    i = ViewIds.tv_empty_message;
                                    URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(ViewIds.tv_empty_message, view);
                                    if (uRTextView != null) {
                                        i = ViewIds.tv_empty_title;
                                        URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(ViewIds.tv_empty_title, view);
                                        if (uRTextView2 != null) {
                                            return new ActivityTrashBinding((ConstraintLayout) view, roundTextView, roundTextView2, group, linearLayout, linearLayout2, recyclerView, uRTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ActivityTrashBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityTrashBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_trash, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.root;
    }
}
