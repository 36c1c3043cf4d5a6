/*
 * Builds the fragment_foundation view tree in code instead of inflating it. It opens the compiled
 * layout resource and reads one tag's attributes at a time, constructing each view from those
 * attributes. The tree is a ScrollView root with one LinearLayout, which holds a long run of
 * URTextViews, AppCompatCheckBoxes and RadioGroups with their RadioButtons. Views are created
 * strictly in the XML's document order, because each attribute read advances the parser by one
 * tag. ViewLifecycleHelper.track is called on each RadioButton, each RadioGroup, the LinearLayout
 * and the root. Each is tracked after its children.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.adapter.BundleCueDecoder;
import app.adapter.DispatchAdapter;
import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import lifecycle.ViewLifecycleHelper;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

/**
 * Holds no fields, so every createView call opens its own parser and returns a brand-new tree; one
 * instance can serve any number of calls.
 */
public final class FoundationViewFactory implements IViewFactory {
    /**
     * Returns the ScrollView root whether or not it was attached to parent. The caller gets the
     * inflated root, not the parent.
     */
    @Override
    public final View createView(Context ctx, ViewGroup parent, boolean attachToParent, AttributeSet parentAttrs) {
        // The parser is opened per call and released in the finally block, so it is closed even
        // when a constructor or helper throws partway through the tree.
        XmlResourceParser xml = ctx.getResources().getXml(R.layout.fragment_foundation);
        try {
        ScrollView view;
        AttributeSet attrs;
        // The first read yields the root tag's attributes. Each later read moves to the next start
        // tag, so any added, removed or reordered view here must match the same change in the XML,
        // or later views get a neighbour's attributes.
        attrs = X2CHelper.nextAttributeSet(xml);
        view = new ScrollView(ctx, attrs);
        // Only the root passes through applyAttributes, together with the caller's parent and
        // parentAttrs; descendants get their layout params from their own container instead.
        X2CHelper.applyAttributes(view, attrs, parent, parentAttrs);
        // Attaching needs both a non-null parent and attachToParent true. With a null parent, or
        // with false, the root is returned detached and the caller must add it.
        if (parent != null && attachToParent) {
            parent.addView(view);
        }
        LinearLayout view1;
        attrs = X2CHelper.nextAttributeSet(xml);
        view1 = new LinearLayout(ctx, attrs);
        // generateLayoutParams(attrs) turns the LinearLayout tag's layout_ attributes into
        // ScrollView params. The LinearLayout's attributes are fully used here, so the first text
        // view must read the next tag itself.
        view.addView(view1, view.generateLayoutParams(attrs));
        // The helpers attach the given child to view1 and return the attributes of the next tag.
        URTextView view2;
        attrs = X2CHelper.nextAttributeSet(xml);
        view2 = new URTextView(ctx, attrs);
        // The returned attributes belong to the tag after view2 and go straight into the next
        // constructor. That is why no nextAttributeSet call sits between chained helper calls; an
        // extra read there would skip one tag.
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view2, view2, xml);
        URTextView view3;
        view3 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view3, view3, xml);
        URTextView view4;
        view4 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view4, view4, xml);
        URTextView view5;
        view5 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view5, view5, xml);
        URTextView view6;
        view6 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view6, view6, xml);
        URTextView view7;
        view7 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view7, view7, xml);
        URTextView view8;
        view8 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view8, view8, xml);
        URTextView view9;
        view9 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view9, view9, xml);
        URTextView view10;
        view10 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view10, view10, xml);
        URTextView view11;
        view11 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view11, view11, xml);
        URTextView view12;
        view12 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view12, view12, xml);
        RadioGroup view13;
        // The group is built from attributes handed back by the previous helper, but it is added
        // directly with view1's params. That path does not advance the parser, so its buttons each
        // read their own tag below.
        view13 = new RadioGroup(ctx, attrs);
        view1.addView(view13, view1.generateLayoutParams(attrs));
        RadioButton view14;
        attrs = X2CHelper.nextAttributeSet(xml);
        view14 = new RadioButton(ctx, attrs);
        // Buttons take RadioGroup layout params, which RadioGroup generates from the button tag's
        // layout attributes.
        view13.addView(view14, view13.generateLayoutParams(attrs));
        // Each button is tracked as soon as it is in its group. The group itself is tracked only
        // after its last button.
        ViewLifecycleHelper.track(view14);

        RadioButton view15;
        attrs = X2CHelper.nextAttributeSet(xml);
        view15 = new RadioButton(ctx, attrs);
        view13.addView(view15, view13.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view15);

        RadioButton view16;
        attrs = X2CHelper.nextAttributeSet(xml);
        view16 = new RadioButton(ctx, attrs);
        view13.addView(view16, view13.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view16);

        // At this point the last read was view16's tag, so the group's tracking follows all three
        // of its children.
        ViewLifecycleHelper.track(view13);
        URTextView view17;
        // A fresh read is needed after a radio group. Reusing attrs here would build this text
        // view from view16's attributes and shift every later view by one tag.
        attrs = X2CHelper.nextAttributeSet(xml);
        view17 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view17, view17, xml);
        URTextView view18;
        view18 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view18, view18, xml);
        URTextView view19;
        view19 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view19, view19, xml);
        URTextView view20;
        view20 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view20, view20, xml);
        AppCompatCheckBox view21;
        view21 = new AppCompatCheckBox(ctx, attrs);
        // Check boxes go through the BundleCueDecoder helper with the same chaining: the returned
        // attributes feed whichever view is constructed next, text view or check box alike.
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view21, view21, xml);
        AppCompatCheckBox view22;
        view22 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view22, view22, xml);
        URTextView view23;
        view23 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view23, view23, xml);
        AppCompatCheckBox view24;
        view24 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view24, view24, xml);
        URTextView view25;
        view25 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view25, view25, xml);
        URTextView view26;
        view26 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view26, view26, xml);
        AppCompatCheckBox view27;
        view27 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view27, view27, xml);
        AppCompatCheckBox view28;
        view28 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view28, view28, xml);
        URTextView view29;
        view29 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view29, view29, xml);
        URTextView view30;
        view30 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view30, view30, xml);
        URTextView view31;
        view31 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view31, view31, xml);
        URTextView view32;
        view32 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view32, view32, xml);
        AppCompatCheckBox view33;
        view33 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view33, view33, xml);
        URTextView view34;
        view34 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view34, view34, xml);
        RadioGroup view35;
        view35 = new RadioGroup(ctx, attrs);
        view1.addView(view35, view1.generateLayoutParams(attrs));
        RadioButton view36;
        attrs = X2CHelper.nextAttributeSet(xml);
        view36 = new RadioButton(ctx, attrs);
        view35.addView(view36, view35.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view36);

        RadioButton view37;
        attrs = X2CHelper.nextAttributeSet(xml);
        view37 = new RadioButton(ctx, attrs);
        view35.addView(view37, view35.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view37);

        ViewLifecycleHelper.track(view35);
        URTextView view38;
        attrs = X2CHelper.nextAttributeSet(xml);
        view38 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view38, view38, xml);
        AppCompatCheckBox view39;
        view39 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view39, view39, xml);
        AppCompatCheckBox view40;
        view40 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view40, view40, xml);
        URTextView view41;
        view41 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view41, view41, xml);
        RadioGroup view42;
        view42 = new RadioGroup(ctx, attrs);
        view1.addView(view42, view1.generateLayoutParams(attrs));
        RadioButton view43;
        attrs = X2CHelper.nextAttributeSet(xml);
        view43 = new RadioButton(ctx, attrs);
        view42.addView(view43, view42.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view43);

        RadioButton view44;
        attrs = X2CHelper.nextAttributeSet(xml);
        view44 = new RadioButton(ctx, attrs);
        view42.addView(view44, view42.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view44);

        ViewLifecycleHelper.track(view42);
        AppCompatCheckBox view45;
        // This check box follows a radio group, so, as with view17 and view38, it starts with an
        // explicit read rather than a helper's returned attributes.
        attrs = X2CHelper.nextAttributeSet(xml);
        view45 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view45, view45, xml);
        URTextView view46;
        view46 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view46, view46, xml);
        RadioGroup view47;
        // The fourth group holds four buttons, view48 to view51. Each does its own read and add,
        // then is tracked.
        view47 = new RadioGroup(ctx, attrs);
        view1.addView(view47, view1.generateLayoutParams(attrs));
        RadioButton view48;
        attrs = X2CHelper.nextAttributeSet(xml);
        view48 = new RadioButton(ctx, attrs);
        view47.addView(view48, view47.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view48);

        RadioButton view49;
        attrs = X2CHelper.nextAttributeSet(xml);
        view49 = new RadioButton(ctx, attrs);
        view47.addView(view49, view47.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view49);

        RadioButton view50;
        attrs = X2CHelper.nextAttributeSet(xml);
        view50 = new RadioButton(ctx, attrs);
        view47.addView(view50, view47.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view50);

        RadioButton view51;
        attrs = X2CHelper.nextAttributeSet(xml);
        view51 = new RadioButton(ctx, attrs);
        view47.addView(view51, view47.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view51);

        ViewLifecycleHelper.track(view47);
        URTextView view52;
        attrs = X2CHelper.nextAttributeSet(xml);
        view52 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view52, view52, xml);
        AppCompatCheckBox view53;
        view53 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view53, view53, xml);
        AppCompatCheckBox view54;
        view54 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view54, view54, xml);
        AppCompatCheckBox view55;
        view55 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view55, view55, xml);
        URTextView view56;
        view56 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view56, view56, xml);
        URTextView view57;
        view57 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view57, view57, xml);
        RadioGroup view58;
        // The fifth group holds three buttons. Like the others, its attributes come from the
        // helper call just before, for view57.
        view58 = new RadioGroup(ctx, attrs);
        view1.addView(view58, view1.generateLayoutParams(attrs));
        RadioButton view59;
        attrs = X2CHelper.nextAttributeSet(xml);
        view59 = new RadioButton(ctx, attrs);
        view58.addView(view59, view58.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view59);

        RadioButton view60;
        attrs = X2CHelper.nextAttributeSet(xml);
        view60 = new RadioButton(ctx, attrs);
        view58.addView(view60, view58.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view60);

        RadioButton view61;
        attrs = X2CHelper.nextAttributeSet(xml);
        view61 = new RadioButton(ctx, attrs);
        view58.addView(view61, view58.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view61);

        ViewLifecycleHelper.track(view58);
        URTextView view62;
        attrs = X2CHelper.nextAttributeSet(xml);
        view62 = new URTextView(ctx, attrs);
        attrs = DispatchAdapter.addViewAndNextAttributes(view1, attrs, view62, view62, xml);
        AppCompatCheckBox view63;
        view63 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view63, view63, xml);
        AppCompatCheckBox view64;
        view64 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view64, view64, xml);
        AppCompatCheckBox view65;
        view65 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view65, view65, xml);
        AppCompatCheckBox view66;
        view66 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view66, view66, xml);
        AppCompatCheckBox view67;
        view67 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view67, view67, xml);
        AppCompatCheckBox view68;
        view68 = new AppCompatCheckBox(ctx, attrs);
        attrs = BundleCueDecoder.addCheckBoxesAndNextAttributes(view1, attrs, view68, view68, xml);
        RadioGroup view69;
        // The last group follows six chained check boxes and is built from the attributes returned
        // for view68. Its three buttons end the layout's tags.
        view69 = new RadioGroup(ctx, attrs);
        view1.addView(view69, view1.generateLayoutParams(attrs));
        RadioButton view70;
        attrs = X2CHelper.nextAttributeSet(xml);
        view70 = new RadioButton(ctx, attrs);
        view69.addView(view70, view69.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view70);

        RadioButton view71;
        attrs = X2CHelper.nextAttributeSet(xml);
        view71 = new RadioButton(ctx, attrs);
        view69.addView(view71, view69.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view71);

        RadioButton view72;
        attrs = X2CHelper.nextAttributeSet(xml);
        view72 = new RadioButton(ctx, attrs);
        view69.addView(view72, view69.generateLayoutParams(attrs));
        ViewLifecycleHelper.track(view72);

        // Tracking finishes from the inside out: the last group, then the LinearLayout, then the
        // ScrollView root.
        ViewLifecycleHelper.track(view69);
        ViewLifecycleHelper.track(view1);
        ViewLifecycleHelper.track(view);
        // No more tags are read after this, so the parser's position at the end of the resource is
        // never checked.
        return view;
        } finally {
            // Closing releases the resource parser even on the normal return path, so no parser
            // outlives this call.
            xml.close();
        }
    }
}
