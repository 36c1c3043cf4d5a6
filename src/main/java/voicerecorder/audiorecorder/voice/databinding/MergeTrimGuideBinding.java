/*
 * Binds the merge_trim_guide views, which are inflated straight into a caller-supplied parent.
 * inflate attaches the layout's contents to viewGroup and then runs bind on viewGroup itself, so
 * rootView is that parent rather than a view created by inflation. bind checks ten ids and keeps
 * the container and the four triangle views. There is no detached inflate, so this binding cannot
 * be created without a parent.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class MergeTrimGuideBinding implements ViewBinding {
    public final View containerGuide;

    /**
     * Holds the view given to bind, which after inflate is the parent viewGroup. It is stored as a
     * plain View with no cast.
     */
    public final View rootView;

    public final View viewTriangle1;

    public final View viewTriangle2;

    public final View viewTriangle3;

    public final View viewTriangle4;

    /**
     * Parameter order is root, then container_guide, then triangles 1 to 4, matching the arguments
     * passed by bind.
     */
    public MergeTrimGuideBinding(View view, View view2, View view3, View view4, View view5, View view6) {
        this.rootView = view;
        this.containerGuide = view2;
        this.viewTriangle1 = view3;
        this.viewTriangle2 = view4;
        this.viewTriangle3 = view5;
        this.viewTriangle4 = view6;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static MergeTrimGuideBinding bind(View view) {
        // Checks ten ids in order: container_guide, group_guide, tv_guide1 to tv_guide4,
        // view_triangle1 to view_triangle4. id always names the one being looked up, so if only
        // view_triangle3 is absent, the message names view_triangle3.
        int id = R.id.container_guide;
        View findChildViewById = AdSupportUtil.findChildViewById(R.id.container_guide, view);
        if (findChildViewById != null) {
            id = R.id.group_guide;
            // group_guide is a ConstraintLayout Group. It is required but not kept.
            Group group = (Group) AdSupportUtil.findChildViewById(R.id.group_guide, view);
            if (group != null) {
                id = R.id.tv_guide1;
                URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_guide1, view);
                if (uRTextView != null) {
                    id = R.id.tv_guide2;
                    URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_guide2, view);
                    if (uRTextView2 != null) {
                        id = R.id.tv_guide3;
                        URTextView uRTextView3 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_guide3, view);
                        if (uRTextView3 != null) {
                            id = R.id.tv_guide4;
                            // The four guide text views must all be present, yet none is stored in
                            // the binding.
                            URTextView uRTextView4 = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_guide4, view);
                            if (uRTextView4 != null) {
                                id = R.id.view_triangle1;
                                View findChildViewById2 = AdSupportUtil.findChildViewById(R.id.view_triangle1, view);
                                if (findChildViewById2 != null) {
                                    id = R.id.view_triangle2;
                                    View findChildViewById3 = AdSupportUtil.findChildViewById(R.id.view_triangle2, view);
                                    if (findChildViewById3 != null) {
                                        id = R.id.view_triangle3;
                                        View findChildViewById4 = AdSupportUtil.findChildViewById(R.id.view_triangle3, view);
                                        if (findChildViewById4 != null) {
                                            id = R.id.view_triangle4;
                                            View findChildViewById5 = AdSupportUtil.findChildViewById(R.id.view_triangle4, view);
                                            if (findChildViewById5 != null) {
                                                // view is passed on as the root without a cast, so
                                                // any View that contains these children can be
                                                // bound.
                                                return new MergeTrimGuideBinding(view, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5);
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
        // Message: the StringDecoder.p result followed by the resource name of the missing id.
        throw new NullPointerException(StringDecoder.p("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MergeTrimGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Checked explicitly despite @NonNull. A null parent throws a NullPointerException with
        // the StringDecoder.p message before the inflater is called.
        if (viewGroup != null) {
            // The two-argument inflate attaches to viewGroup, so the guide's views become children
            // of viewGroup, where bind's lookups then search.
            layoutInflater.inflate(R.layout.merge_trim_guide, viewGroup);
            // Binding the parent means rootView and getRoot return viewGroup, not a view created
            // by inflation.
            return bind(viewGroup);
        }
        // Only reached when viewGroup is null.
        throw new NullPointerException(StringDecoder.p("", ""));
    }
}
