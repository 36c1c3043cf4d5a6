/*
 * Builds the record screen's view tree in code by walking the compiled activity_record layout with
 * a single XmlResourceParser, creating each view from the next attribute set and adding it to its
 * container. The parser is state shared by every step. X2CHelper.nextAttributeSet and the
 * ViewAttributeBinder, LibraryRegistrar and ComponentFactory helpers each move it forward, so the
 * statement order must follow the element order of the XML exactly. Nested layouts (two mark
 * widgets and the action buttons) are built by X2CFactory into the ConstraintLayout. A container
 * is passed to ViewLifecycleHelper.recycle only after its children, and the root is returned at
 * the end.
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
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.ComponentFactory;
import app.adapter.LibraryRegistrar;
import binding.ViewAttributeBinder;
import lifecycle.ViewLifecycleHelper;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.AudioRecordView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundFrameLayout;

/** Builds the activity_record view tree in code, reading attributes from the compiled layout XML. */
public final class RecordLayoutFactory implements IViewFactory {
    @Override
    public final View createView(Context ctx, ViewGroup parent, boolean attachToRoot, AttributeSet attrs) {
        Resources resources = ctx.getResources();
        // The parser is opened on the same layout this class rebuilds, so every attribute set read
        // below belongs to one element of activity_record.
        XmlResourceParser parser = resources.getXml(R.layout.activity_record);
        // The finally block closes the parser on every exit, including the normal return and any
        // exception thrown by a view constructor part way through the tree.
        try {
        AttributeSet attrSet = X2CHelper.nextAttributeSet(parser);
        RelativeLayout root = new RelativeLayout(ctx, attrSet);
        // The root gets its own XML attributes and also the caller's parent and attrs, which lets
        // an including layout pass its element's attributes through.
        X2CHelper.applyAttributes(root, attrSet, parent, attrs);
        // The root is attached only when a parent exists and attachToRoot is true; otherwise it is
        // returned detached, and in both cases the root is what is returned.
        if (parent != null && attachToRoot) {
            parent.addView(root);
        }

        // Each call reads the next element in document order, so swapping two creation blocks
        // would give each view the other's attributes and layout params.
        AttributeSet nextSet = X2CHelper.nextAttributeSet(parser);
        LinearLayout linearLayout = new LinearLayout(ctx, nextSet);
        // The layout params come from the same attribute set as the view, so the XML layout_*
        // values apply inside the RelativeLayout.
        root.addView(linearLayout, root.generateLayoutParams(nextSet));
        ViewLifecycleHelper.recycle(linearLayout);

        AttributeSet nextSet2 = X2CHelper.nextAttributeSet(parser);
        ConstraintLayout constraintLayout = new ConstraintLayout(ctx, nextSet2);
        root.addView(constraintLayout, root.generateLayoutParams(nextSet2));

        AttributeSet nextSet3 = X2CHelper.nextAttributeSet(parser);
        View view = new View(ctx, nextSet3);
        // bindViewAttributes gets the container, the current set, the view twice and the parser,
        // and returns the set for the following element. It moves the parser itself, so no
        // nextAttributeSet call comes before view2.
        AttributeSet viewAttrs = ViewAttributeBinder.bindViewAttributes(
                constraintLayout,
                nextSet3,
                view,
                view,
                parser);
        // view2 is built from the set returned above. This chain carries on through three views
        // before AudioRecordView is added directly.
        View view2 = new View(ctx, viewAttrs);
        AttributeSet view2Attrs = ViewAttributeBinder.bindViewAttributes(
                constraintLayout,
                viewAttrs,
                view2,
                view2,
                parser);
        AudioRecordView audioRecordView = new AudioRecordView(ctx, view2Attrs);
        constraintLayout.addView(audioRecordView, constraintLayout.generateLayoutParams(view2Attrs));
        ViewLifecycleHelper.recycle(audioRecordView);

        AttributeSet nextSet4 = X2CHelper.nextAttributeSet(parser);
        View view3 = new View(ctx, nextSet4);
        AttributeSet view3Attrs = ViewAttributeBinder.bindViewAttributes(
                constraintLayout,
                nextSet4,
                view3,
                view3,
                parser);
        Space sp = new Space(ctx, view3Attrs);
        constraintLayout.addView(sp, constraintLayout.generateLayoutParams(view3Attrs));
        ViewLifecycleHelper.recycle(sp);

        // The nested layout is built straight into constraintLayout with attachToRoot true, and
        // the next set from this parser serves as the caller attrs that its root applies.
        X2CFactory.createView(
                R.layout.widget_goto_mark_start,
                ctx,
                constraintLayout,
                true,
                X2CHelper.nextAttributeSet(parser));

        X2CFactory.createView(
                R.layout.widget_goto_mark_end,
                ctx,
                constraintLayout,
                true,
                X2CHelper.nextAttributeSet(parser));

        // Each FrameLayout is added to constraintLayout before its image child is read, because
        // the child's element comes next in the parser, after its container's.
        AttributeSet nextSet5 = X2CHelper.nextAttributeSet(parser);
        FrameLayout frameLayout = new FrameLayout(ctx, nextSet5);
        constraintLayout.addView(frameLayout, constraintLayout.generateLayoutParams(nextSet5));
        AttributeSet nextSet6 = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView imageView = new AppCompatImageView(ctx, nextSet6);
        frameLayout.addView(imageView, frameLayout.generateLayoutParams(nextSet6));
        ViewLifecycleHelper.recycle(imageView);
        // The image is recycled before its FrameLayout, in the same inner-to-outer order used for
        // every container in this method.
        ViewLifecycleHelper.recycle(frameLayout);

        AttributeSet nextSet7 = X2CHelper.nextAttributeSet(parser);
        FrameLayout frameLayout2 = new FrameLayout(ctx, nextSet7);
        constraintLayout.addView(frameLayout2, constraintLayout.generateLayoutParams(nextSet7));
        AttributeSet nextSet8 = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView imageView2 = new AppCompatImageView(ctx, nextSet8);
        frameLayout2.addView(imageView2, frameLayout2.generateLayoutParams(nextSet8));
        ViewLifecycleHelper.recycle(imageView2);
        ViewLifecycleHelper.recycle(frameLayout2);

        AttributeSet nextSet9 = X2CHelper.nextAttributeSet(parser);
        FrameLayout frameLayout3 = new FrameLayout(ctx, nextSet9);
        constraintLayout.addView(frameLayout3, constraintLayout.generateLayoutParams(nextSet9));
        AttributeSet nextSet10 = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView imageView3 = new AppCompatImageView(ctx, nextSet10);
        frameLayout3.addView(imageView3, frameLayout3.generateLayoutParams(nextSet10));
        ViewLifecycleHelper.recycle(imageView3);
        ViewLifecycleHelper.recycle(frameLayout3);

        AttributeSet nextSet11 = X2CHelper.nextAttributeSet(parser);
        URTextView view10 = new URTextView(ctx, nextSet11);
        // LibraryRegistrar.addTextViewsAndNextAttributes follows the same contract as
        // bindViewAttributes and returns the next set. Text views, a plain View and another text
        // view are chained here, and the last returned set builds the RoundFrameLayout.
        AttributeSet view11Attrs = LibraryRegistrar.addTextViewsAndNextAttributes(constraintLayout, nextSet11, view10, view10, parser);
        View view12 = new View(ctx, view11Attrs);
        AttributeSet view12Attrs = ViewAttributeBinder.bindViewAttributes(constraintLayout, view11Attrs, view12, view12, parser);
        URTextView view13 = new URTextView(ctx, view12Attrs);
        AttributeSet view14Attrs = LibraryRegistrar.addTextViewsAndNextAttributes(constraintLayout, view12Attrs, view13, view13, parser);

        RoundFrameLayout roundLayout = new RoundFrameLayout(ctx, view14Attrs);
        constraintLayout.addView(roundLayout, constraintLayout.generateLayoutParams(view14Attrs));

        AttributeSet nextSet17 = X2CHelper.nextAttributeSet(parser);
        URTextView view15 = new URTextView(ctx, nextSet17);
        // The text view is a child of roundLayout, not of constraintLayout, so the layout params
        // are generated by roundLayout.
        roundLayout.addView(view15, roundLayout.generateLayoutParams(nextSet17));
        ViewLifecycleHelper.recycle(view15);
        ViewLifecycleHelper.recycle(roundLayout);

        AttributeSet nextSet18 = X2CHelper.nextAttributeSet(parser);
        FrameLayout frameLayout4 = new FrameLayout(ctx, nextSet18);
        constraintLayout.addView(frameLayout4, constraintLayout.generateLayoutParams(nextSet18));

        AttributeSet nextSet19 = X2CHelper.nextAttributeSet(parser);
        // The nesting runs three levels deep here: constraintLayout holds frameLayout4, which
        // holds roundLayout2, which holds the text view. The recycle calls below unwind from the
        // inside out.
        RoundFrameLayout roundLayout2 = new RoundFrameLayout(ctx, nextSet19);
        frameLayout4.addView(roundLayout2, frameLayout4.generateLayoutParams(nextSet19));

        AttributeSet nextSet15 = X2CHelper.nextAttributeSet(parser);
        URTextView view16 = new URTextView(ctx, nextSet15);
        roundLayout2.addView(view16, roundLayout2.generateLayoutParams(nextSet15));
        ViewLifecycleHelper.recycle(view16);
        ViewLifecycleHelper.recycle(roundLayout2);
        ViewLifecycleHelper.recycle(frameLayout4);
        AttributeSet nextSet20 = X2CHelper.nextAttributeSet(parser);
        // recordWaveLayout gets no children here and is recycled straight after it is added.
        FrameLayout recordWaveLayout = new FrameLayout(ctx, nextSet20);
        constraintLayout.addView(recordWaveLayout, constraintLayout.generateLayoutParams(nextSet20));
        ViewLifecycleHelper.recycle(recordWaveLayout);

        AttributeSet nextSet21 = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView view19 = new AppCompatImageView(ctx, nextSet21);
        // ComponentFactory.addImageToConstraintLayout also returns the next set. Image, text,
        // image, text and text are chained, and the final set builds frameLayout5.
        AttributeSet view20Attrs = ComponentFactory.addImageToConstraintLayout(
                constraintLayout,
                nextSet21,
                view19,
                view19,
                parser);
        URTextView view21 = new URTextView(ctx, view20Attrs);
        AttributeSet view22Attrs = LibraryRegistrar.addTextViewsAndNextAttributes(
                constraintLayout,
                view20Attrs,
                view21,
                view21,
                parser);
        AppCompatImageView view23 = new AppCompatImageView(ctx, view22Attrs);
        AttributeSet view24Attrs = ComponentFactory.addImageToConstraintLayout(
                constraintLayout,
                view22Attrs,
                view23,
                view23,
                parser);
        URTextView view25 = new URTextView(ctx, view24Attrs);
        AttributeSet view26Attrs = LibraryRegistrar.addTextViewsAndNextAttributes(
                constraintLayout,
                view24Attrs,
                view25,
                view25,
                parser);
        URTextView view27 = new URTextView(ctx, view26Attrs);
        AttributeSet view28Attrs = LibraryRegistrar.addTextViewsAndNextAttributes(
                constraintLayout,
                view26Attrs,
                view27,
                view27,
                parser);
        FrameLayout frameLayout5 = new FrameLayout(ctx, view28Attrs);
        constraintLayout.addView(frameLayout5, constraintLayout.generateLayoutParams(view28Attrs));
        AttributeSet nextSet23 = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView imageView4 = new AppCompatImageView(ctx, nextSet23);
        frameLayout5.addView(imageView4, frameLayout5.generateLayoutParams(nextSet23));
        ViewLifecycleHelper.recycle(imageView4);
        ViewLifecycleHelper.recycle(frameLayout5);

        AttributeSet nextSet24 = X2CHelper.nextAttributeSet(parser);
        View buttonsLayout = new View(ctx, nextSet24);
        // buttonsLayout is passed to the binder, and the set it returns builds frameLayout6, which
        // hosts the nested action-button layout.
        AttributeSet buttonsLayoutAttrs = ViewAttributeBinder.bindViewAttributes(constraintLayout, nextSet24, buttonsLayout, buttonsLayout, parser);
        FrameLayout frameLayout6 = new FrameLayout(ctx, buttonsLayoutAttrs);
        constraintLayout.addView(frameLayout6, constraintLayout.generateLayoutParams(buttonsLayoutAttrs));

        AttributeSet nextSet25 = X2CHelper.nextAttributeSet(parser);
        // The action buttons layout is attached into frameLayout6 before that frame is recycled,
        // so its subtree is complete when recycle runs.
        X2CFactory.createView(R.layout.record_action_buttons, ctx, frameLayout6, true, nextSet25);
        ViewLifecycleHelper.recycle(frameLayout6);
        // constraintLayout and then root are recycled only after all their descendants, which
        // keeps the inner-to-outer order through the whole method.
        ViewLifecycleHelper.recycle(constraintLayout);
        ViewLifecycleHelper.recycle(root);
        return root;
        } finally {
            // Closing here runs after the return value has been computed, so root is still
            // returned.
            parser.close();
        }
    }
}
