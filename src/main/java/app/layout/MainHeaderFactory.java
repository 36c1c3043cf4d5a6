/*
 * Builds the main-screen header from view_main_header: a LinearLayout root with one RelativeLayout
 * that holds an empty LinearLayout and three images. Each view is built from the next element's
 * attribute set read off one parser, and nested views are registered with ViewLifecycleHelper
 * before the container that holds them.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import lifecycle.ViewLifecycleHelper;
import voicerecorder.audiorecorder.voice.R;

public final class MainHeaderFactory implements IViewFactory {
    public MainHeaderFactory() {
    }

    /**
     * Returns the root LinearLayout, which goes into viewGroup only for a non-null viewGroup with
     * z true.
     */
    @Override
    public final View createView(Context context, ViewGroup viewGroup, boolean z, AttributeSet attributeSet) {
        XmlResourceParser xml = context.getResources().getXml(R.layout.view_main_header);
        AttributeSet nextAttributeSet = X2CHelper.nextAttributeSet(xml);
        LinearLayout linearLayout = new LinearLayout(context, nextAttributeSet);
        X2CHelper.applyAttributes(linearLayout, nextAttributeSet, viewGroup, attributeSet);
        if (viewGroup != null && z) {
            viewGroup.addView(linearLayout);
        }
        AttributeSet nextAttributeSet2 = X2CHelper.nextAttributeSet(xml);
        RelativeLayout relativeLayout = new RelativeLayout(context, nextAttributeSet2);
        linearLayout.addView(relativeLayout, linearLayout.generateLayoutParams(nextAttributeSet2));
        AttributeSet nextAttributeSet3 = X2CHelper.nextAttributeSet(xml);
        LinearLayout linearLayout2 = new LinearLayout(context, nextAttributeSet3);
        // RelativeLayout's generateLayoutParams reads the child's relative positioning attributes,
        // so each of the four children takes params from it rather than from the root.
        relativeLayout.addView(linearLayout2, relativeLayout.generateLayoutParams(nextAttributeSet3));
        ViewLifecycleHelper.add(linearLayout2);
        AttributeSet nextAttributeSet4 = X2CHelper.nextAttributeSet(xml);
        AppCompatImageView appCompatImageView = new AppCompatImageView(context, nextAttributeSet4);
        relativeLayout.addView(appCompatImageView, relativeLayout.generateLayoutParams(nextAttributeSet4));
        ViewLifecycleHelper.add(appCompatImageView);
        AttributeSet nextAttributeSet5 = X2CHelper.nextAttributeSet(xml);
        AppCompatImageView appCompatImageView2 = new AppCompatImageView(context, nextAttributeSet5);
        relativeLayout.addView(appCompatImageView2, relativeLayout.generateLayoutParams(nextAttributeSet5));
        ViewLifecycleHelper.add(appCompatImageView2);
        AttributeSet nextAttributeSet6 = X2CHelper.nextAttributeSet(xml);
        AppCompatImageView appCompatImageView3 = new AppCompatImageView(context, nextAttributeSet6);
        relativeLayout.addView(appCompatImageView3, relativeLayout.generateLayoutParams(nextAttributeSet6));
        ViewLifecycleHelper.add(appCompatImageView3);
        ViewLifecycleHelper.add(relativeLayout);
        ViewLifecycleHelper.add(linearLayout);
        // The parser is closed once the last of the layout's elements has been turned into a view.
        xml.close();
        return linearLayout;
    }
}
