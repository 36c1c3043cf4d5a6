/*
 * Builds the empty-tag list item from the viewholder_tag_empty resource: a FrameLayout root
 * stacking two LinearLayouts, the first holding an image, a URTextView and a plain View, the
 * second a single URTextView. Each view takes its attribute set from the next element the shared
 * parser yields, so construction follows the XML's element order.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.ComponentFactory;
import app.adapter.DispatchAdapter;
import app.adapter.LibraryRegistrar;
import lifecycle.ViewLifecycleHelper;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class EmptyTagViewFactory implements IViewFactory {
    /**
     * The root joins viewGroup only if viewGroup is non-null and z is true, and the FrameLayout
     * root is returned either way.
     */
    @Override
    public final View createView(Context context, ViewGroup viewGroup, boolean z, AttributeSet attributeSet) {
        XmlResourceParser xml = context.getResources().getXml(R.layout.viewholder_tag_empty);
        AttributeSet nextAttributeSet = X2CHelper.nextAttributeSet(xml);
        FrameLayout frameLayout = new FrameLayout(context, nextAttributeSet);
        X2CHelper.applyAttributes(frameLayout, nextAttributeSet, viewGroup, attributeSet);
        if (viewGroup != null && z) viewGroup.addView(frameLayout);

        AttributeSet nextAttributeSet2 = X2CHelper.nextAttributeSet(xml);
        LinearLayout linearLayout = new LinearLayout(context, nextAttributeSet2);
        frameLayout.addView(linearLayout, frameLayout.generateLayoutParams(nextAttributeSet2));
        AttributeSet nextAttributeSet3 = X2CHelper.nextAttributeSet(xml);
        AppCompatImageView appCompatImageView = new AppCompatImageView(context, nextAttributeSet3);
        // Each adapter call takes the LinearLayout, this view's set and the parser, and returns
        // the set the next sibling is built from.
        AttributeSet nextAttributeSet4 = ComponentFactory.addToLinearLayout(linearLayout, nextAttributeSet3, appCompatImageView, appCompatImageView, xml);
        URTextView uRTextView = new URTextView(context, nextAttributeSet4);
        AttributeSet nextAttributeSet5 = DispatchAdapter.addToLinearLayout(linearLayout, nextAttributeSet4, uRTextView, uRTextView, xml);
        View view = new View(context, nextAttributeSet5);
        linearLayout.addView(view, linearLayout.generateLayoutParams(nextAttributeSet5));
        ViewLifecycleHelper.add(view);
        ViewLifecycleHelper.add(linearLayout);

        AttributeSet nextAttributeSet6 = X2CHelper.nextAttributeSet(xml);
        LinearLayout linearLayout2 = new LinearLayout(context, nextAttributeSet6);
        frameLayout.addView(linearLayout2, frameLayout.generateLayoutParams(nextAttributeSet6));
        AttributeSet nextAttributeSet7 = X2CHelper.nextAttributeSet(xml);
        URTextView uRTextView2 = new URTextView(context, nextAttributeSet7);
        // Unlike the other helper calls, the last argument is the container rather than the parser
        // and the result is ignored, since no element follows this URTextView.
        LibraryRegistrar.addLastChild(linearLayout2, nextAttributeSet7, uRTextView2, uRTextView2, linearLayout2);
        // The root is registered after both of its children, and the parser is then released.
        ViewLifecycleHelper.add(frameLayout);
        xml.close();
        return frameLayout;
    }
}
