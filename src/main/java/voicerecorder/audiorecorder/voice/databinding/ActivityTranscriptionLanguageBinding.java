/*
 * Holds typed references to the views of the activity_transcription_language layout, so callers
 * can reach them without repeated lookups. A caller either calls inflate, which inflates the
 * layout and passes the result to bind, or calls bind on a tree inflated elsewhere. bind looks up
 * twelve child ids in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that id. Only the root and nine of those children are kept as
 * final fields, and getRoot hands the root back to code that knows only the LayoutBinding
 * interface.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;
import voicerecorder.audiorecorder.voice.view.ClearEditText;
import voicerecorder.audiorecorder.voice.view.ScrollDrugView;
import voicerecorder.audiorecorder.voice.view.URTextView;

/**
 * Every field is final and set once in the constructor, so an instance never changes which views
 * it points to.
 */
public final class ActivityTranscriptionLanguageBinding implements LayoutBinding {
    /**
     * The LinearLayout given to the constructor. Through bind this is the view bind received, and
     * the other fields were found under it.
     */
    public final LinearLayout root;

    public final ScrollDrugView drugView;

    public final ClearEditText edtSearch;

    public final Group groupNormal;

    public final Group groupSearch;

    /**
     * Filled from the iv_header_last1 lookup. The iv_header_back lookup in bind is a different
     * view and does not feed this field.
     */
    public final AppCompatImageView ivHeaderLast1;

    public final LinearLayout layoutEmpty;

    public final RecyclerView recyclerView;

    public final NestedScrollView scrollView;

    public final URTextView tvCancel;

    /**
     * Stores the arguments as given, with no null checks. bind is the path that ensures each one
     * is non-null, so a caller constructing directly takes on that duty. The two Group and two
     * LinearLayout parameters share types, so swapping them still compiles but binds the wrong
     * views.
     */
    public ActivityTranscriptionLanguageBinding(LinearLayout linearLayout, ScrollDrugView scrollDrugView, ClearEditText clearEditText, Group group, Group group2, AppCompatImageView appCompatImageView, LinearLayout linearLayout2, RecyclerView recyclerView, NestedScrollView nestedScrollView, URTextView uRTextView) {
        this.root = linearLayout;
        this.drugView = scrollDrugView;
        this.edtSearch = clearEditText;
        this.groupNormal = group;
        this.groupSearch = group2;
        this.ivHeaderLast1 = appCompatImageView;
        this.layoutEmpty = linearLayout2;
        this.recyclerView = recyclerView;
        this.scrollView = nestedScrollView;
        this.tvCancel = uRTextView;
    }

    /**
     * Sets i to each id before its lookup, so if the lookup returns null the exception below names
     * exactly that id. Example: if drugView and edt_search are found but group_normal is not, i
     * holds R.id.group_normal when control falls out of the nested ifs. A child with the right id
     * but another class fails at its own cast with a ClassCastException instead.
     */
    public static ActivityTranscriptionLanguageBinding bind(View view) {
        // i starts at the first id, so the error path has a valid id to name even if the very
        // first lookup fails.
        int i = R.id.drugView;
        ScrollDrugView scrollDrugView = (ScrollDrugView) AdSupportUtil.findChildViewById(R.id.drugView, view);
        if (scrollDrugView != null) {
            i = R.id.edt_search;
            ClearEditText clearEditText = (ClearEditText) AdSupportUtil.findChildViewById(R.id.edt_search, view);
            if (clearEditText != null) {
                i = R.id.group_normal;
                Group group = (Group) AdSupportUtil.findChildViewById(R.id.group_normal, view);
                if (group != null) {
                    i = R.id.group_search;
                    Group group2 = (Group) AdSupportUtil.findChildViewById(R.id.group_search, view);
                    if (group2 != null) {
                        // iv_header_back, ll_header and tv_header_title must also be present for
                        // bind to succeed, although none of them is passed to the constructor.
                        i = R.id.iv_header_back;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_header_back, view);
                        if (appCompatImageView != null) {
                            i = R.id.iv_header_last1;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_header_last1, view);
                            if (appCompatImageView2 != null) {
                                i = R.id.layout_empty;
                                LinearLayout linearLayout = (LinearLayout) AdSupportUtil.findChildViewById(R.id.layout_empty, view);
                                if (linearLayout != null) {
                                    i = R.id.ll_header;
                                    LinearLayout linearLayout2 = (LinearLayout) AdSupportUtil.findChildViewById(R.id.ll_header, view);
                                    if (linearLayout2 != null) {
                                        i = R.id.recyclerView;
                                        RecyclerView recyclerView = (RecyclerView) AdSupportUtil.findChildViewById(R.id.recyclerView, view);
                                        if (recyclerView != null) {
                                            i = R.id.scrollView;
                                            NestedScrollView nestedScrollView = (NestedScrollView) AdSupportUtil.findChildViewById(R.id.scrollView, view);
                                            if (nestedScrollView != null) {
                                                i = R.id.tv_cancel;
                                                URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_cancel, view);
                                                if (uRTextView != null) {
                                                    i = R.id.tv_header_title;
                                                    URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_header_title, view);
                                                    if (uRTextView2 != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null. The root is cast to LinearLayout here,
                                                        // so a root of another class throws
                                                        // ClassCastException only after every child check
                                                        // has passed.
                                                        return new ActivityTranscriptionLanguageBinding((LinearLayout) view, scrollDrugView, clearEditText, group, group2, appCompatImageView2, linearLayout, recyclerView, nestedScrollView, uRTextView);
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
        // Any null lookup falls through every nested if to this line. The message is the decoded
        // prefix followed by getResourceName(i), which gives the package:type/entry name of the id
        // that was missing.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    /**
     * Form with no parent: the inflated view gets no parent layout params and is not attached
     * anywhere.
     */
    public static ActivityTranscriptionLanguageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so viewGroup only supplies layout params, and then
     * attaches by hand when z is true. If z is true, viewGroup must be non-null or addView throws
     * a NullPointerException. bind runs after any attachment and only looks inside the inflated
     * subtree.
     */
    public static ActivityTranscriptionLanguageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_transcription_language, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Exposes the root as a plain View for code that holds only a LayoutBinding.
     */
    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.root;
    }
}
