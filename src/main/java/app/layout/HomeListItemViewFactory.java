/*
 * Builds one home list row from the compiled layout XML without the layout inflater. A
 * ConstraintLayout root holds a horizontal LinearLayout (view1) and two trailing image views.
 * view1 holds spacer views, a disk image, a ConstraintLayout of texts and icons, the microphone
 * chooser, a favorite frame, a status area with a wave view, an arrow frame, two more texts and a
 * separator. Attribute sets come from one parser in document order. Each set comes either from
 * X2CHelper or as the return value of the helper that handled the previous view, so every step
 * depends on the one before it.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.ComponentFactory;
import app.adapter.DispatchAdapter;
import app.adapter.LibraryRegistrar;
import binding.ViewAttributeBinder;
import lifecycle.ViewLifecycleHelper;

import voicerecorder.audiorecorder.voice.R;

public final class HomeListItemViewFactory implements IViewFactory {
    @Override
    public final View createView(Context context, ViewGroup parent, boolean flag, AttributeSet attrs) {
        XmlResourceParser parser = context.getResources().getXml(R.layout.listitem_home_v2);
        AttributeSet rootAttrs = X2CHelper.nextAttributeSet(parser);
        androidx.constraintlayout.widget.ConstraintLayout view0 = new androidx.constraintlayout.widget.ConstraintLayout(context, rootAttrs);
        X2CHelper.applyAttributes(view0, rootAttrs, parent, attrs);
        // The root is attached only when both a parent and the flag are given. It is returned
        // either way.
        if (parent != null && flag) {
            parent.addView(view0);
        }
        AttributeSet attrs0 = X2CHelper.nextAttributeSet(parser);
        android.widget.LinearLayout view1 = new android.widget.LinearLayout(context, attrs0);
        // Several helpers from here on receive the container, the attribute set, the new view and
        // the parser, and return the attribute set for the next view. That returned set, not a
        // fresh X2CHelper read, must feed the next constructor, or the views fall out of step with
        // the XML.
        AttributeSet nextAttrs = ViewAttributeBinder.addLayoutAndNextAttributes(view0, attrs0, view1, parser);
        android.view.View item0 = new android.view.View(context, nextAttrs);
        // Layout params come from the container that will hold the view. The spacer therefore gets
        // LinearLayout params, while children of the ConstraintLayouts get constraint params
        // parsed from their attributes.
        android.view.ViewGroup.LayoutParams layoutParams = view1.generateLayoutParams(nextAttrs);
        view1.addView(item0, layoutParams);
        ViewLifecycleHelper.onInflated(item0);
        nextAttrs = X2CHelper.nextAttributeSet(parser);
        androidx.appcompat.widget.AppCompatImageView diskImageView = new androidx.appcompat.widget.AppCompatImageView(context, nextAttrs);
        // The set ComponentFactory returns after the disk image is the one the following spacer
        // View is built from.
        nextAttrs = ComponentFactory.addImageAndNextAttributes(view1, nextAttrs, diskImageView, diskImageView, parser);
        android.view.View item = new android.view.View(context, nextAttrs);
        layoutParams = view1.generateLayoutParams(nextAttrs);
        view1.addView(item, layoutParams);
        ViewLifecycleHelper.onInflated(item);
        nextAttrs = X2CHelper.nextAttributeSet(parser);
        // contentRoot is added to view1 before its own children are built. Its children then take
        // their params from contentRoot.
        androidx.constraintlayout.widget.ConstraintLayout contentRoot = new androidx.constraintlayout.widget.ConstraintLayout(context, nextAttrs);
        layoutParams = view1.generateLayoutParams(nextAttrs);
        view1.addView(contentRoot, layoutParams);
        nextAttrs = X2CHelper.nextAttributeSet(parser);
        voicerecorder.audiorecorder.voice.view.URTextView secondView = new voicerecorder.audiorecorder.voice.view.URTextView(context, nextAttrs);
        // Text views in contentRoot go through LibraryRegistrar and the count icon goes through
        // ComponentFactory. Each call returns the set for the next view.
        nextAttrs = LibraryRegistrar.addTextViewsAndNextAttributes(contentRoot, nextAttrs, secondView, secondView, parser);
        androidx.appcompat.widget.AppCompatImageView countImageView = new androidx.appcompat.widget.AppCompatImageView(context, nextAttrs);
        nextAttrs = ComponentFactory.addImageToConstraintLayout(contentRoot, nextAttrs, countImageView, countImageView, parser);
        voicerecorder.audiorecorder.voice.view.URTextView countTextView = new voicerecorder.audiorecorder.voice.view.URTextView(context, nextAttrs);
        nextAttrs = LibraryRegistrar.addTextViewsAndNextAttributes(contentRoot, nextAttrs, countTextView, countTextView, parser);
        // The Group is built from the set returned after the count text and is added directly. No
        // helper returns a set for what follows, so the next read goes back to X2CHelper.
        androidx.constraintlayout.widget.Group group = new androidx.constraintlayout.widget.Group(context, nextAttrs);
        layoutParams = contentRoot.generateLayoutParams(nextAttrs);
        contentRoot.addView(group, layoutParams);
        ViewLifecycleHelper.onInflated(group);
        nextAttrs = X2CHelper.nextAttributeSet(parser);
        voicerecorder.audiorecorder.voice.view.URTextView dateTimeTextView = new voicerecorder.audiorecorder.voice.view.URTextView(context, nextAttrs);
        nextAttrs = LibraryRegistrar.addTextViewsAndNextAttributes(contentRoot, nextAttrs, dateTimeTextView, dateTimeTextView, parser);
        voicerecorder.audiorecorder.voice.view.URTextView durationTextView = new voicerecorder.audiorecorder.voice.view.URTextView(context, nextAttrs);
        nextAttrs = LibraryRegistrar.addTextViewsAndNextAttributes(contentRoot, nextAttrs, durationTextView, durationTextView, parser);
        voicerecorder.audiorecorder.voice.view.URTextView timeTextView = new voicerecorder.audiorecorder.voice.view.URTextView(context, nextAttrs);
        nextAttrs = LibraryRegistrar.addTextViewsAndNextAttributes(contentRoot, nextAttrs, timeTextView, timeTextView, parser);
        // The extension text is contentRoot's last child. contentRoot is reported to
        // ViewLifecycleHelper only after it.
        voicerecorder.audiorecorder.voice.view.URTextView extensionTextView = new voicerecorder.audiorecorder.voice.view.URTextView(context, nextAttrs);
        layoutParams = contentRoot.generateLayoutParams(nextAttrs);
        contentRoot.addView(extensionTextView, layoutParams);
        ViewLifecycleHelper.onInflated(extensionTextView);
        ViewLifecycleHelper.onInflated(contentRoot);
        // The microphone chooser layout is inflated by its own generated factory straight into view1
        X2CFactory.createView(R.layout.internal_choose_microphone, context, view1, true, X2CHelper.nextAttributeSet(parser));
        // The microphone chooser call above has already consumed one attribute set from this
        // parser, so this read yields the favorite frame's attributes.
        nextAttrs = X2CHelper.nextAttributeSet(parser);
        android.widget.FrameLayout favoriteLayout = new android.widget.FrameLayout(context, nextAttrs);
        layoutParams = view1.generateLayoutParams(nextAttrs);
        view1.addView(favoriteLayout, layoutParams);
        ViewLifecycleHelper.onInflated(favoriteLayout);
        nextAttrs = X2CHelper.nextAttributeSet(parser);
        androidx.constraintlayout.widget.ConstraintLayout statusContainer = new androidx.constraintlayout.widget.ConstraintLayout(context, nextAttrs);
        layoutParams = view1.generateLayoutParams(nextAttrs);
        view1.addView(statusContainer, layoutParams);
        // statusContainer holds the wave view, a status image and a trophy image, and it is
        // reported only after all three.
        nextAttrs = X2CHelper.nextAttributeSet(parser);
        voicerecorder.audiorecorder.voice.view.WaveViewV3 waveView = new voicerecorder.audiorecorder.voice.view.WaveViewV3(context, nextAttrs);
        layoutParams = statusContainer.generateLayoutParams(nextAttrs);
        statusContainer.addView(waveView, layoutParams);
        ViewLifecycleHelper.onInflated(waveView);
        nextAttrs = X2CHelper.nextAttributeSet(parser);
        androidx.appcompat.widget.AppCompatImageView statusImageView = new androidx.appcompat.widget.AppCompatImageView(context, nextAttrs);
        nextAttrs = ComponentFactory.addImageToConstraintLayout(statusContainer, nextAttrs, statusImageView, statusImageView, parser);
        androidx.appcompat.widget.AppCompatImageView trophyImageView = new androidx.appcompat.widget.AppCompatImageView(context, nextAttrs);
        layoutParams = statusContainer.generateLayoutParams(nextAttrs);
        statusContainer.addView(trophyImageView, layoutParams);
        ViewLifecycleHelper.onInflated(trophyImageView);
        ViewLifecycleHelper.onInflated(statusContainer);
        nextAttrs = X2CHelper.nextAttributeSet(parser);
        android.widget.FrameLayout arrowLayout = new android.widget.FrameLayout(context, nextAttrs);
        layoutParams = view1.generateLayoutParams(nextAttrs);
        view1.addView(arrowLayout, layoutParams);
        ViewLifecycleHelper.onInflated(arrowLayout);
        // secondView is reused for a new text view in view1. The text view created under that name
        // earlier remains in contentRoot.
        AttributeSet optionAttrs = X2CHelper.nextAttributeSet(parser);
        secondView = new voicerecorder.audiorecorder.voice.view.URTextView(context, optionAttrs);
        // DispatchAdapter handles both text views in view1. Its second call returns the set the
        // separator is built from.
        nextAttrs = DispatchAdapter.addViewAndNextAttributes(view1, optionAttrs, secondView, secondView, parser);
        voicerecorder.audiorecorder.voice.view.URTextView remainingTextView = new voicerecorder.audiorecorder.voice.view.URTextView(context, nextAttrs);
        nextAttrs = DispatchAdapter.addViewAndNextAttributes(view1, nextAttrs, remainingTextView, remainingTextView, parser);
        android.view.View separatorView = new android.view.View(context, nextAttrs);
        layoutParams = view1.generateLayoutParams(nextAttrs);
        view1.addView(separatorView, layoutParams);
        ViewLifecycleHelper.onInflated(separatorView);
        // view1 is reported only after its last child, the separator.
        ViewLifecycleHelper.onInflated(view1);
        nextAttrs = X2CHelper.nextAttributeSet(parser);
        androidx.appcompat.widget.AppCompatImageView loadingImageView = new androidx.appcompat.widget.AppCompatImageView(context, nextAttrs);
        // This image and the one after it go into the root ConstraintLayout, not into view1.
        nextAttrs = ComponentFactory.addImageToConstraintLayout(view0, nextAttrs, loadingImageView, loadingImageView, parser);
        // The variable is reused for a second image, the root's last child, built from the set
        // returned by the helper above.
        loadingImageView = new androidx.appcompat.widget.AppCompatImageView(context, nextAttrs);
        layoutParams = view0.generateLayoutParams(nextAttrs);
        view0.addView(loadingImageView, layoutParams);
        ViewLifecycleHelper.onInflated(loadingImageView);
        // The root is reported last, after every descendant.
        ViewLifecycleHelper.onInflated(view0);
        parser.close();
        return view0;
    }
}
