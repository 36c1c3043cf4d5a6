/*
 * Builds the widget_goto_mark_start overlay with the same steps as the end variant; only the
 * layout resource read at the start differs. The tree is a ConstraintLayout holding a
 * RoundFrameLayout, an image, a RoundLinearLayout wrapping an image and a text, and a plain View
 * last. Attribute sets are pulled from a single parser in element order, and each container is
 * handed to ViewLifecycleHelper once its children are in place.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.ComponentFactory;
import lifecycle.ViewLifecycleHelper;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.rounded.RoundFrameLayout;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;

public final class GotoMarkStartFactory implements IViewFactory {
    /**
     * Has no state of its own, so nothing carries over between createView calls.
     */
    public GotoMarkStartFactory() {
    }

    /**
     * Always returns the new root; attaching it to viewGroup needs both a non-null viewGroup and z
     * set to true.
     */
    @Override
    public final View createView(Context context, ViewGroup viewGroup, boolean z, AttributeSet attributeSet) {
        XmlResourceParser xml = context.getResources().getXml(R.layout.widget_goto_mark_start);
        AttributeSet nextAttributeSet = X2CHelper.nextAttributeSet(xml);
        ConstraintLayout constraintLayout = new ConstraintLayout(context, nextAttributeSet);
        // Root params depend on the caller's parent, which may be null, so they are resolved by
        // applyAttributes rather than a local generateLayoutParams.
        X2CHelper.applyAttributes(constraintLayout, nextAttributeSet, viewGroup, attributeSet);
        if (viewGroup != null && z) {
            viewGroup.addView(constraintLayout);
        }

        AttributeSet nextAttributeSet2 = X2CHelper.nextAttributeSet(xml);
        RoundFrameLayout roundFrameLayout = new RoundFrameLayout(context, nextAttributeSet2);
        constraintLayout.addView(roundFrameLayout, constraintLayout.generateLayoutParams(nextAttributeSet2));
        ViewLifecycleHelper.add(roundFrameLayout);

        AttributeSet nextAttributeSet3 = X2CHelper.nextAttributeSet(xml);
        AppCompatImageView appCompatImageView = new AppCompatImageView(context, nextAttributeSet3);
        // The set handed back here is read for the next element and is used both to construct the
        // RoundLinearLayout and to build its params inside the ConstraintLayout.
        AttributeSet nextAttributeSet4 = ComponentFactory.addToConstraintLayout(constraintLayout, nextAttributeSet3, appCompatImageView, appCompatImageView, xml);

        RoundLinearLayout roundLinearLayout = new RoundLinearLayout(context, nextAttributeSet4);
        constraintLayout.addView(roundLinearLayout, constraintLayout.generateLayoutParams(nextAttributeSet4));

        AttributeSet nextAttributeSet5 = X2CHelper.nextAttributeSet(xml);
        AppCompatImageView appCompatImageView2 = new AppCompatImageView(context, nextAttributeSet5);
        // These two children take params from the RoundLinearLayout, since they are nested in it
        // rather than in the root.
        roundLinearLayout.addView(appCompatImageView2, roundLinearLayout.generateLayoutParams(nextAttributeSet5));
        ViewLifecycleHelper.add(appCompatImageView2);

        AttributeSet nextAttributeSet6 = X2CHelper.nextAttributeSet(xml);
        AppCompatTextView appCompatTextView = new AppCompatTextView(context, nextAttributeSet6);
        roundLinearLayout.addView(appCompatTextView, roundLinearLayout.generateLayoutParams(nextAttributeSet6));
        ViewLifecycleHelper.add(appCompatTextView);
        ViewLifecycleHelper.add(roundLinearLayout);

        AttributeSet nextAttributeSet7 = X2CHelper.nextAttributeSet(xml);
        View view = new View(context, nextAttributeSet7);
        constraintLayout.addView(view, constraintLayout.generateLayoutParams(nextAttributeSet7));
        ViewLifecycleHelper.add(view);
        // Registering the root comes after each of its children, so the calls go from the
        // innermost views outward.
        ViewLifecycleHelper.add(constraintLayout);
        // No attribute set is taken from the parser after this close.
        xml.close();
        return constraintLayout;
    }
}
