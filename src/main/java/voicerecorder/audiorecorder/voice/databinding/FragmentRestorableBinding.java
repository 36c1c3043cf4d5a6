/*
 * Gives typed references to the views of the fragment_restorable layout, so callers don't have to
 * look them up themselves. The inflate overloads turn the layout resource into a view tree and
 * pass its root to bind. bind looks up each required id in a fixed order and either builds the
 * binding or throws on the first id that yields no view. The header section is wrapped in its own
 * ViewRestorableHeaderBinding, so callers reach its children through viewHeader. Every field is
 * final and set once by the constructor, so a binding never changes after it is built.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

/**
 * Implementing ViewBinding lets generic fragment code get the top view through getRoot without
 * knowing this concrete class.
 */
public final class FragmentRestorableBinding implements ViewBinding {
    /**
     * Top of the inflated tree; bind casts the view it receives to RelativeLayout, so a layout
     * with a different root class fails there with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView ivEmpty;

    @NonNull
    public final ConstraintLayout layoutEmpty;

    @NonNull
    public final RelativeLayout layoutRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewLoading;

    @NonNull
    public final SwipeRefreshLayout swipeView;

    @NonNull
    public final URTextView tvEmpty;

    /**
     * A nested binding rather than a View: bind finds the view_header view and hands it to
     * ViewRestorableHeaderBinding.bind, so the header's own children are reached through this
     * object.
     */
    @NonNull
    public final ViewRestorableHeaderBinding viewHeader;

    /**
     * Typed as plain View; bind applies no cast to the view_mask lookup, so any view class under
     * that id is accepted.
     */
    @NonNull
    public final View viewMask;

    /**
     * Stores the given references without checks; bind is what guarantees none are null, so code
     * calling this constructor directly must give the same guarantee.
     */
    public FragmentRestorableBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivEmpty, @NonNull ConstraintLayout layoutEmpty, @NonNull RelativeLayout layoutRefresh, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewLoading, @NonNull SwipeRefreshLayout swipeView, @NonNull URTextView tvEmpty, @NonNull ViewRestorableHeaderBinding viewHeader, @NonNull View viewMask) {
        this.root = rootView;
        this.ivEmpty = ivEmpty;
        this.layoutEmpty = layoutEmpty;
        this.layoutRefresh = layoutRefresh;
        this.recyclerView = recyclerView;
        this.recyclerViewLoading = recyclerViewLoading;
        this.swipeView = swipeView;
        this.tvEmpty = tvEmpty;
        this.viewHeader = viewHeader;
        this.viewMask = viewMask;
    }

    /**
     * Returns a binding only when every lookup yields a view; the nested ifs mean the first null
     * result skips straight to the throw at the end.
     */
    @NonNull
    public static FragmentRestorableBinding bind(@NonNull View rootView) {
        // i always holds the id being looked up, so the throw below can name exactly that id; for
        // example, if iv_empty is found but layout_empty is not, i still equals R.id.layout_empty
        // when control reaches the throw.
        int i = R.id.iv_empty;
        // Each result is cast to the expected widget class; a view with the right id but a
        // different class fails here with a ClassCastException instead of the NullPointerException
        // below.
        AppCompatImageView ivEmpty = (AppCompatImageView) AdSupportUtil.findChildViewById(i, rootView);
        if (ivEmpty != null) {
            i = R.id.layout_empty;
            ConstraintLayout layoutEmpty = (ConstraintLayout) AdSupportUtil.findChildViewById(i, rootView);
            if (layoutEmpty != null) {
                i = R.id.layout_refresh;
                RelativeLayout layoutRefresh = (RelativeLayout) AdSupportUtil.findChildViewById(i, rootView);
                if (layoutRefresh != null) {
                    i = R.id.lottie_refresh;
                    AppCompatImageView lottieRefresh = (AppCompatImageView) AdSupportUtil.findChildViewById(i, rootView);
                    if (lottieRefresh != null) {
                        i = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) AdSupportUtil.findChildViewById(i, rootView);
                        if (recyclerView != null) {
                            i = R.id.recyclerView_loading;
                            RecyclerView recyclerViewLoading = (RecyclerView) AdSupportUtil.findChildViewById(i, rootView);
                            if (recyclerViewLoading != null) {
                                i = R.id.swipe_view;
                                SwipeRefreshLayout swipeView = (SwipeRefreshLayout) AdSupportUtil.findChildViewById(i, rootView);
                                if (swipeView != null) {
                                    i = R.id.tv_empty;
                                    URTextView tvEmpty = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
                                    if (tvEmpty != null) {
                                        i = R.id.tv_refresh;
                                        URTextView tvRefresh = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
                                        if (tvRefresh != null) {
                                            i = R.id.view_header;
                                            View viewHeader = AdSupportUtil.findChildViewById(i, rootView);
                                            if (viewHeader != null) {
                                                // The header binding is built as soon as view_header
                                                // is found, before view_mask is looked up, so any
                                                // exception from that call comes before a missing
                                                // view_mask would be reported.
                                                ViewRestorableHeaderBinding viewHeaderBinding = ViewRestorableHeaderBinding.bind(viewHeader);
                                                i = R.id.view_mask;
                                                View viewMask = AdSupportUtil.findChildViewById(i, rootView);
                                                if (viewMask != null) {
                                                    // Every lookup has succeeded at this point; the
                                                    // RelativeLayout cast on rootView is the last thing
                                                    // that can fail.
                                                    return new FragmentRestorableBinding((RelativeLayout) rootView, ivEmpty, layoutEmpty, layoutRefresh, recyclerView, recyclerViewLoading, swipeView, tvEmpty, viewHeaderBinding, viewMask);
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
        // Reached only when a lookup returned null; getResourceName turns the id in i into a name
        // of the form package:id/entry, which is appended to the decoded prefix to form the
        // message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * With a null parent the inflater has no container to build layout params from, so the root's
     * layout_ attributes from XML are not applied until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentRestorableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the view bind received as rootView, already cast to RelativeLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * Passing true for attachToParent needs a non-null parent, because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentRestorableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes inflate return the layout's own root instead of the parent,
        // which is what bind expects; the parent, if given, still supplies layout params for that
        // root.
        View root = inflater.inflate(R.layout.fragment_restorable, parent, false);
        if (attachToParent) {
            // Attaching is done here by hand after inflation, so the view is already inside the
            // parent when bind runs its lookups.
            parent.addView(root);
        }
        return bind(root);
    }
}
