/*
 * Binds the fragment_search_audio_entity layout. inflate produces the view tree and passes it to
 * bind, which resolves six children by id, one after another. Each child is kept in a public field
 * next to the ConstraintLayout root. Every looked-up child is required: the first one found
 * missing ends bind with a NullPointerException that carries its resource name. As a result, every
 * child field in a binding returned by bind is non-null.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.ClearEditText;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class FragmentSearchAudioEntityBinding implements ViewBinding {
    public final RoundTextView btnSearchImport;
    public final ClearEditText edtSearchSearch;
    public final AppCompatImageView ivHeaderBack;
    public final RelativeLayout layoutSearch;
    public final LinearLayout layoutSearchEmpty;
    public final RecyclerView recycler;
    public final ConstraintLayout root;

    public FragmentSearchAudioEntityBinding(ConstraintLayout constraintLayout, RoundTextView roundTextView, ClearEditText clearEditText, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, LinearLayout linearLayout, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.btnSearchImport = roundTextView;
        this.edtSearchSearch = clearEditText;
        this.ivHeaderBack = appCompatImageView;
        this.layoutSearch = relativeLayout;
        this.layoutSearchEmpty = linearLayout;
        this.recycler = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Short form with no parent and no attach.
     */
    public static FragmentSearchAudioEntityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentSearchAudioEntityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params during inflation, and the explicit addView
        // attaches on request. A true attachToParent therefore needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_search_audio_entity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentSearchAudioEntityBinding bind(View view) {
        // id trails the lookups, because each branch sets it to the next id before searching. If
        // the first three children are found but layout_search returns null, id is
        // R.id.layout_search when control reaches the throw.
        int id = R.id.btn_search_import;
        RoundTextView roundTextView = (RoundTextView) AdSupportUtil.findChildViewById(R.id.btn_search_import, view);
        if (roundTextView != null) {
            id = R.id.edt_search_search;
            ClearEditText clearEditText = (ClearEditText) AdSupportUtil.findChildViewById(R.id.edt_search_search, view);
            if (clearEditText != null) {
                id = R.id.iv_header_back;
                AppCompatImageView appCompatImageView = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_header_back, view);
                if (appCompatImageView != null) {
                    id = R.id.layout_search;
                    RelativeLayout relativeLayout = (RelativeLayout) AdSupportUtil.findChildViewById(R.id.layout_search, view);
                    if (relativeLayout != null) {
                        id = R.id.layout_search_empty;
                        LinearLayout linearLayout = (LinearLayout) AdSupportUtil.findChildViewById(R.id.layout_search_empty, view);
                        if (linearLayout != null) {
                            id = R.id.recycler;
                            RecyclerView recyclerView = (RecyclerView) AdSupportUtil.findChildViewById(R.id.recycler, view);
                            if (recyclerView != null) {
                                // The root is cast to ConstraintLayout, and a root of another type
                                // fails with ClassCastException. The constructor takes the root
                                // first, then the children in the order bind resolved them.
                                return new FragmentSearchAudioEntityBinding((ConstraintLayout) view, roundTextView, clearEditText, appCompatImageView, relativeLayout, linearLayout, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // The message is StringDecoder.decode's result followed by the resource name held in id,
        // which is the first child not found.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }
}
