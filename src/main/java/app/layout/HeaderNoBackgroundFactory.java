/*
 * Builds the view_header_no_background header, the same resource the compress screen includes. It
 * is a LinearLayout root around a ConstraintLayout that holds a LinearLayout, images, two
 * URTextViews, a Space, and a further LinearLayout with an image and a LottieAnimationView. Every
 * view's attributes come from one shared parser, read in element order, either through
 * X2CHelper.nextAttributeSet or as the return value of the helper that handled the previous
 * sibling.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.ComponentFactory;
import app.adapter.LibraryRegistrar;
import binding.ViewAttributeBinder;
import lifecycle.ViewLifecycleHelper;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class HeaderNoBackgroundFactory implements IViewFactory {
    public HeaderNoBackgroundFactory() {
    }

    /**
     * The root is returned whether or not it was attached, and attachment to viewGroup needs both
     * a non-null viewGroup and z true.
     */
    @Override
    public final View createView(Context context, ViewGroup viewGroup, boolean z, AttributeSet attributeSet) {
        XmlResourceParser xml = context.getResources().getXml(R.layout.view_header_no_background);
        AttributeSet nextAttributeSet = X2CHelper.nextAttributeSet(xml);
        LinearLayout linearLayout = new LinearLayout(context, nextAttributeSet);
        X2CHelper.applyAttributes(linearLayout, nextAttributeSet, viewGroup, attributeSet);
        if (viewGroup != null && z) {
            viewGroup.addView(linearLayout);
        }
        AttributeSet nextAttributeSet2 = X2CHelper.nextAttributeSet(xml);
        ConstraintLayout constraintLayout = new ConstraintLayout(context, nextAttributeSet2);
        linearLayout.addView(constraintLayout, linearLayout.generateLayoutParams(nextAttributeSet2));
        AttributeSet nextAttributeSet3 = X2CHelper.nextAttributeSet(xml);
        LinearLayout linearLayout2 = new LinearLayout(context, nextAttributeSet3);
        // This inner LinearLayout has no children of its own, so it is registered at once.
        constraintLayout.addView(linearLayout2, constraintLayout.generateLayoutParams(nextAttributeSet3));
        ViewLifecycleHelper.add(linearLayout2);
        AttributeSet nextAttributeSet4 = X2CHelper.nextAttributeSet(xml);
        AppCompatImageView appCompatImageView = new AppCompatImageView(context, nextAttributeSet4);
        // ComponentFactory and LibraryRegistrar are chained: each gets this container, the current
        // view's set and the parser, and returns the set the next view is constructed from.
        AttributeSet nextAttributeSet5 = ComponentFactory.addToConstraintLayout(constraintLayout, nextAttributeSet4, appCompatImageView, appCompatImageView, xml);
        URTextView uRTextView = new URTextView(context, nextAttributeSet5);
        AttributeSet nextAttributeSet6 = LibraryRegistrar.addToConstraintLayout(constraintLayout, nextAttributeSet5, uRTextView, uRTextView, xml);
        URTextView uRTextView2 = new URTextView(context, nextAttributeSet6);
        AttributeSet nextAttributeSet7 = LibraryRegistrar.addToConstraintLayout(constraintLayout, nextAttributeSet6, uRTextView2, uRTextView2, xml);
        // The Space sits between the two text views and the later images. It is added directly,
        // and the next set is read afresh from the parser.
        Space space = new Space(context, nextAttributeSet7);
        constraintLayout.addView(space, constraintLayout.generateLayoutParams(nextAttributeSet7));
        ViewLifecycleHelper.add(space);
        AttributeSet nextAttributeSet8 = X2CHelper.nextAttributeSet(xml);
        AppCompatImageView appCompatImageView2 = new AppCompatImageView(context, nextAttributeSet8);
        AttributeSet nextAttributeSet9 = ComponentFactory.addToConstraintLayout(constraintLayout, nextAttributeSet8, appCompatImageView2, appCompatImageView2, xml);
        AppCompatImageView appCompatImageView3 = new AppCompatImageView(context, nextAttributeSet9);
        AttributeSet nextAttributeSet10 = ComponentFactory.addToConstraintLayout(constraintLayout, nextAttributeSet9, appCompatImageView3, appCompatImageView3, xml);
        LinearLayout linearLayout3 = new LinearLayout(context, nextAttributeSet10);
        // Here the helper takes a single view, and the set it returns belongs to that
        // LinearLayout's first child, so the image built next goes into linearLayout3 rather than
        // into the ConstraintLayout.
        AttributeSet nextAttributeSet11 = ViewAttributeBinder.addLayoutAndNextAttributes(constraintLayout, nextAttributeSet10, linearLayout3, xml);
        AppCompatImageView appCompatImageView4 = new AppCompatImageView(context, nextAttributeSet11);
        AttributeSet nextAttributeSet12 = ComponentFactory.addToLinearLayout(linearLayout3, nextAttributeSet11, appCompatImageView4, appCompatImageView4, xml);
        LottieAnimationView lottieAnimationView = new LottieAnimationView(context, nextAttributeSet12);
        // The Lottie view is the last child of linearLayout3 and gets LinearLayout params from it.
        linearLayout3.addView(lottieAnimationView, linearLayout3.generateLayoutParams(nextAttributeSet12));
        ViewLifecycleHelper.add(lottieAnimationView);
        ViewLifecycleHelper.add(linearLayout3);
        // Registration runs from inner to outer: linearLayout3, then the ConstraintLayout, then
        // the root.
        ViewLifecycleHelper.add(constraintLayout);
        ViewLifecycleHelper.add(linearLayout);
        xml.close();
        return linearLayout;
    }
}
