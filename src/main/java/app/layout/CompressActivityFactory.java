/*
 * Builds the compress screen's view tree in code by walking the activity_compress XML resource
 * with one parser. Each view is created from the attribute set of its element and attached to the
 * parent that element sits in. The result is a LinearLayout root holding an included header
 * layout, a ConstraintLayout with an image and five URTextViews, and a ScrollView whose
 * ConstraintLayout mixes URTextViews, a Guideline and seven included item layouts. Every attribute
 * set comes from the same parser in turn, so the construction order must follow the element order
 * of the XML, and the parser is closed only once the tree is done.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.ComponentFactory;
import app.adapter.LibraryRegistrar;
import binding.ViewAttributeBinder;
import lifecycle.ViewLifecycleHelper;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class CompressActivityFactory implements IViewFactory {
    /**
     * Has no fields, so one instance can serve any number of createView calls.
     */
    public CompressActivityFactory() {
    }

    /**
     * Returns the new root LinearLayout whether or not it was attached. The root goes into
     * viewGroup only when viewGroup is non-null and z is true, so a null parent with z true simply
     * leaves the tree detached.
     */
    @Override
    public final View createView(Context context, ViewGroup viewGroup, boolean z, AttributeSet attributeSet) {
        XmlResourceParser xml = context.getResources().getXml(R.layout.activity_compress);
        // The first attribute set belongs to the root element. Later nextAttributeSet calls move
        // on through the same parser, so each call must stay in element order or a view gets
        // another element's attributes.
        AttributeSet nextAttributeSet = X2CHelper.nextAttributeSet(xml);
        LinearLayout linearLayout = new LinearLayout(context, nextAttributeSet);
        // The root's layout params can't come from a parent built here, so the caller's parent and
        // attribute set go to applyAttributes instead of generateLayoutParams.
        X2CHelper.applyAttributes(linearLayout, nextAttributeSet, viewGroup, attributeSet);
        if (viewGroup != null && z) {
            viewGroup.addView(linearLayout);
        }
        // Builds the view_header_no_background resource straight into the root with attach set to
        // true. The attribute set read here is that include element's, which is why it must be
        // taken before the ConstraintLayout's.
        X2CFactory.createView(R.layout.view_header_no_background, context, linearLayout, true, X2CHelper.nextAttributeSet(xml));
        AttributeSet nextAttributeSet2 = X2CHelper.nextAttributeSet(xml);
        ConstraintLayout constraintLayout = new ConstraintLayout(context, nextAttributeSet2);
        // generateLayoutParams on the parent reads the element's layout attributes into that
        // parent's own params type, so each child uses the params of the container it is added to.
        linearLayout.addView(constraintLayout, linearLayout.generateLayoutParams(nextAttributeSet2));
        AttributeSet nextAttributeSet3 = X2CHelper.nextAttributeSet(xml);
        View view = new View(context, nextAttributeSet3);
        // From here each helper gets the container, the current view's attributes and the parser,
        // and hands back the attribute set the next sibling is built from. For example,
        // nextAttributeSet3 builds the View and its helper returns nextAttributeSet4 for the
        // image, whose helper returns nextAttributeSet5 for the first URTextView.
        AttributeSet nextAttributeSet4 = ViewAttributeBinder.addViewToConstraintLayout(constraintLayout, nextAttributeSet3, view, view, xml);
        AppCompatImageView appCompatImageView = new AppCompatImageView(context, nextAttributeSet4);
        AttributeSet nextAttributeSet5 = ComponentFactory.addToConstraintLayout(constraintLayout, nextAttributeSet4, appCompatImageView, appCompatImageView, xml);
        URTextView uRTextView = new URTextView(context, nextAttributeSet5);
        AttributeSet nextAttributeSet6 = LibraryRegistrar.addToConstraintLayout(constraintLayout, nextAttributeSet5, uRTextView, uRTextView, xml);
        URTextView uRTextView2 = new URTextView(context, nextAttributeSet6);
        AttributeSet nextAttributeSet7 = LibraryRegistrar.addToConstraintLayout(constraintLayout, nextAttributeSet6, uRTextView2, uRTextView2, xml);
        URTextView uRTextView3 = new URTextView(context, nextAttributeSet7);
        AttributeSet nextAttributeSet8 = LibraryRegistrar.addToConstraintLayout(constraintLayout, nextAttributeSet7, uRTextView3, uRTextView3, xml);
        URTextView uRTextView4 = new URTextView(context, nextAttributeSet8);
        AttributeSet nextAttributeSet9 = LibraryRegistrar.addToConstraintLayout(constraintLayout, nextAttributeSet8, uRTextView4, uRTextView4, xml);
        URTextView uRTextView5 = new URTextView(context, nextAttributeSet9);
        // The fifth URTextView is the last child of this ConstraintLayout, so it is added directly
        // and no further set is read before the container is registered.
        constraintLayout.addView(uRTextView5, constraintLayout.generateLayoutParams(nextAttributeSet9));
        ViewLifecycleHelper.add(uRTextView5);
        // Containers are passed to ViewLifecycleHelper only after their last child, so
        // registration runs from the inside out.
        ViewLifecycleHelper.add(constraintLayout);
        AttributeSet nextAttributeSet10 = X2CHelper.nextAttributeSet(xml);
        ScrollView scrollView = new ScrollView(context, nextAttributeSet10);
        linearLayout.addView(scrollView, linearLayout.generateLayoutParams(nextAttributeSet10));
        AttributeSet nextAttributeSet11 = X2CHelper.nextAttributeSet(xml);
        ConstraintLayout constraintLayout2 = new ConstraintLayout(context, nextAttributeSet11);
        // A ScrollView takes one direct child, so all the scrolling content goes into this
        // ConstraintLayout.
        scrollView.addView(constraintLayout2, scrollView.generateLayoutParams(nextAttributeSet11));
        AttributeSet nextAttributeSet12 = X2CHelper.nextAttributeSet(xml);
        URTextView uRTextView6 = new URTextView(context, nextAttributeSet12);
        // The URTextView's helper returns the attribute set of the following include element,
        // which is passed straight on to build the first of three view_compress_item1 layouts.
        X2CFactory.createView(R.layout.view_compress_item1, context, constraintLayout2, true, LibraryRegistrar.addToConstraintLayout(constraintLayout2, nextAttributeSet12, uRTextView6, uRTextView6, xml));
        X2CFactory.createView(R.layout.view_compress_item1, context, constraintLayout2, true, X2CHelper.nextAttributeSet(xml));
        X2CFactory.createView(R.layout.view_compress_item1, context, constraintLayout2, true, X2CHelper.nextAttributeSet(xml));
        AttributeSet nextAttributeSet13 = X2CHelper.nextAttributeSet(xml);
        // The Guideline is a zero-size ConstraintLayout helper that sits between the item1 and
        // item2 groups in element order.
        Guideline guideline = new Guideline(context, nextAttributeSet13);
        constraintLayout2.addView(guideline, constraintLayout2.generateLayoutParams(nextAttributeSet13));
        ViewLifecycleHelper.add(guideline);
        X2CFactory.createView(R.layout.view_compress_item2, context, constraintLayout2, true, X2CHelper.nextAttributeSet(xml));
        X2CFactory.createView(R.layout.view_compress_item2, context, constraintLayout2, true, X2CHelper.nextAttributeSet(xml));
        AttributeSet nextAttributeSet14 = X2CHelper.nextAttributeSet(xml);
        URTextView uRTextView7 = new URTextView(context, nextAttributeSet14);
        // Four view_compress_item2 layouts are built in all, and this third one takes the set
        // returned by the URTextView helper just before it.
        X2CFactory.createView(R.layout.view_compress_item2, context, constraintLayout2, true, LibraryRegistrar.addToConstraintLayout(constraintLayout2, nextAttributeSet14, uRTextView7, uRTextView7, xml));
        X2CFactory.createView(R.layout.view_compress_item2, context, constraintLayout2, true, X2CHelper.nextAttributeSet(xml));
        AttributeSet nextAttributeSet15 = X2CHelper.nextAttributeSet(xml);
        URTextView uRTextView8 = new URTextView(context, nextAttributeSet15);
        AttributeSet nextAttributeSet16 = LibraryRegistrar.addToConstraintLayout(constraintLayout2, nextAttributeSet15, uRTextView8, uRTextView8, xml);
        URTextView uRTextView9 = new URTextView(context, nextAttributeSet16);
        AttributeSet nextAttributeSet17 = LibraryRegistrar.addToConstraintLayout(constraintLayout2, nextAttributeSet16, uRTextView9, uRTextView9, xml);
        URTextView uRTextView10 = new URTextView(context, nextAttributeSet17);
        constraintLayout2.addView(uRTextView10, constraintLayout2.generateLayoutParams(nextAttributeSet17));
        ViewLifecycleHelper.add(uRTextView10);
        ViewLifecycleHelper.add(constraintLayout2);
        // The ScrollView and the root are registered last, after everything nested in them.
        ViewLifecycleHelper.add(scrollView);
        ViewLifecycleHelper.add(linearLayout);
        // The parser is closed after the last nextAttributeSet call, and no attribute set may be
        // read from it afterwards.
        xml.close();
        return linearLayout;
    }
}
