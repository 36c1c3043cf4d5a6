/*
 * Builds the microphone chooser layout: a rounded LinearLayout holding an image, a text and a
 * checkbox. Each child is created from the next attribute set read from the compiled layout XML
 * and added with params generated by the root. Each child is then reported to ViewLifecycleHelper,
 * and the root is reported after all three.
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

public final class MicrophoneChooserViewFactory implements IViewFactory {
    @Override
    public final View createView(Context context, ViewGroup parent, boolean flag, AttributeSet attrs) {
        XmlResourceParser parser = context.getResources().getXml(R.layout.internal_choose_microphone);
        AttributeSet rootAttrs = X2CHelper.nextAttributeSet(parser);
        voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout view0 = new voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout(context, rootAttrs);
        X2CHelper.applyAttributes(view0, rootAttrs, parent, attrs);
        // With a parent and the flag set, the root is added to the parent before its children
        // exist. The root is returned in every case.
        if (parent != null && flag) {
            parent.addView(view0);
        }
        // Reads must follow the layout's element order. Swapping two of these blocks would give
        // each view the other's attributes.
        AttributeSet attrs1 = X2CHelper.nextAttributeSet(parser);
        androidx.appcompat.widget.AppCompatImageView view1 = new androidx.appcompat.widget.AppCompatImageView(context, attrs1);
        view0.addView(view1, view0.generateLayoutParams(attrs1));
        ViewLifecycleHelper.onInflated(view1);
        AttributeSet attrs2 = X2CHelper.nextAttributeSet(parser);
        voicerecorder.audiorecorder.voice.view.URTextView view2 = new voicerecorder.audiorecorder.voice.view.URTextView(context, attrs2);
        view0.addView(view2, view0.generateLayoutParams(attrs2));
        ViewLifecycleHelper.onInflated(view2);
        AttributeSet attrs3 = X2CHelper.nextAttributeSet(parser);
        androidx.appcompat.widget.AppCompatCheckBox view3 = new androidx.appcompat.widget.AppCompatCheckBox(context, attrs3);
        view0.addView(view3, view0.generateLayoutParams(attrs3));
        ViewLifecycleHelper.onInflated(view3);
        ViewLifecycleHelper.onInflated(view0);
        parser.close();
        return view0;
    }
}
