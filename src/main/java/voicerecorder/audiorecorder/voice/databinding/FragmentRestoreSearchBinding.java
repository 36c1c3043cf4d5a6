/*
 * Binds the fragment_restore_search layout, rooted in a LinearLayout, into final fields for the
 * ClearEditText, the back icon, the list, the empty-state text and the mask view. inflate builds
 * the layout and calls bind, which looks up each id in order. bind either constructs the binding
 * or throws, naming the first id that returned no view.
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
import voicerecorder.audiorecorder.voice.view.ClearEditText;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class FragmentRestoreSearchBinding implements ViewBinding {
    /**
     * ClearEditText comes from the project's view package; bind casts the edt_search view to it,
     * so another class under that id fails the cast.
     */
    @NonNull
    public final ClearEditText edtSearch;

    @NonNull
    public final AppCompatImageView ivHeaderBack;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from rootView by a cast to LinearLayout, which getRoot then returns.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final URTextView tvEmpty;

    @NonNull
    public final View viewMask;

    /**
     * Stores the references unchecked; bind calls it only after every lookup has returned a view.
     */
    public FragmentRestoreSearchBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText edtSearch, @NonNull AppCompatImageView ivHeaderBack, @NonNull RecyclerView recyclerView, @NonNull URTextView tvEmpty, @NonNull View viewMask) {
        this.root = rootView;
        this.edtSearch = edtSearch;
        this.ivHeaderBack = ivHeaderBack;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.viewMask = viewMask;
    }

    /**
     * Returns a binding only when every lookup succeeds; a null at any step goes straight to the
     * throw.
     */
    @NonNull
    public static FragmentRestoreSearchBinding bind(@NonNull View rootView) {
        // i always names the id being sought; if tv_empty is missing, for example, i equals
        // R.id.tv_empty when the message is built.
        int i = R.id.edt_search;
        ClearEditText edtSearch = (ClearEditText) AdSupportUtil.findChildViewById(i, rootView);
        if (edtSearch != null) {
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
                            i = R.id.view_mask;
                            View viewMask = AdSupportUtil.findChildViewById(i, rootView);
                            if (viewMask != null) {
                                // The LinearLayout cast on rootView happens only after all lookups
                                // have passed.
                                return new FragmentRestoreSearchBinding((LinearLayout) rootView, edtSearch, ivHeaderBack, recyclerView, tvEmpty, viewMask);
                            }
                        }
                    }
                }
            }
        }
        // The message is the decoded prefix followed by getResourceName of i, in the form
        // package:id/entry.
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentRestoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * A true attachToParent with a null parent fails at addView, so callers that attach must pass
     * a container.
     */
    @NonNull
    public static FragmentRestoreSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which is the view bind
        // searches.
        View root = inflater.inflate(R.layout.fragment_restore_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
