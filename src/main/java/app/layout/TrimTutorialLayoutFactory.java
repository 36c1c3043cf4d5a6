/*
 * Builds the trim tutorial screen in code from the compiled activity_trim_tutorial layout, with a
 * LinearLayoutCompat as the root. A shared parser is advanced by nextAttributeSet and by
 * DispatchAdapter.addViewAndNextAttributes, which returns the set for the next element, so the
 * statement order must follow the XML. Under a header include, a RelativeLayout holds a
 * NestedScrollView of text and expandable lists, plus a bottom bar with a RoundTextView button.
 * Views are recycled from the innermost outward, and the root is returned.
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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.DispatchAdapter;
import lifecycle.ViewLifecycleHelper;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.NestedExpandableListView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

/** Builds the activity_trim_tutorial view tree in code, reading attributes from the compiled layout XML. */
public final class TrimTutorialLayoutFactory implements IViewFactory {
    @Override
    public final View createView(Context ctx, ViewGroup parent, boolean attachToRoot, AttributeSet attrs) {
        Resources resources = ctx.getResources();
        XmlResourceParser parser = resources.getXml(R.layout.activity_trim_tutorial);
        AttributeSet attrSet = X2CHelper.nextAttributeSet(parser);
        LinearLayoutCompat linearLayout = new LinearLayoutCompat(ctx, attrSet);
        // The root takes the caller's parent and attrs along with its own, and it is attached only
        // when parent is non-null and attachToRoot is true.
        X2CHelper.applyAttributes(linearLayout, attrSet, parent, attrs);
        if (parent != null && attachToRoot) {
            parent.addView(linearLayout);
        }

        AttributeSet nextSet = X2CHelper.nextAttributeSet(parser);
        // The header layout is built into the root with attachToRoot true, and the next set from
        // this parser is handed to it as its caller attrs.
        X2CFactory.createView(R.layout.view_header_no_background, ctx, linearLayout, true, nextSet);

        AttributeSet nextSet2 = X2CHelper.nextAttributeSet(parser);
        RelativeLayout relativeLayout = new RelativeLayout(ctx, nextSet2);
        linearLayout.addView(relativeLayout, linearLayout.generateLayoutParams(nextSet2));
        AttributeSet attrSet3 = X2CHelper.nextAttributeSet(parser);
        NestedScrollView scrollView = new NestedScrollView(ctx, attrSet3);
        // The scroll view lives inside the RelativeLayout, and innerLinear below is its only
        // child, as the ScrollView family requires.
        relativeLayout.addView(scrollView, relativeLayout.generateLayoutParams(attrSet3));
        AttributeSet attrSet4 = X2CHelper.nextAttributeSet(parser);
        LinearLayout innerLinear = new LinearLayout(ctx, attrSet4);
        scrollView.addView(innerLinear, scrollView.generateLayoutParams(attrSet4));
        AttributeSet attrSet5 = X2CHelper.nextAttributeSet(parser);
        URTextView text1 = new URTextView(ctx, attrSet5);
        // The adapter gets innerLinear, the current set, the text view twice and the parser, and
        // returns the next element's set. The list below is built from that set, with no separate
        // nextAttributeSet call in between.
        AttributeSet attrSet6 = DispatchAdapter.addViewAndNextAttributes(innerLinear, attrSet5, text1, text1, parser);
        NestedExpandableListView list1 = new NestedExpandableListView(ctx, attrSet6);
        innerLinear.addView(list1, innerLinear.generateLayoutParams(attrSet6));
        ViewLifecycleHelper.recycle(list1);
        AttributeSet attrSet7 = X2CHelper.nextAttributeSet(parser);
        URTextView text2 = new URTextView(ctx, attrSet7);
        AttributeSet attrSet8 = DispatchAdapter.addViewAndNextAttributes(innerLinear, attrSet7, text2, text2, parser);
        NestedExpandableListView list2 = new NestedExpandableListView(ctx, attrSet8);
        innerLinear.addView(list2, innerLinear.generateLayoutParams(attrSet8));
        ViewLifecycleHelper.recycle(list2);
        AttributeSet attrSet9 = X2CHelper.nextAttributeSet(parser);
        LinearLayout innerLinear2 = new LinearLayout(ctx, attrSet9);
        innerLinear.addView(innerLinear2, innerLinear.generateLayoutParams(attrSet9));
        // innerLinear2 gets no children here and is recycled as soon as it is added.
        ViewLifecycleHelper.recycle(innerLinear2);
        AttributeSet attrSet10 = X2CHelper.nextAttributeSet(parser);
        URTextView text3 = new URTextView(ctx, attrSet10);
        AttributeSet attrSet11 = DispatchAdapter.addViewAndNextAttributes(innerLinear, attrSet10, text3, text3, parser);
        View spacer = new View(ctx, attrSet11);
        innerLinear.addView(spacer, innerLinear.generateLayoutParams(attrSet11));
        ViewLifecycleHelper.recycle(spacer);
        // innerLinear and then scrollView are recycled once their last child, the spacer, is in
        // place.
        ViewLifecycleHelper.recycle(innerLinear);
        ViewLifecycleHelper.recycle(scrollView);
        AttributeSet attrSet12 = X2CHelper.nextAttributeSet(parser);
        LinearLayout bottomBar = new LinearLayout(ctx, attrSet12);
        relativeLayout.addView(bottomBar, relativeLayout.generateLayoutParams(attrSet12));
        AttributeSet attrSet13 = X2CHelper.nextAttributeSet(parser);
        URTextView text4 = new URTextView(ctx, attrSet13);
        // The same adapter chain puts text4 into bottomBar, and its returned set builds the
        // FrameLayout that wraps the next button.
        AttributeSet attrSet14 = DispatchAdapter.addViewAndNextAttributes(bottomBar, attrSet13, text4, text4, parser);
        FrameLayout frame = new FrameLayout(ctx, attrSet14);
        bottomBar.addView(frame, bottomBar.generateLayoutParams(attrSet14));
        AttributeSet attrSet15 = X2CHelper.nextAttributeSet(parser);
        RoundTextView nextButton = new RoundTextView(ctx, attrSet15);
        frame.addView(nextButton, frame.generateLayoutParams(attrSet15));
        ViewLifecycleHelper.recycle(nextButton);
        ViewLifecycleHelper.recycle(frame);
        ViewLifecycleHelper.recycle(bottomBar);
        // relativeLayout and then the root are recycled last, after all of their descendants.
        ViewLifecycleHelper.recycle(relativeLayout);
        ViewLifecycleHelper.recycle(linearLayout);
        parser.close();
        // The root is returned whether or not it was attached to parent.
        return linearLayout;
    }
}
