/*
 * Collects the views of the fragment_restore_multi_choose layout into a binding whose root is a
 * LinearLayout. inflate builds the view tree and calls bind, which looks up each id in order. bind
 * either constructs the binding or throws with the name of the first id that returned no view.
 * Callers then use the fields directly, such as recyclerView and the tvSelect and tvRestore text
 * views.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class FragmentRestoreMultiChooseBinding implements ViewBinding {
    /**
     * bind fills this by casting rootView, so the layout's root must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Typed as URTextView, not as a CompoundButton, so bind casts whatever view has the id
     * checkbox to URTextView.
     */
    @NonNull
    public final URTextView checkbox;

    @NonNull
    public final AppCompatImageView ivHeaderBack;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final URTextView tvEmpty;

    @NonNull
    public final URTextView tvRestore;

    @NonNull
    public final URTextView tvSelect;

    /**
     * Kept as plain View; bind does not cast the view_mask lookup.
     */
    @NonNull
    public final View viewMask;

    /**
     * Arguments arrive in the order bind passes them; four of them are URTextView, so mixing up
     * their order compiles but swaps the views.
     */
    public FragmentRestoreMultiChooseBinding(@NonNull LinearLayout rootView, @NonNull URTextView checkbox, @NonNull AppCompatImageView ivHeaderBack, @NonNull RecyclerView recyclerView, @NonNull URTextView tvEmpty, @NonNull URTextView tvRestore, @NonNull URTextView tvSelect, @NonNull View viewMask) {
        this.root = rootView;
        this.checkbox = checkbox;
        this.ivHeaderBack = ivHeaderBack;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.tvRestore = tvRestore;
        this.tvSelect = tvSelect;
        this.viewMask = viewMask;
    }

    /**
     * Every lookup must succeed for a binding to be returned; the first null drops through the
     * nested ifs to the throw.
     */
    @NonNull
    public static FragmentRestoreMultiChooseBinding bind(@NonNull View rootView) {
        // i tracks the id currently being looked up; if, say, tv_restore is missing, i equals
        // R.id.tv_restore when the throw builds its message.
        int i = R.id.checkbox;
        URTextView checkbox = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
        if (checkbox != null) {
            i = R.id.iv_header_back;
            AppCompatImageView ivHeaderBack = (AppCompatImageView) AdSupportUtil.findChildViewById(i, rootView);
            if (ivHeaderBack != null) {
                i = R.id.layout_search;
                RelativeLayout layoutSearch = (RelativeLayout) AdSupportUtil.findChildViewById(i, rootView);
                if (layoutSearch != null) {
                    i = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) AdSupportUtil.findChildViewById(i, rootView);
                    if (recyclerView != null) {
                        i = R.id.tv_empty;
                        URTextView tvEmpty = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
                        if (tvEmpty != null) {
                            i = R.id.tv_restore;
                            URTextView tvRestore = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
                            if (tvRestore != null) {
                                i = R.id.tv_select;
                                URTextView tvSelect = (URTextView) AdSupportUtil.findChildViewById(i, rootView);
                                if (tvSelect != null) {
                                    i = R.id.view_mask;
                                    View viewMask = AdSupportUtil.findChildViewById(i, rootView);
                                    if (viewMask != null) {
                                        // The LinearLayout cast on rootView runs only after all
                                        // lookups have passed.
                                        return new FragmentRestoreMultiChooseBinding((LinearLayout) rootView, checkbox, ivHeaderBack, recyclerView, tvEmpty, tvRestore, tvSelect, viewMask);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is the decoded prefix followed by getResourceName of i, which has the form
        // package:id/entry.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentRestoreMultiChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * Passing true for attachToParent requires a non-null parent, since addView is called on it
     * without a check.
     */
    @NonNull
    public static FragmentRestoreMultiChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind then
        // searches.
        View root = inflater.inflate(R.layout.fragment_restore_multi_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
