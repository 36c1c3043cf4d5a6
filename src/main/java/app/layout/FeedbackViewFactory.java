/*
 * Builds the feedback layout in code, without the layout inflater, by reading each element's
 * attributes from the compiled layout XML in document order. A LinearLayout root holds a rounded
 * row and then one more text view. The rounded row contains an image, a text and a second image.
 * Each view is constructed from its own attribute set and placed in its container before the next
 * set is read. Views are reported to ViewLifecycleHelper after their children are in place.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.LibraryRegistrar;
import lifecycle.ViewLifecycleHelper;

import voicerecorder.audiorecorder.voice.R;

public final class FeedbackViewFactory implements IViewFactory {
    @Override
    public final View createView(Context context, ViewGroup parent, boolean flag, AttributeSet attrs) {
        XmlResourceParser parser = context.getResources().getXml(R.layout.layout_feedback);
        AttributeSet rootAttrs = X2CHelper.nextAttributeSet(parser);
        android.widget.LinearLayout view0 = new android.widget.LinearLayout(context, rootAttrs);
        X2CHelper.applyAttributes(view0, rootAttrs, parent, attrs);
        // The root joins the parent only when a parent is given and the flag is set. The root
        // itself is returned in either case.
        if (parent != null && flag) {
            parent.addView(view0);
        }
        // Each nextAttributeSet call consumes the next element's attributes, so these reads must
        // stay in the same order as the layout's elements.
        AttributeSet childAttrs = X2CHelper.nextAttributeSet(parser);
        voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout view1 = new voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout(context, childAttrs);
        android.view.ViewGroup.LayoutParams layoutParams = view0.generateLayoutParams(childAttrs);
        view0.addView(view1, layoutParams);
        childAttrs = X2CHelper.nextAttributeSet(parser);
        android.view.View subview = new androidx.appcompat.widget.AppCompatImageView(context, childAttrs);
        view1.addView(subview, view1.generateLayoutParams(childAttrs));
        ViewLifecycleHelper.onInflated(subview);
        childAttrs = X2CHelper.nextAttributeSet(parser);
        subview = new voicerecorder.audiorecorder.voice.view.URTextView(context, childAttrs);
        view1.addView(subview, view1.generateLayoutParams(childAttrs));
        ViewLifecycleHelper.onInflated(subview);
        childAttrs = X2CHelper.nextAttributeSet(parser);
        subview = new androidx.appcompat.widget.AppCompatImageView(context, childAttrs);
        view1.addView(subview, view1.generateLayoutParams(childAttrs));
        ViewLifecycleHelper.onInflated(subview);
        // The rounded row is reported only after all three of its children have been added.
        ViewLifecycleHelper.onInflated(view1);
        childAttrs = X2CHelper.nextAttributeSet(parser);
        voicerecorder.audiorecorder.voice.view.URTextView tagView = new voicerecorder.audiorecorder.voice.view.URTextView(context, childAttrs);
        // The last text view and its attributes are handed to LibraryRegistrar together with the
        // root instead of being added directly here. Nothing reads the parser after this point.
        LibraryRegistrar.addViewsAndLoad(view0, childAttrs, tagView, tagView, view0);
        parser.close();
        return view0;
    }
}
