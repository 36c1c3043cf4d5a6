/*
 * Builds the playlist list-item view hierarchy in code instead of inflating it, pulling each
 * view's attributes from the compiled listitem_playlist layout in the order its elements appear. A
 * RelativeLayout root is created first, then its children: an image, an animation view, two more
 * images and six text views. Each view is constructed from its own attribute set, and its layout
 * params come from that same set. The parser is closed only after the last child is built.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import app.helpers.StringFormatter;
import lifecycle.ViewLifecycleHelper;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class PlaylistItemViewFactory implements IViewFactory {
    @Override
    public final View createView(Context context, ViewGroup parent, boolean attachToParent, AttributeSet attributeSet) {
        XmlResourceParser xml = context.getResources().getXml(R.layout.listitem_playlist);
        // Each nextAttributeSet call takes the next element's attributes from the same parser, so
        // adding, removing or reordering views here must mirror the layout XML exactly.
        AttributeSet nextAttributeSet = X2CHelper.nextAttributeSet(xml);
        RelativeLayout relativeLayout = new RelativeLayout(context, nextAttributeSet);
        // Applies the root-level attributes, passing the caller's parent and attribute set along
        // with the root's own.
        X2CHelper.applyAttributes(relativeLayout, nextAttributeSet, parent, attributeSet);
        // The root joins the parent only when a parent exists and attachment is requested; in both
        // cases the root itself is returned, not the parent.
        if (parent != null && attachToParent) {
            parent.addView(relativeLayout);
        }
        AttributeSet imageAttrs = X2CHelper.nextAttributeSet(xml);
        AppCompatImageView imageView = new AppCompatImageView(context, imageAttrs);
        // Layout params are generated from the child's own attributes so that the RelativeLayout
        // rules declared in XML take effect.
        relativeLayout.addView(imageView, relativeLayout.generateLayoutParams(imageAttrs));
        ViewLifecycleHelper.onViewCreated(imageView);
        AttributeSet lottieAttrs = X2CHelper.nextAttributeSet(xml);
        LottieAnimationView lottieAnimationView = new LottieAnimationView(context, lottieAttrs);
        relativeLayout.addView(lottieAnimationView, relativeLayout.generateLayoutParams(lottieAttrs));
        ViewLifecycleHelper.onViewCreated(lottieAnimationView);
        AttributeSet secondImageAttrs = X2CHelper.nextAttributeSet(xml);
        AppCompatImageView secondImageView = new AppCompatImageView(context, secondImageAttrs);
        relativeLayout.addView(secondImageView, relativeLayout.generateLayoutParams(secondImageAttrs));
        ViewLifecycleHelper.onViewCreated(secondImageView);
        AttributeSet thirdImageAttrs = X2CHelper.nextAttributeSet(xml);
        AppCompatImageView thirdImageView = new AppCompatImageView(context, thirdImageAttrs);
        relativeLayout.addView(thirdImageView, relativeLayout.generateLayoutParams(thirdImageAttrs));
        ViewLifecycleHelper.onViewCreated(thirdImageView);
        AttributeSet textAttrs = X2CHelper.nextAttributeSet(xml);
        URTextView textView = new URTextView(context, textAttrs);
        // For the text views, the attribute set returned by addChildAndAdvance constructs the next
        // text view, which chains the six views in order.
        AttributeSet secondTextAttrs = StringFormatter.addChildAndAdvance(relativeLayout, textAttrs, textView, textView, xml);
        URTextView secondTextView = new URTextView(context, secondTextAttrs);
        AttributeSet thirdTextAttrs = StringFormatter.addChildAndAdvance(relativeLayout, secondTextAttrs, secondTextView, secondTextView, xml);
        URTextView thirdTextView = new URTextView(context, thirdTextAttrs);
        AttributeSet fourthTextAttrs = StringFormatter.addChildAndAdvance(relativeLayout, thirdTextAttrs, thirdTextView, thirdTextView, xml);
        URTextView fourthTextView = new URTextView(context, fourthTextAttrs);
        AttributeSet fifthTextAttrs = StringFormatter.addChildAndAdvance(relativeLayout, fourthTextAttrs, fourthTextView, fourthTextView, xml);
        URTextView fifthTextView = new URTextView(context, fifthTextAttrs);
        AttributeSet sixthTextAttrs = StringFormatter.addChildAndAdvance(relativeLayout, fifthTextAttrs, fifthTextView, fifthTextView, xml);
        URTextView sixthTextView = new URTextView(context, sixthTextAttrs);
        // The sixth text view is added directly, since no later element needs attributes.
        relativeLayout.addView(sixthTextView, relativeLayout.generateLayoutParams(sixthTextAttrs));
        ViewLifecycleHelper.onViewCreated(sixthTextView);
        // The root gets its onViewCreated call last, after all of its children.
        ViewLifecycleHelper.onViewCreated(relativeLayout);
        // Closing releases the parser, which must stay open until the final nextAttributeSet call
        // above.
        xml.close();
        return relativeLayout;
    }
}
