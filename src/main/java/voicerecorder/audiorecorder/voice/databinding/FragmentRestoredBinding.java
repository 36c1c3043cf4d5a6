/*
 * Binds the views of the fragment_restored layout to typed fields. inflate builds the view tree
 * and hands it to bind, which looks up each required child by id in a fixed order. bind builds the
 * binding only when every lookup returns non-null. The view_header child is wrapped through
 * ViewRestorableHeaderBinding.bind, so this binding also exposes a nested binding. The first child
 * found missing stops construction with a NullPointerException that names its id.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class FragmentRestoredBinding implements ViewBinding {
    public final ConstraintLayout layout;
    public final RecyclerView recyclerView;
    public final RelativeLayout root;
    /**
     * Nested binding made from the view_header child, not the raw view, so header children are
     * reached through it.
     */
    public final ViewRestorableHeaderBinding viewHeader;
    public final View viewMask;

    public FragmentRestoredBinding(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, RecyclerView recyclerView, ViewRestorableHeaderBinding viewRestorableHeaderBinding, View view) {
        this.root = relativeLayout;
        this.layout = constraintLayout;
        this.recyclerView = recyclerView;
        this.viewHeader = viewRestorableHeaderBinding;
        this.viewMask = view;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * No parent and no attach, so the root gets no layout params taken from a parent.
     */
    public static FragmentRestoredBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentRestoredBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach set to false lets it supply layout params while the view
        // is added only on request. When attachToParent is true, viewGroup must be non-null
        // because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.fragment_restored, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentRestoredBinding bind(View view) {
        // id is moved on before each lookup, so at the throw it holds the first id that came back
        // null. For example, if iv_empty and layout_empty are found but recyclerView is not, the
        // message names recyclerView.
        int id = R.id.iv_empty;
        // iv_empty, and later tv_empty, must exist for bind to succeed, yet no field keeps them.
        if (((AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_empty, view)) != null) {
            id = R.id.layout_empty;
            ConstraintLayout constraintLayout = (ConstraintLayout) AdSupportUtil.findChildViewById(R.id.layout_empty, view);
            if (constraintLayout != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) AdSupportUtil.findChildViewById(R.id.recyclerView, view);
                if (recyclerView != null) {
                    id = R.id.tv_empty;
                    if (((URTextView) AdSupportUtil.findChildViewById(R.id.tv_empty, view)) != null) {
                        id = R.id.view_header;
                        View headerView = AdSupportUtil.findChildViewById(R.id.view_header, view);
                        if (headerView != null) {
                            ViewRestorableHeaderBinding viewHeader = ViewRestorableHeaderBinding.bind(headerView);
                            id = R.id.view_mask;
                            View maskView = AdSupportUtil.findChildViewById(R.id.view_mask, view);
                            if (maskView != null) {
                                // The root is cast to RelativeLayout, so a layout with another
                                // root type fails here with ClassCastException.
                                return new FragmentRestoredBinding((RelativeLayout) view, constraintLayout, recyclerView, viewHeader, maskView);
                            }
                        }
                    }
                }
            }
        }
        // The message is the string StringDecoder.decode returns, with the resource name of the
        // missing id added to its end.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }
}
