/*
 * Builds a fixed view tree in code from one compiled layout resource, reading attribute sets from
 * a single XmlResourceParser and pairing each set with a newly constructed view. The root is a
 * rounded constraint container holding an image and a linear container. That container holds a
 * seek bar and a nested linear container with a text view and a rounded frame, and the frame wraps
 * a second text view. Each child is added with layout params its parent generates from the child's
 * own attributes, and views are passed to ViewLifecycleHelper.register after their children are
 * added.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import lifecycle.ViewLifecycleHelper;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundConstraintLayout;
import voicerecorder.audiorecorder.voice.view.rounded.RoundFrameLayout;

/** Builds the component_audio_volume_change layout in code. */
public final class AudioVolumeChangeViewFactory implements IViewFactory {
  /**
   * Returns the root view. When parent is non-null and asRoot is true, the root is also added to
   * parent; otherwise the caller must attach it. The finally block closes the parser on both
   * normal return and exceptions.
   */
  @Override
  public final View createView(Context context, ViewGroup parent, boolean asRoot,
      AttributeSet attributeSet) {
    final XmlResourceParser parser = context.getResources()
        .getXml(R.layout.component_audio_volume_change);
    try {
    // The first attribute set goes to the root. Only the root also gets applyAttributes, which
    // receives the caller's parent and attributeSet.
    AttributeSet compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v1 = new RoundConstraintLayout(context, compatAttributeSet);
    X2CHelper.applyAttributes(v1, compatAttributeSet, parent, attributeSet);
    if (parent != null && asRoot) {
      parent.addView(v1);
    }
    // Each view is built from the set returned just before it, so construction order must follow
    // the resource's element order. Swapping two blocks would give each view the other's
    // attributes.
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v2 = new AppCompatImageView(context, compatAttributeSet);
    ((RoundConstraintLayout) v1).addView(v2,
        ((RoundConstraintLayout) v1).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v2);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v3 = new LinearLayoutCompat(context, compatAttributeSet);
    ((RoundConstraintLayout) v1).addView(v3,
        ((RoundConstraintLayout) v1).generateLayoutParams(compatAttributeSet));
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v4 = new LinearLayoutCompat(context, compatAttributeSet);
    ((LinearLayoutCompat) v3).addView(v4,
        ((LinearLayoutCompat) v3).generateLayoutParams(compatAttributeSet));
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v5 = new URTextView(context, compatAttributeSet);
    ((LinearLayoutCompat) v4).addView(v5,
        ((LinearLayoutCompat) v4).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v5);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v6 = new RoundFrameLayout(context, compatAttributeSet);
    ((LinearLayoutCompat) v4).addView(v6,
        ((LinearLayoutCompat) v4).generateLayoutParams(compatAttributeSet));
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v7 = new URTextView(context, compatAttributeSet);
    ((RoundFrameLayout) v6).addView(v7,
        ((RoundFrameLayout) v6).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v7);
    // Registration runs child before parent: v7, then its frame v6, then v4, and later v8, v3 and
    // finally the root v1.
    ViewLifecycleHelper.register(v6);
    ViewLifecycleHelper.register(v4);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v8 = new AppCompatSeekBar(context, compatAttributeSet);
    ((LinearLayoutCompat) v3).addView(v8,
        ((LinearLayoutCompat) v3).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v8);
    ViewLifecycleHelper.register(v3);
    ViewLifecycleHelper.register(v1);
    return v1;
    } finally {
      parser.close();
    }
  }
}
