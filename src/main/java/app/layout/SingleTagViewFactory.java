/*
 * Builds a single tag item: an outlined, rounded FrameLayout holding two text views. Each text
 * view is built from the next attribute set of the compiled layout XML and added with FrameLayout
 * params generated by the root.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import lifecycle.ViewLifecycleHelper;

import voicerecorder.audiorecorder.voice.R;

final public class SingleTagViewFactory implements IViewFactory {
    @Override
    public final View createView(Context context, ViewGroup parent, boolean flag, AttributeSet attrs) {
        XmlResourceParser parser = context.getResources().getXml(R.layout.item_single_tag);
        AttributeSet rootAttrs = X2CHelper.nextAttributeSet(parser);
        voicerecorder.audiorecorder.voice.view.rounded.OutlineRoundFrameLayout view0 = new voicerecorder.audiorecorder.voice.view.rounded.OutlineRoundFrameLayout(context, rootAttrs);
        X2CHelper.applyAttributes(view0, rootAttrs, parent, attrs);
        // The root is attached only with both a parent and the flag. It is returned either way.
        if (parent != null && flag) {
            parent.addView(view0);
        }
        AttributeSet childAttrs = X2CHelper.nextAttributeSet(parser);
        // view1 is typed as a plain View so the same variable can be reused for the second text
        // view.
        android.view.View view1 = new voicerecorder.audiorecorder.voice.view.URTextView(context, childAttrs);
        android.view.ViewGroup.LayoutParams layoutParams = view0.generateLayoutParams(childAttrs);
        view0.addView(view1, layoutParams);
        ViewLifecycleHelper.onInflated(view1);
        childAttrs = X2CHelper.nextAttributeSet(parser);
        // Reassigning view1 does not detach the first text view, which stays in the frame.
        view1 = new voicerecorder.audiorecorder.voice.view.URTextView(context, childAttrs);
        layoutParams = view0.generateLayoutParams(childAttrs);
        view0.addView(view1, layoutParams);
        ViewLifecycleHelper.onInflated(view1);
        // The frame is reported only after both text views have been added.
        ViewLifecycleHelper.onInflated(view0);
        parser.close();
        return view0;
    }
}
