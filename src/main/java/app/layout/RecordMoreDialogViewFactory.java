/*
 * Builds a large, fixed view tree in code from one compiled layout resource, reading attribute
 * sets from a single XmlResourceParser and constructing one view per set in order. The root
 * constraint container holds a header of text views, plain views and an image, then a
 * MaxHeightScrollView, then a final plain view. Inside the scroll view, a second constraint
 * container holds a series of linear groups, most pairing an image with text. Some children are
 * added directly with layout params generated by their container; others go through helper methods
 * that add the view and hand back the next attribute set. ViewLifecycleHelper registration mostly
 * runs after a view's children have been added.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import format.StringFormatter;
import binding.ViewAttributeBinder;
import app.adapter.BundleCueDecoder;
import app.adapter.ComponentFactory;
import app.adapter.DispatchAdapter;
import app.adapter.LibraryRegistrar;
import lifecycle.ViewLifecycleHelper;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.MaxHeightScrollView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;

/** Builds the dialog_record_more layout in code. */
public final class RecordMoreDialogViewFactory implements IViewFactory {
  /**
   * Returns the root view, attached to parent only when parent is non-null and asRoot is true. The
   * parser is closed in the finally block whether construction finishes or throws.
   */
  @Override
  public final View createView(Context context, ViewGroup parent, boolean asRoot,
      AttributeSet attributeSet) {
    final XmlResourceParser parser = context.getResources().getXml(R.layout.dialog_record_more);
    try {
    AttributeSet compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v1 = new ConstraintLayout(context, compatAttributeSet);
    // Only the root receives applyAttributes with the caller's parent and attributeSet; every
    // other view gets only the set read for it.
    X2CHelper.applyAttributes(v1, compatAttributeSet, parent, attributeSet);
    if (parent != null && asRoot) {
      parent.addView(v1);
    }
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v2 = new URTextView(context, compatAttributeSet);
    // The helper takes the container, the current set, the new view and the parser, and its return
    // value is used as the next set. So it both places v2 in v1 and advances the parser, and no
    // separate nextAttributeSet call follows.
    compatAttributeSet = LibraryRegistrar.addTextViewsAndNextAttributes(((ConstraintLayout) v1), compatAttributeSet, v2, v2, parser);
    // Plain View instances serve as children of the constraint container here; v3 and v4 are both
    // added to v1 through the same helper.
    final View v3 = new View(context, compatAttributeSet);
    compatAttributeSet = ViewAttributeBinder.addPlainViewAndNextAttributes(((ConstraintLayout) v1), compatAttributeSet, v3, v3, parser);
    final View v4 = new View(context, compatAttributeSet);
    compatAttributeSet = ViewAttributeBinder.addPlainViewAndNextAttributes(((ConstraintLayout) v1), compatAttributeSet, v4, v4, parser);
    final View v5 = new URTextView(context, compatAttributeSet);
    compatAttributeSet = LibraryRegistrar.addTextViewsAndNextAttributes(((ConstraintLayout) v1), compatAttributeSet, v5, v5, parser);
    final View v6 = new AppCompatImageView(context, compatAttributeSet);
    // The image v6 goes to v1 through a helper whose name targets constraint layouts, unlike the
    // LinearLayout image helper used further down.
    compatAttributeSet = ComponentFactory.addImageToConstraintLayout(((ConstraintLayout) v1), compatAttributeSet, v6, v6, parser);
    final View v7 = new URTextView(context, compatAttributeSet);
    compatAttributeSet = LibraryRegistrar.addTextViewsAndNextAttributes(((ConstraintLayout) v1), compatAttributeSet, v7, v7, parser);
    // The scroll view is added directly to v1, so the next set must be read explicitly before its
    // only content, v9, is built.
    final View v8 = new MaxHeightScrollView(context, compatAttributeSet);
    ((ConstraintLayout) v1).addView(v8,
        ((ConstraintLayout) v1).generateLayoutParams(compatAttributeSet));
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v9 = new ConstraintLayout(context, compatAttributeSet);
    ((MaxHeightScrollView) v8).addView(v9,
        ((MaxHeightScrollView) v8).generateLayoutParams(compatAttributeSet));
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v10 = new LinearLayout(context, compatAttributeSet);
    // v10 is the first linear group inside v9. The helper adds it to v9 and returns the set for
    // v10's first child, v11.
    compatAttributeSet = ViewAttributeBinder.addLinearLayoutAndNextAttributes(((ConstraintLayout) v9), compatAttributeSet, ((LinearLayout) v10), parser);
    final View v11 = new LinearLayout(context, compatAttributeSet);
    // Adds v11 into v10 and returns the attribute set for v12, the first child of v11.
    compatAttributeSet = BundleCueDecoder.addLayoutAndNextAttributes(((LinearLayout) v10), compatAttributeSet, ((LinearLayout) v11), parser);
    final View v12 = new AppCompatImageView(context, compatAttributeSet);
    compatAttributeSet = ComponentFactory.addImageAndNextAttributes(((LinearLayout) v11), compatAttributeSet, v12, v12, parser);
    final View v13 = new URTextView(context, compatAttributeSet);
    // This helper takes no parser and returns nothing. The explicit nextAttributeSet on the
    // following line is therefore required; without it, v14 would be built from v13's attributes.
    LibraryRegistrar.addViewsAndLoad(((LinearLayout) v11), compatAttributeSet, v13, v13, (LinearLayout) v11);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v14 = new LinearLayout(context, compatAttributeSet);
    // Placement is decided by the container argument, not by statement nesting. v14 goes into v10,
    // making it a sibling of v11, not a child.
    compatAttributeSet = BundleCueDecoder.addLayoutAndNextAttributes(((LinearLayout) v10), compatAttributeSet, ((LinearLayout) v14), parser);
    final View v15 = new AppCompatImageView(context, compatAttributeSet);
    compatAttributeSet = ComponentFactory.addImageAndNextAttributes(((LinearLayout) v14), compatAttributeSet, v15, v15, parser);
    final View v16 = new URTextView(context, compatAttributeSet);
    LibraryRegistrar.addViewsAndLoad(((LinearLayout) v14), compatAttributeSet, v16, v16, (LinearLayout) v14);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    // v17 is the third child of v10. It holds an image, a text view and a nested frame with an
    // animation view. A FrameLayout draws later children over earlier ones, so the add order v18,
    // v19, v20 is also the stacking order.
    final View v17 = new FrameLayout(context, compatAttributeSet);
    ((LinearLayout) v10).addView(v17,
        ((LinearLayout) v10).generateLayoutParams(compatAttributeSet));
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v18 = new AppCompatImageView(context, compatAttributeSet);
    ((FrameLayout) v17).addView(v18,
        ((FrameLayout) v17).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v18);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v19 = new URTextView(context, compatAttributeSet);
    ((FrameLayout) v17).addView(v19,
        ((FrameLayout) v17).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v19);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v20 = new FrameLayout(context, compatAttributeSet);
    ((FrameLayout) v17).addView(v20,
        ((FrameLayout) v17).generateLayoutParams(compatAttributeSet));
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v21 = new LottieAnimationView(context, compatAttributeSet);
    ((FrameLayout) v20).addView(v21,
        ((FrameLayout) v20).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v21);
    ViewLifecycleHelper.register(v20);
    ViewLifecycleHelper.register(v17);
    // After v10 is registered, the next element, v22, belongs to v9 again, one level up from the
    // frame just finished.
    ViewLifecycleHelper.register(v10);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v22 = new FrameLayout(context, compatAttributeSet);
    ((ConstraintLayout) v9).addView(v22,
        ((ConstraintLayout) v9).generateLayoutParams(compatAttributeSet));
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v23 = new AppCompatImageView(context, compatAttributeSet);
    ((FrameLayout) v22).addView(v23,
        ((FrameLayout) v22).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v23);
    ViewLifecycleHelper.register(v22);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v24 = new LinearLayout(context, compatAttributeSet);
    // v24 is another linear group under v9 with three sub-groups: v25, v28 and v31. Each holds an
    // image followed by a text view.
    compatAttributeSet = ViewAttributeBinder.addLinearLayoutAndNextAttributes(((ConstraintLayout) v9), compatAttributeSet, ((LinearLayout) v24), parser);
    final View v25 = new LinearLayout(context, compatAttributeSet);
    compatAttributeSet = BundleCueDecoder.addLayoutAndNextAttributes(((LinearLayout) v24), compatAttributeSet, ((LinearLayout) v25), parser);
    final View v26 = new AppCompatImageView(context, compatAttributeSet);
    compatAttributeSet = ComponentFactory.addImageAndNextAttributes(((LinearLayout) v25), compatAttributeSet, v26, v26, parser);
    final View v27 = new URTextView(context, compatAttributeSet);
    LibraryRegistrar.addViewsAndLoad(((LinearLayout) v25), compatAttributeSet, v27, v27, (LinearLayout) v25);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v28 = new LinearLayout(context, compatAttributeSet);
    compatAttributeSet = BundleCueDecoder.addLayoutAndNextAttributes(((LinearLayout) v24), compatAttributeSet, ((LinearLayout) v28), parser);
    final View v29 = new AppCompatImageView(context, compatAttributeSet);
    compatAttributeSet = ComponentFactory.addImageAndNextAttributes(((LinearLayout) v28), compatAttributeSet, v29, v29, parser);
    final View v30 = new URTextView(context, compatAttributeSet);
    LibraryRegistrar.addViewsAndLoad(((LinearLayout) v28), compatAttributeSet, v30, v30, (LinearLayout) v28);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v31 = new LinearLayout(context, compatAttributeSet);
    compatAttributeSet = BundleCueDecoder.addLayoutAndNextAttributes(((LinearLayout) v24), compatAttributeSet, ((LinearLayout) v31), parser);
    final View v32 = new AppCompatImageView(context, compatAttributeSet);
    compatAttributeSet = ComponentFactory.addImageAndNextAttributes(((LinearLayout) v31), compatAttributeSet, v32, v32, parser);
    final View v33 = new URTextView(context, compatAttributeSet);
    LibraryRegistrar.addViewsAndLoad(((LinearLayout) v31), compatAttributeSet, v33, v33, (LinearLayout) v31);
    // Of this group only v24 is registered here. Its sub-groups and their children were added
    // through the helper calls above.
    ViewLifecycleHelper.register(v24);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v34 = new View(context, compatAttributeSet);
    // v34 is a plain View placed directly in v9 between groups. Its helper returns the set for the
    // next group, v35.
    compatAttributeSet = ViewAttributeBinder.addPlainViewAndNextAttributes(((ConstraintLayout) v9), compatAttributeSet, v34, v34, parser);
    final View v35 = new LinearLayout(context, compatAttributeSet);
    compatAttributeSet = ViewAttributeBinder.addLinearLayoutAndNextAttributes(((ConstraintLayout) v9), compatAttributeSet, ((LinearLayout) v35), parser);
    final View v36 = new AppCompatImageView(context, compatAttributeSet);
    compatAttributeSet = ComponentFactory.addImageAndNextAttributes(((LinearLayout) v35), compatAttributeSet, v36, v36, parser);
    final View v37 = new LinearLayout(context, compatAttributeSet);
    // v35 holds an image and then a nested linear group v37. v37 in turn holds two text views: v38
    // through DispatchAdapter, v39 through LibraryRegistrar.
    compatAttributeSet = BundleCueDecoder.addLayoutAndNextAttributes(((LinearLayout) v35), compatAttributeSet, ((LinearLayout) v37), parser);
    final View v38 = new URTextView(context, compatAttributeSet);
    // DispatchAdapter's helper returns the next set, so v39 is built right away without a separate
    // nextAttributeSet call.
    compatAttributeSet = DispatchAdapter.addViewAndNextAttributes(((LinearLayout) v37), compatAttributeSet, v38, v38, parser);
    final View v39 = new URTextView(context, compatAttributeSet);
    LibraryRegistrar.addViewsAndLoad(((LinearLayout) v37), compatAttributeSet, v39, v39, (LinearLayout) v37);
    ViewLifecycleHelper.register(v35);
    // The explicit read is needed because addViewsAndLoad on the previous line did not advance the
    // parser.
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v40 = new LinearLayout(context, compatAttributeSet);
    compatAttributeSet = ViewAttributeBinder.addLinearLayoutAndNextAttributes(((ConstraintLayout) v9), compatAttributeSet, ((LinearLayout) v40), parser);
    final View v41 = new AppCompatImageView(context, compatAttributeSet);
    compatAttributeSet = ComponentFactory.addImageAndNextAttributes(((LinearLayout) v40), compatAttributeSet, v41, v41, parser);
    final View v42 = new URTextView(context, compatAttributeSet);
    LibraryRegistrar.addViewsAndLoad(((LinearLayout) v40), compatAttributeSet, v42, v42, (LinearLayout) v40);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v43 = new LinearLayout(context, compatAttributeSet);
    compatAttributeSet = ViewAttributeBinder.addLinearLayoutAndNextAttributes(((ConstraintLayout) v9), compatAttributeSet, ((LinearLayout) v43), parser);
    final View v44 = new AppCompatImageView(context, compatAttributeSet);
    compatAttributeSet = ComponentFactory.addImageAndNextAttributes(((LinearLayout) v43), compatAttributeSet, v44, v44, parser);
    final View v45 = new URTextView(context, compatAttributeSet);
    compatAttributeSet = DispatchAdapter.addViewAndNextAttributes(((LinearLayout) v43), compatAttributeSet, v45, v45, parser);
    // v46 follows the image and text of v43. It stacks three layers in add order: a rounded linear
    // container (animation plus text), a second animation view, and an image on top.
    final View v46 = new FrameLayout(context, compatAttributeSet);
    ((LinearLayout) v43).addView(v46,
        ((LinearLayout) v43).generateLayoutParams(compatAttributeSet));
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v47 = new RoundLinearLayout(context, compatAttributeSet);
    ((FrameLayout) v46).addView(v47,
        ((FrameLayout) v46).generateLayoutParams(compatAttributeSet));
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v48 = new LottieAnimationView(context, compatAttributeSet);
    ((RoundLinearLayout) v47).addView(v48,
        ((RoundLinearLayout) v47).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v48);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v49 = new URTextView(context, compatAttributeSet);
    ((RoundLinearLayout) v47).addView(v49,
        ((RoundLinearLayout) v47).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v49);
    // Registration is post-order here: v48 and v49 first, then their container v47, and later v46
    // and v43.
    ViewLifecycleHelper.register(v47);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v50 = new LottieAnimationView(context, compatAttributeSet);
    ((FrameLayout) v46).addView(v50,
        ((FrameLayout) v46).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v50);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v51 = new AppCompatImageView(context, compatAttributeSet);
    ((FrameLayout) v46).addView(v51,
        ((FrameLayout) v46).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v51);
    ViewLifecycleHelper.register(v46);
    ViewLifecycleHelper.register(v43);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v52 = new View(context, compatAttributeSet);
    // Another plain View inserted directly into v9, followed by the group v53.
    compatAttributeSet = ViewAttributeBinder.addPlainViewAndNextAttributes(((ConstraintLayout) v9), compatAttributeSet, v52, v52, parser);
    final View v53 = new LinearLayout(context, compatAttributeSet);
    compatAttributeSet = ViewAttributeBinder.addLinearLayoutAndNextAttributes(((ConstraintLayout) v9), compatAttributeSet, ((LinearLayout) v53), parser);
    final View v54 = new AppCompatImageView(context, compatAttributeSet);
    compatAttributeSet = ComponentFactory.addImageAndNextAttributes(((LinearLayout) v53), compatAttributeSet, v54, v54, parser);
    final View v55 = new URTextView(context, compatAttributeSet);
    compatAttributeSet = DispatchAdapter.addViewAndNextAttributes(((LinearLayout) v53), compatAttributeSet, v55, v55, parser);
    // v53 ends with a RelativeLayout, v56, that contains two text views.
    final View v56 = new RelativeLayout(context, compatAttributeSet);
    ((LinearLayout) v53).addView(v56,
        ((LinearLayout) v53).generateLayoutParams(compatAttributeSet));
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v57 = new URTextView(context, compatAttributeSet);
    // StringFormatter's helper adds v57 to the RelativeLayout and returns the set for v58. v58 is
    // then added with RelativeLayout-generated params, so any relative-positioning rules in its
    // attributes are read.
    compatAttributeSet = StringFormatter.addTextViewToRelativeLayout(((RelativeLayout) v56), compatAttributeSet, v57, v57, parser);
    final View v58 = new URTextView(context, compatAttributeSet);
    ((RelativeLayout) v56).addView(v58,
        ((RelativeLayout) v56).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v58);
    ViewLifecycleHelper.register(v56);
    ViewLifecycleHelper.register(v53);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v59 = new LinearLayout(context, compatAttributeSet);
    compatAttributeSet = ViewAttributeBinder.addLinearLayoutAndNextAttributes(((ConstraintLayout) v9), compatAttributeSet, ((LinearLayout) v59), parser);
    final View v60 = new AppCompatImageView(context, compatAttributeSet);
    compatAttributeSet = ComponentFactory.addImageAndNextAttributes(((LinearLayout) v59), compatAttributeSet, v60, v60, parser);
    // v59 nests three levels deep: v59 holds an image and v61, v61 holds v62 and v65, and v62
    // holds a text view and an animation view.
    final View v61 = new LinearLayout(context, compatAttributeSet);
    compatAttributeSet = BundleCueDecoder.addLayoutAndNextAttributes(((LinearLayout) v59), compatAttributeSet, ((LinearLayout) v61), parser);
    final View v62 = new LinearLayout(context, compatAttributeSet);
    compatAttributeSet = BundleCueDecoder.addLayoutAndNextAttributes(((LinearLayout) v61), compatAttributeSet, ((LinearLayout) v62), parser);
    final View v63 = new URTextView(context, compatAttributeSet);
    compatAttributeSet = DispatchAdapter.addViewAndNextAttributes(((LinearLayout) v62), compatAttributeSet, v63, v63, parser);
    final View v64 = new LottieAnimationView(context, compatAttributeSet);
    ((LinearLayout) v62).addView(v64,
        ((LinearLayout) v62).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v64);
    ViewLifecycleHelper.register(v62);
    // Once v64 and v62 are registered, the next element v65 is added to v61, a step back out from
    // v62.
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v65 = new URTextView(context, compatAttributeSet);
    LibraryRegistrar.addViewsAndLoad(((LinearLayout) v61), compatAttributeSet, v65, v65, (LinearLayout) v61);
    // v61 is not registered alongside v59 here; only v62 and v59 are registered from this group.
    ViewLifecycleHelper.register(v59);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    final View v66 = new LinearLayout(context, compatAttributeSet);
    compatAttributeSet = ViewAttributeBinder.addLinearLayoutAndNextAttributes(((ConstraintLayout) v9), compatAttributeSet, ((LinearLayout) v66), parser);
    final View v67 = new AppCompatImageView(context, compatAttributeSet);
    compatAttributeSet = ComponentFactory.addImageAndNextAttributes(((LinearLayout) v66), compatAttributeSet, v67, v67, parser);
    final View v68 = new URTextView(context, compatAttributeSet);
    LibraryRegistrar.addViewsAndLoad(((LinearLayout) v66), compatAttributeSet, v68, v68, (LinearLayout) v66);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    // v69 is one more plain View added directly to v9, placed before the last linear group, v70.
    final View v69 = new View(context, compatAttributeSet);
    compatAttributeSet = ViewAttributeBinder.addPlainViewAndNextAttributes(((ConstraintLayout) v9), compatAttributeSet, v69, v69, parser);
    final View v70 = new LinearLayout(context, compatAttributeSet);
    compatAttributeSet = ViewAttributeBinder.addLinearLayoutAndNextAttributes(((ConstraintLayout) v9), compatAttributeSet, ((LinearLayout) v70), parser);
    final View v71 = new AppCompatImageView(context, compatAttributeSet);
    compatAttributeSet = ComponentFactory.addImageAndNextAttributes(((LinearLayout) v70), compatAttributeSet, v71, v71, parser);
    final View v72 = new URTextView(context, compatAttributeSet);
    LibraryRegistrar.addViewsAndLoad(((LinearLayout) v70), compatAttributeSet, v72, v72, (LinearLayout) v70);
    // The scroll content v9 and the scroll view v8 are registered only after all rows inside them
    // exist, keeping the child-before-parent order.
    ViewLifecycleHelper.register(v9);
    ViewLifecycleHelper.register(v8);
    compatAttributeSet = X2CHelper.nextAttributeSet(parser);
    // v73 is added to the root after the scroll view, making it the last child of v1. It is built
    // from the set read just above, which follows every element inside the scroll view.
    final View v73 = new View(context, compatAttributeSet);
    ((ConstraintLayout) v1).addView(v73,
        ((ConstraintLayout) v1).generateLayoutParams(compatAttributeSet));
    ViewLifecycleHelper.register(v73);
    ViewLifecycleHelper.register(v1);
    return v1;
    } finally {
      parser.close();
    }
  }
}
