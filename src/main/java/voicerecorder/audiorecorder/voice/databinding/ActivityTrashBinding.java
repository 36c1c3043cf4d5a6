/*
 * Gives typed access to the views of the activity_trash layout, whose root must be a
 * ConstraintLayout. inflate creates the layout and hands it to bind, and bind can also be called
 * on a tree inflated elsewhere. bind checks nine child ids in a fixed order and throws a
 * NullPointerException that names the first missing id. Only after all of them pass does it cast
 * the root and build the instance, keeping seven of the children plus the root as final fields.
 */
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
import voicerecorder.audiorecorder.voice.R.id;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

/**
 * Instances are immutable holders. getRoot is the only behaviour beyond the public fields.
 */
public final class ActivityTrashBinding implements LayoutBinding {
    /**
     * The ConstraintLayout given to the constructor, which through bind is the same object bind
     * was called with.
     */
    public final ConstraintLayout root;

    public final RoundTextView btnDelete;

    public final RoundTextView btnRestore;

    /**
     * Filled from the group_empty lookup, a constraint Group, so its visibility is applied to the
     * views it references in the layout.
     */
    public final Group groupEmpty;

    public final LinearLayout layoutAd;

    public final LinearLayout llMultiChoose;

    public final RecyclerView recyclerView;

    public final URTextView tvEmptyMessage;

    /**
     * Assigns the arguments in order, without checks. The two RoundTextView and two LinearLayout
     * parameters share types, so their order in bind's constructor call is the only thing keeping
     * btnDelete/btnRestore and layoutAd/llMultiChoose matched to the right ids.
     */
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

    /**
     * Each id is stored in i before its lookup, so a null result leaves i pointing at the failing
     * id. Example: with btn_delete and btn_restore present but group_empty absent, i equals
     * R.id.group_empty when the throw is reached.
     */
    public static ActivityTrashBinding bind(View view) {
        int i = R.id.btn_delete;
        RoundTextView roundTextView = (RoundTextView) AdSupportUtil.findChildViewById(R.id.btn_delete, view);
        if (roundTextView != null) {
            i = R.id.btn_restore;
            RoundTextView roundTextView2 = (RoundTextView) AdSupportUtil.findChildViewById(R.id.btn_restore, view);
            if (roundTextView2 != null) {
                i = R.id.group_empty;
                Group group = (Group) AdSupportUtil.findChildViewById(R.id.group_empty, view);
                if (group != null) {
                    // iv_empty_title, and tv_empty_title further down, must exist with the
                    // expected classes for bind to succeed, but neither is passed to the
                    // constructor.
                    i = R.id.iv_empty_title;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_empty_title, view);
                    if (appCompatImageView != null) {
                        i = R.id.layout_ad;
                        LinearLayout linearLayout = (LinearLayout) AdSupportUtil.findChildViewById(R.id.layout_ad, view);
                        if (linearLayout != null) {
                            i = R.id.ll_multi_choose;
                            LinearLayout linearLayout2 = (LinearLayout) AdSupportUtil.findChildViewById(R.id.ll_multi_choose, view);
                            if (linearLayout2 != null) {
                                i = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) AdSupportUtil.findChildViewById(R.id.recyclerView, view);
                                if (recyclerView != null) {
                                    i = R.id.tv_empty_message;
                                    URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_empty_message, view);
                                    if (uRTextView != null) {
                                        i = R.id.tv_empty_title;
                                        URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_empty_title, view);
                                        if (uRTextView2 != null) {
                                            // All nine lookups succeeded. The root cast to
                                            // ConstraintLayout happens here, so a wrong root type
                                            // shows up as a ClassCastException only after every
                                            // child has been found.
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
        // Shared exit for every failed lookup. getResourceName(i) appends the package:type/entry
        // name of the missing id to the decoded prefix.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without a parent, so no layout params come from a container and nothing is
     * attached.
     */
    public static ActivityTrashBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflate call, and attachment is done by addView only
     * when z is true. Passing z true with a null viewGroup throws a NullPointerException before
     * bind runs.
     */
    public static ActivityTrashBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_trash, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the stored ConstraintLayout typed as View, as the LayoutBinding interface requires.
     */
    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.root;
    }
}
