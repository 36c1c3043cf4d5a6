/*
 * Builds the fragment_home view tree in code. The root is a ConstraintLayout holding a
 * FrameLayout, a ViewPager2 wrapped in a FixZeroHeightViewPager2Container, a second FrameLayout
 * and a PageIndicatorView. Each view is constructed from the next tag's attributes read in
 * document order and passed to ViewLifecycleHelper.track once its own children are in place.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import lifecycle.ViewLifecycleHelper;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.FixZeroHeightViewPager2Container;
import voicerecorder.audiorecorder.voice.view.indicator.PageIndicatorView;

public final class HomeViewFactory implements IViewFactory {
    /**
     * Returns the ConstraintLayout root. Like the foundation factory, it attaches the root to
     * parent only when parent is non-null and attachToParent is true.
     */
    @Override
    public final View createView(Context ctx, ViewGroup parent, boolean attachToParent, AttributeSet parentAttrs) {
        XmlResourceParser xml = ctx.getResources().getXml(R.layout.fragment_home);
        try {
        ConstraintLayout view;
        AttributeSet attrs;
        attrs = X2CHelper.nextAttributeSet(xml);
        view = new ConstraintLayout(ctx, attrs);
        // Only the root gets the caller's parent and parentAttrs; the other views take
        // ConstraintLayout or container params generated from their own tags.
        X2CHelper.applyAttributes(view, attrs, parent, parentAttrs);
        if (parent != null && attachToParent) {
            parent.addView(view);
        }
        FrameLayout view1;
        attrs = X2CHelper.nextAttributeSet(xml);
        view1 = new FrameLayout(ctx, attrs);
        view.addView(view1, view.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view1);

        FixZeroHeightViewPager2Container view2;
        attrs = X2CHelper.nextAttributeSet(xml);
        view2 = new FixZeroHeightViewPager2Container(ctx, attrs);
        view.addView(view2, view.generateLayoutParams(attrs));
        ViewPager2 view3;
        attrs = X2CHelper.nextAttributeSet(xml);
        view3 = new ViewPager2(ctx, attrs);
        // The ViewPager2 goes inside the container, not the root, and takes the container's layout
        // params. The container is tracked only after it.
        view2.addView(view3, view2.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view3);

        ViewLifecycleHelper.track(view2);
        FrameLayout view4;
        attrs = X2CHelper.nextAttributeSet(xml);
        view4 = new FrameLayout(ctx, attrs);
        view.addView(view4, view.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view4);

        PageIndicatorView view5;
        attrs = X2CHelper.nextAttributeSet(xml);
        view5 = new PageIndicatorView(ctx, attrs);
        view.addView(view5, view.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view5);

        ViewLifecycleHelper.track(view);
        // The parser is closed in the finally block after this return value is computed.
        return view;
        } finally {
            xml.close();
        }
    }
}
