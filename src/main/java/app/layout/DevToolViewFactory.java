/*
 * Builds the activity_dev_tool view tree from the compiled XML with one parser. Each read takes
 * the next element's attributes, giving a LinearLayout root holding an included header, a divider,
 * a TabLayout, a second divider and a ViewPager, in that order.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CFactory;
import com.solnedex.x2c.X2CHelper;

import voicerecorder.audiorecorder.voice.R;
import lifecycle.ViewLifecycleHelper;

// Builds the activity_dev_tool layout in code, reading attributes from the compiled XML.
public final class DevToolViewFactory implements IViewFactory {

    /**
     * Returns the root attached or detached, depending on parent and attachToParent.
     */
    @Override
    public final View createView(Context ctx, ViewGroup parent, boolean attachToParent, AttributeSet attrs) {
        XmlResourceParser parser = ctx.getResources()
                .getXml(R.layout.activity_dev_tool);
        AttributeSet set = X2CHelper.nextAttributeSet(parser);
        LinearLayout root = new LinearLayout(ctx, set);
        X2CHelper.applyAttributes(root, set, parent, attrs);
        if (parent != null && attachToParent) {
            parent.addView(root);
        }
        // Reads the include element's set so that the next read lands on the first divider.
        X2CFactory.createView(R.layout.view_header, ctx, root, true, X2CHelper.nextAttributeSet(parser));
        set = X2CHelper.nextAttributeSet(parser);
        View topDivider = new View(ctx, set);
        root.addView(topDivider, root.generateLayoutParams(set));
        ViewLifecycleHelper.track(topDivider);
        set = X2CHelper.nextAttributeSet(parser);
        TabLayout tabLayout = new TabLayout(ctx, set);
        root.addView(tabLayout, root.generateLayoutParams(set));
        ViewLifecycleHelper.track(tabLayout);
        set = X2CHelper.nextAttributeSet(parser);
        View bottomDivider = new View(ctx, set);
        root.addView(bottomDivider, root.generateLayoutParams(set));
        ViewLifecycleHelper.track(bottomDivider);
        set = X2CHelper.nextAttributeSet(parser);
        ViewPager viewPager = new ViewPager(ctx, set);
        root.addView(viewPager, root.generateLayoutParams(set));
        ViewLifecycleHelper.track(viewPager);
        // Each child is tracked right after it is added, the root last, and the parser is closed
        // just before returning.
        ViewLifecycleHelper.track(root);
        parser.close();
        return root;
    }
}
