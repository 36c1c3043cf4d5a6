/*
 * Builds the playlist header from view_playlist_header: a LinearLayout root over two
 * ConstraintLayouts. The first wraps a FrameLayout holding a LinearLayoutCompat with a URTextView,
 * then a Group and three images. The second holds an image, text views, a ProgressBar, a
 * LottieAnimationView and a Barrier. All views draw their attribute sets from one parser in
 * element order, some read directly and some returned by the helper that handled the preceding
 * sibling, and each container is registered with ViewLifecycleHelper after its children.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.ComponentFactory;
import app.adapter.LibraryRegistrar;
import lifecycle.ViewLifecycleHelper;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class PlaylistHeaderFactory implements IViewFactory {
    /**
     * The returned view is always the root LinearLayout, which is also added to viewGroup when
     * viewGroup is non-null and z is true.
     */
    @Override
    public final View createView(Context context, ViewGroup viewGroup, boolean z, AttributeSet attributeSet) {
        XmlResourceParser xml = context.getResources().getXml(R.layout.view_playlist_header);
        AttributeSet nextAttributeSet = X2CHelper.nextAttributeSet(xml);
        LinearLayout linearLayout = new LinearLayout(context, nextAttributeSet);
        // The root's params depend on the caller's parent, which may be null, so they go through
        // applyAttributes rather than a local generateLayoutParams.
        X2CHelper.applyAttributes(linearLayout, nextAttributeSet, viewGroup, attributeSet);
        if (viewGroup != null && z) viewGroup.addView(linearLayout);

        AttributeSet nextAttributeSet2 = X2CHelper.nextAttributeSet(xml);
        ConstraintLayout constraintLayout = new ConstraintLayout(context, nextAttributeSet2);
        linearLayout.addView(constraintLayout, linearLayout.generateLayoutParams(nextAttributeSet2));

        AttributeSet nextAttributeSet3 = X2CHelper.nextAttributeSet(xml);
        FrameLayout frameLayout = new FrameLayout(context, nextAttributeSet3);
        constraintLayout.addView(frameLayout, constraintLayout.generateLayoutParams(nextAttributeSet3));

        AttributeSet nextAttributeSet4 = X2CHelper.nextAttributeSet(xml);
        LinearLayoutCompat linearLayoutCompat = new LinearLayoutCompat(context, nextAttributeSet4);
        frameLayout.addView(linearLayoutCompat, frameLayout.generateLayoutParams(nextAttributeSet4));

        AttributeSet nextAttributeSet5 = X2CHelper.nextAttributeSet(xml);
        URTextView uRTextView = new URTextView(context, nextAttributeSet5);
        // LinearLayoutCompat supplies its own params type, so the text view's layout attributes
        // are read by it and not by the FrameLayout above.
        linearLayoutCompat.addView(uRTextView, linearLayoutCompat.generateLayoutParams(nextAttributeSet5));
        ViewLifecycleHelper.add(uRTextView);
        ViewLifecycleHelper.add(linearLayoutCompat);
        // The FrameLayout is registered only after its whole subtree, before the next
        // ConstraintLayout child is read.
        ViewLifecycleHelper.add(frameLayout);

        AttributeSet nextAttributeSet6 = X2CHelper.nextAttributeSet(xml);
        // Group is a ConstraintLayout helper with no drawing of its own, and it is added as an
        // ordinary child using params from its own element.
        Group group = new Group(context, nextAttributeSet6);
        constraintLayout.addView(group, constraintLayout.generateLayoutParams(nextAttributeSet6));
        ViewLifecycleHelper.add(group);

        AttributeSet nextAttributeSet7 = X2CHelper.nextAttributeSet(xml);
        AppCompatImageView appCompatImageView = new AppCompatImageView(context, nextAttributeSet7);
        // The two image helpers are chained: each returns the attribute set of the next element,
        // so appCompatImageView2 and then appCompatImageView3 are built from what the previous
        // call handed back.
        AttributeSet nextAttributeSet8 = ComponentFactory.addToConstraintLayout(constraintLayout, nextAttributeSet7, appCompatImageView, appCompatImageView, xml);
        AppCompatImageView appCompatImageView2 = new AppCompatImageView(context, nextAttributeSet8);
        AttributeSet nextAttributeSet9 = ComponentFactory.addToConstraintLayout(constraintLayout, nextAttributeSet8, appCompatImageView2, appCompatImageView2, xml);

        AppCompatImageView appCompatImageView3 = new AppCompatImageView(context, nextAttributeSet9);
        constraintLayout.addView(appCompatImageView3, constraintLayout.generateLayoutParams(nextAttributeSet9));
        ViewLifecycleHelper.add(appCompatImageView3);
        // The first ConstraintLayout is complete here, and the next nextAttributeSet call moves on
        // to the root's second child.
        ViewLifecycleHelper.add(constraintLayout);

        AttributeSet nextAttributeSet10 = X2CHelper.nextAttributeSet(xml);
        ConstraintLayout constraintLayout2 = new ConstraintLayout(context, nextAttributeSet10);
        linearLayout.addView(constraintLayout2, linearLayout.generateLayoutParams(nextAttributeSet10));
        AttributeSet nextAttributeSet11 = X2CHelper.nextAttributeSet(xml);
        AppCompatImageView appCompatImageView4 = new AppCompatImageView(context, nextAttributeSet11);
        AttributeSet nextAttributeSet12 = ComponentFactory.addToConstraintLayout(constraintLayout2, nextAttributeSet11, appCompatImageView4, appCompatImageView4, xml);
        URTextView uRTextView2 = new URTextView(context, nextAttributeSet12);
        // The text view's helper returns the ProgressBar's attribute set, which also supplies its
        // ConstraintLayout params.
        AttributeSet nextAttributeSet13 = LibraryRegistrar.addToConstraintLayout(constraintLayout2, nextAttributeSet12, uRTextView2, uRTextView2, xml);
        ProgressBar progressBar = new ProgressBar(context, nextAttributeSet13);
        constraintLayout2.addView(progressBar, constraintLayout2.generateLayoutParams(nextAttributeSet13));
        ViewLifecycleHelper.add(progressBar);
        AttributeSet nextAttributeSet14 = X2CHelper.nextAttributeSet(xml);
        LottieAnimationView lottieAnimationView = new LottieAnimationView(context, nextAttributeSet14);
        constraintLayout2.addView(lottieAnimationView, constraintLayout2.generateLayoutParams(nextAttributeSet14));
        ViewLifecycleHelper.add(lottieAnimationView);
        AttributeSet nextAttributeSet15 = X2CHelper.nextAttributeSet(xml);
        URTextView uRTextView3 = new URTextView(context, nextAttributeSet15);
        AttributeSet nextAttributeSet16 = LibraryRegistrar.addToConstraintLayout(constraintLayout2, nextAttributeSet15, uRTextView3, uRTextView3, xml);
        URTextView uRTextView4 = new URTextView(context, nextAttributeSet16);
        AttributeSet nextAttributeSet17 = LibraryRegistrar.addToConstraintLayout(constraintLayout2, nextAttributeSet16, uRTextView4, uRTextView4, xml);
        // The Barrier is the last element of this container, so it is added directly and no
        // further set is read from the parser.
        Barrier barrier = new Barrier(context, nextAttributeSet17);
        constraintLayout2.addView(barrier, constraintLayout2.generateLayoutParams(nextAttributeSet17));
        ViewLifecycleHelper.add(barrier);
        ViewLifecycleHelper.add(constraintLayout2);
        // The root is registered last, once both ConstraintLayouts have been filled and
        // registered.
        ViewLifecycleHelper.add(linearLayout);
        xml.close();
        return linearLayout;
    }
}
