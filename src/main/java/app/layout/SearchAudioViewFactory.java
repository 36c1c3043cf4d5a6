/*
 * Builds the audio search screen. A ConstraintLayout root holds a RelativeLayout search bar, a
 * RecyclerView and a LinearLayout. The search bar contains an image and a ClearEditText, and the
 * LinearLayout contains two text views and a rounded text view. Attribute sets are read from the
 * compiled layout XML in element order, and each view is added to its container and reported to
 * ViewLifecycleHelper after its children. The try/finally releases the parser on return or on an
 * exception.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.DispatchAdapter;
import binding.ViewAttributeBinder;
import lifecycle.ViewLifecycleHelper;

import voicerecorder.audiorecorder.voice.R;

public final class SearchAudioViewFactory implements IViewFactory {
    @Override
    public final View createView(Context context, ViewGroup parent, boolean flag, AttributeSet attrs) {
        XmlResourceParser parser = context.getResources().getXml(R.layout.fragment_search_audio_entity);
        try {
        AttributeSet rootAttrs = X2CHelper.nextAttributeSet(parser);
        androidx.constraintlayout.widget.ConstraintLayout view0 = new androidx.constraintlayout.widget.ConstraintLayout(context, rootAttrs);
        X2CHelper.applyAttributes(view0, rootAttrs, parent, attrs);
        // The root is attached only when both a parent and the flag are given. It is returned in
        // either case.
        if (parent != null && flag) {
            parent.addView(view0);
        }
        AttributeSet attrs0 = X2CHelper.nextAttributeSet(parser);
        android.widget.RelativeLayout view1 = new android.widget.RelativeLayout(context, attrs0);
        android.view.ViewGroup.LayoutParams layoutParams = view0.generateLayoutParams(attrs0);
        // The bar is added to the root before its children are built, so their params can be
        // generated by the bar itself.
        view0.addView(view1, layoutParams);
        AttributeSet attrs1 = X2CHelper.nextAttributeSet(parser);
        androidx.appcompat.widget.AppCompatImageView item = new androidx.appcompat.widget.AppCompatImageView(context, attrs1);
        // Params generated by the RelativeLayout let the image and the edit text use relative
        // positioning attributes.
        layoutParams = view1.generateLayoutParams(attrs1);
        view1.addView(item, layoutParams);
        ViewLifecycleHelper.onInflated(item);
        AttributeSet attrs2 = X2CHelper.nextAttributeSet(parser);
        voicerecorder.audiorecorder.voice.view.ClearEditText view2 = new voicerecorder.audiorecorder.voice.view.ClearEditText(context, attrs2);
        layoutParams = view1.generateLayoutParams(attrs2);
        view1.addView(view2, layoutParams);
        ViewLifecycleHelper.onInflated(view2);
        // The bar is reported after both of its children.
        ViewLifecycleHelper.onInflated(view1);
        AttributeSet attrs3 = X2CHelper.nextAttributeSet(parser);
        androidx.recyclerview.widget.RecyclerView view3 = new androidx.recyclerview.widget.RecyclerView(context, attrs3);
        layoutParams = view0.generateLayoutParams(attrs3);
        view0.addView(view3, layoutParams);
        ViewLifecycleHelper.onInflated(view3);
        AttributeSet attrs4 = X2CHelper.nextAttributeSet(parser);
        android.widget.LinearLayout view4 = new android.widget.LinearLayout(context, attrs4);
        // From the LinearLayout on, each helper returns the set for the next view.
        // ViewAttributeBinder returns it for the first text and DispatchAdapter for the other two.
        // The rounded text is added directly and ends the chain.
        AttributeSet nextAttributeSet1 = ViewAttributeBinder.addLayoutAndNextAttributes(view0, attrs4, view4, parser);
        voicerecorder.audiorecorder.voice.view.URTextView item0 = new voicerecorder.audiorecorder.voice.view.URTextView(context, nextAttributeSet1);
        AttributeSet nextAttributeSet2 = DispatchAdapter.addViewAndNextAttributes(view4, nextAttributeSet1, item0, item0, parser);
        voicerecorder.audiorecorder.voice.view.URTextView view5 = new voicerecorder.audiorecorder.voice.view.URTextView(context, nextAttributeSet2);
        AttributeSet nextAttributeSet3 = DispatchAdapter.addViewAndNextAttributes(view4, nextAttributeSet2, view5, view5, parser);
        voicerecorder.audiorecorder.voice.view.rounded.RoundTextView view6 = new voicerecorder.audiorecorder.voice.view.rounded.RoundTextView(context, nextAttributeSet3);
        layoutParams = view4.generateLayoutParams(nextAttributeSet3);
        view4.addView(view6, layoutParams);
        ViewLifecycleHelper.onInflated(view6);
        ViewLifecycleHelper.onInflated(view4);
        // The root is reported last, after all descendants.
        ViewLifecycleHelper.onInflated(view0);
        return view0;
        } finally {
            // Closes the parser whether the method returns or throws.
            parser.close();
        }
    }
}
