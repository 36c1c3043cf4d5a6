/*
 * Builds the subscribe screen's view tree in code from the compiled activity_subscribe layout,
 * with a ConstraintLayout as the root. One parser is read forward through nextAttributeSet and
 * through the ComponentFactory and ViewAttributeBinder helpers, each of which returns the set for
 * the following element, so the order of statements must match the XML. A LinearLayout holds a
 * RelativeLayout containing an icon and a title, and a FrameLayout overlay is added last.
 */
package app.layout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.ComponentFactory;
import binding.ViewAttributeBinder;
import lifecycle.ViewLifecycleHelper;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

/** Builds the activity_subscribe view tree in code, reading attributes from the compiled layout XML. */
public final class SubscribeLayoutFactory implements IViewFactory {
    @Override
    public final View createView(Context ctx, ViewGroup parent, boolean attachToRoot, AttributeSet attrs) {
        Resources resources = ctx.getResources();
        XmlResourceParser parser = resources.getXml(R.layout.activity_subscribe);
        AttributeSet attrs2 = X2CHelper.nextAttributeSet(parser);
        ConstraintLayout root = new ConstraintLayout(ctx, attrs2);
        // The root applies its own XML attributes together with the caller's parent and attrs. It
        // is added to parent only when parent is non-null and attachToRoot is true.
        X2CHelper.applyAttributes(root, attrs2, parent, attrs);
        if (parent != null && attachToRoot) {
            parent.addView(root);
        }


        AttributeSet attrs3 = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView imageView = new AppCompatImageView(ctx, attrs3);
        // The helper takes root as the container and returns the attribute set that the
        // LinearLayout is then built from.
        AttributeSet attrs4 = ComponentFactory.addImageToConstraintLayout(
                root,
                attrs3,
                imageView,
                imageView,
                parser);

        LinearLayout linearLayout = new LinearLayout(ctx, attrs4);
        // Unlike bindViewAttributes, this variant takes the LinearLayout once and returns the next
        // set, which builds the RelativeLayout.
        AttributeSet attrs5 = ViewAttributeBinder.bindLinearLayoutAttributes(
                root,
                attrs4,
                linearLayout,
                parser);

        RelativeLayout relativeLayout = new RelativeLayout(ctx, attrs5);
        linearLayout.addView(relativeLayout, linearLayout.generateLayoutParams(attrs5));

        AttributeSet nextSet2 = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView iconView = new AppCompatImageView(ctx, nextSet2);
        relativeLayout.addView(iconView, relativeLayout.generateLayoutParams(nextSet2));
        ViewLifecycleHelper.recycle(iconView);

        AttributeSet nextSet3 = X2CHelper.nextAttributeSet(parser);
        URTextView titleText = new URTextView(ctx, nextSet3);
        relativeLayout.addView(titleText, relativeLayout.generateLayoutParams(nextSet3));
        ViewLifecycleHelper.recycle(titleText);


        // The RelativeLayout is recycled before the LinearLayout, after both of its children, so
        // that inner containers finish first.
        ViewLifecycleHelper.recycle(relativeLayout);
        ViewLifecycleHelper.recycle(linearLayout);

        AttributeSet attrs10 = X2CHelper.nextAttributeSet(parser);
        FrameLayout overlayLayout = new FrameLayout(ctx, attrs10);
        root.addView(overlayLayout, root.generateLayoutParams(attrs10));
        ViewLifecycleHelper.recycle(overlayLayout);

        ViewLifecycleHelper.recycle(root);
        // The parser is closed once the last element (the overlay) has been read and before root
        // is returned.
        parser.close();
        return root;
    }
}
