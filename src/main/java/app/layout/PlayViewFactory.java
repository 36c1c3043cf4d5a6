/*
 * Builds the activity_play view tree from the compiled XML, reading one attribute set per element
 * in document order and building each view from it. The root is a ConstraintLayout. Several direct
 * children are added with params from root, while the guide views and the control row go through
 * ViewAttributeBinder, and the labels on either side of the seek bar go through LibraryRegistrar.
 * Each helper that returns a set hands over the next element's attributes, so code order must
 * match the XML's element order exactly. Views are tracked after their children, root last.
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
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.ComponentFactory;
import app.adapter.LibraryRegistrar;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.TagSeekBar;
import voicerecorder.audiorecorder.voice.view.URTextView;
import binding.ViewAttributeBinder;
import lifecycle.ViewLifecycleHelper;

// Builds the activity_play layout in code, reading attributes from the compiled XML.
public final class PlayViewFactory implements IViewFactory {

    /**
     * Returns root attached or detached according to parent and attachToParent; only root sees the
     * caller's attrs.
     */
    @Override
    public final View createView(Context ctx, ViewGroup parent, boolean attachToParent, AttributeSet attrs) {
        XmlResourceParser parser = ctx.getResources()
                .getXml(R.layout.activity_play);
        AttributeSet set = X2CHelper.nextAttributeSet(parser);
        ConstraintLayout root = new ConstraintLayout(ctx, set);
        X2CHelper.applyAttributes(root, set, parent, attrs);
        if (parent != null && attachToParent) {
            parent.addView(root);
        }
        // This include uses view_header_no_background and reads one attribute set for its include
        // element.
        X2CFactory.createView(R.layout.view_header_no_background, ctx, root, true, X2CHelper.nextAttributeSet(parser));
        set = X2CHelper.nextAttributeSet(parser);
        FrameLayout topFrame = new FrameLayout(ctx, set);
        root.addView(topFrame, root.generateLayoutParams(set));
        ViewLifecycleHelper.track(topFrame);
        set = X2CHelper.nextAttributeSet(parser);
        View firstGuide = new View(ctx, set);
        // The two guides are chained: the set returned for firstGuide builds secondGuide, and the
        // set returned for that builds spacer, with no direct addView for either guide.
        set = ViewAttributeBinder.bindView(root, set, firstGuide, firstGuide, parser);
        View secondGuide = new View(ctx, set);
        set = ViewAttributeBinder.bindView(root, set, secondGuide, secondGuide, parser);
        Space spacer = new Space(ctx, set);
        root.addView(spacer, root.generateLayoutParams(set));
        ViewLifecycleHelper.track(spacer);
        set = X2CHelper.nextAttributeSet(parser);
        LinearLayout controlRow = new LinearLayout(ctx, set);
        // controlRow goes to bindLayout and is then used as the parent of the four controls and
        // their gaps.
        set = ViewAttributeBinder.bindLayout(root, set, controlRow, parser);
        AppCompatImageView firstControl = new AppCompatImageView(ctx, set);
        // Each of the four controls follows one pattern: ComponentFactory takes the image and
        // returns the set for the Space after it, which is added to controlRow directly, giving
        // control, gap four times over.
        set = ComponentFactory.addImageAndNextAttributes(controlRow, set, firstControl, firstControl, parser);
        Space firstGap = new Space(ctx, set);
        controlRow.addView(firstGap, controlRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(firstGap);
        set = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView secondControl = new AppCompatImageView(ctx, set);
        set = ComponentFactory.addImageAndNextAttributes(controlRow, set, secondControl, secondControl, parser);
        Space secondGap = new Space(ctx, set);
        controlRow.addView(secondGap, controlRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(secondGap);
        set = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView thirdControl = new AppCompatImageView(ctx, set);
        set = ComponentFactory.addImageAndNextAttributes(controlRow, set, thirdControl, thirdControl, parser);
        Space thirdGap = new Space(ctx, set);
        controlRow.addView(thirdGap, controlRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(thirdGap);
        set = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView fourthControl = new AppCompatImageView(ctx, set);
        set = ComponentFactory.addImageAndNextAttributes(controlRow, set, fourthControl, fourthControl, parser);
        Space fourthGap = new Space(ctx, set);
        controlRow.addView(fourthGap, controlRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(fourthGap);
        set = X2CHelper.nextAttributeSet(parser);
        URTextView rowLabel = new URTextView(ctx, set);
        // Unlike the other helpers, this call's result is not used as a set, so the parser is
        // moved on explicitly on the next line; controlRow is passed both first and last.
        LibraryRegistrar.addViewsAndLoad(controlRow, set, rowLabel, rowLabel, controlRow);
        set = X2CHelper.nextAttributeSet(parser);
        URTextView leadingLabel = new URTextView(ctx, set);
        // The two labels sit on either side of seekBar at root level, and each call returns the
        // set for the view that follows: seekBar here, buttonGroup for the trailing label.
        set = LibraryRegistrar.addTextViewsAndNextAttributes(root, set, leadingLabel, leadingLabel, parser);
        TagSeekBar seekBar = new TagSeekBar(ctx, set);
        root.addView(seekBar, root.generateLayoutParams(set));
        ViewLifecycleHelper.track(seekBar);
        set = X2CHelper.nextAttributeSet(parser);
        URTextView trailingLabel = new URTextView(ctx, set);
        set = LibraryRegistrar.addTextViewsAndNextAttributes(root, set, trailingLabel, trailingLabel, parser);
        RelativeLayout buttonGroup = new RelativeLayout(ctx, set);
        root.addView(buttonGroup, root.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView firstButton = new AppCompatImageView(ctx, set);
        buttonGroup.addView(firstButton, buttonGroup.generateLayoutParams(set));
        ViewLifecycleHelper.track(firstButton);
        set = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView secondButton = new AppCompatImageView(ctx, set);
        buttonGroup.addView(secondButton, buttonGroup.generateLayoutParams(set));
        ViewLifecycleHelper.track(secondButton);
        set = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView thirdButton = new AppCompatImageView(ctx, set);
        buttonGroup.addView(thirdButton, buttonGroup.generateLayoutParams(set));
        ViewLifecycleHelper.track(thirdButton);
        ViewLifecycleHelper.track(buttonGroup);
        set = X2CHelper.nextAttributeSet(parser);
        LinearLayout bottomBar = new LinearLayout(ctx, set);
        root.addView(bottomBar, root.generateLayoutParams(set));
        ViewLifecycleHelper.track(bottomBar);
        set = X2CHelper.nextAttributeSet(parser);
        View bottomGuide = new View(ctx, set);
        // bottomGuide is bound like the top guides, and its returned set builds bottomPanel, a
        // nested ConstraintLayout added to root.
        set = ViewAttributeBinder.bindView(root, set, bottomGuide, bottomGuide, parser);
        ConstraintLayout bottomPanel = new ConstraintLayout(ctx, set);
        root.addView(bottomPanel, root.generateLayoutParams(set));
        ViewLifecycleHelper.track(bottomPanel);
        set = X2CHelper.nextAttributeSet(parser);
        FrameLayout overlayFrame = new FrameLayout(ctx, set);
        root.addView(overlayFrame, root.generateLayoutParams(set));
        ViewLifecycleHelper.track(overlayFrame);
        ViewLifecycleHelper.track(root);
        parser.close();
        return root;
    }
}
