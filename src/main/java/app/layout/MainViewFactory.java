/*
 * Builds the activity_main view tree from the compiled XML with one forward-only parser. Each view
 * takes its element's attribute set and is added to its parent with params that parent parses from
 * the same set. The anchor view and the search bar go to ViewAttributeBinder, and the search label
 * goes to StringFormatter, instead of direct addView calls. Each helper's returned set becomes the
 * next element's attributes, so statement order mirrors the XML's element order, and a change to
 * the layout file needs the matching change here. Views are tracked after their children, root
 * last.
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
import com.solnedex.x2c.X2CFactory;
import com.solnedex.x2c.X2CHelper;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.ClearEditText;
import voicerecorder.audiorecorder.voice.view.URTextView;
import binding.ViewAttributeBinder;
import formatter.StringFormatter;
import lifecycle.ViewLifecycleHelper;

// Builds the activity_main layout in code, reading attributes from the compiled XML.
public final class MainViewFactory implements IViewFactory {

    /**
     * Only root receives the caller's parent and attrs; with a null parent or attachToParent false
     * the returned tree stays detached.
     */
    @Override
    public final View createView(Context ctx, ViewGroup parent, boolean attachToParent, AttributeSet attrs) {
        XmlResourceParser parser = ctx.getResources()
                .getXml(R.layout.activity_main);
        AttributeSet set = X2CHelper.nextAttributeSet(parser);
        ConstraintLayout root = new ConstraintLayout(ctx, set);
        X2CHelper.applyAttributes(root, set, parent, attrs);
        if (parent != null && attachToParent) {
            parent.addView(root);
        }
        // The header include reads its own attribute set, and its content comes from the
        // view_main_header resource, attached to root.
        X2CFactory.createView(R.layout.view_main_header, ctx, root, true, X2CHelper.nextAttributeSet(parser));
        set = X2CHelper.nextAttributeSet(parser);
        View anchor = new View(ctx, set);
        // anchor is not passed to any addView call here, and firstActionFrame is built from the
        // set the helper returns, so the helper has to leave the parser on that element.
        set = ViewAttributeBinder.bindView(root, set, anchor, anchor, parser);
        FrameLayout firstActionFrame = new FrameLayout(ctx, set);
        root.addView(firstActionFrame, root.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        // Both action frames have the same shape, an animation view and then an icon, so the icon
        // comes later in child order and FrameLayout draws it over the animation.
        LottieAnimationView firstActionAnim = new LottieAnimationView(ctx, set);
        firstActionFrame.addView(firstActionAnim, firstActionFrame.generateLayoutParams(set));
        ViewLifecycleHelper.track(firstActionAnim);
        set = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView firstActionIcon = new AppCompatImageView(ctx, set);
        firstActionFrame.addView(firstActionIcon, firstActionFrame.generateLayoutParams(set));
        ViewLifecycleHelper.track(firstActionIcon);
        ViewLifecycleHelper.track(firstActionFrame);
        set = X2CHelper.nextAttributeSet(parser);
        FrameLayout secondActionFrame = new FrameLayout(ctx, set);
        root.addView(secondActionFrame, root.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        LottieAnimationView secondActionAnim = new LottieAnimationView(ctx, set);
        secondActionFrame.addView(secondActionAnim, secondActionFrame.generateLayoutParams(set));
        ViewLifecycleHelper.track(secondActionAnim);
        set = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView secondActionIcon = new AppCompatImageView(ctx, set);
        secondActionFrame.addView(secondActionIcon, secondActionFrame.generateLayoutParams(set));
        ViewLifecycleHelper.track(secondActionIcon);
        ViewLifecycleHelper.track(secondActionFrame);
        set = X2CHelper.nextAttributeSet(parser);
        RelativeLayout containerLayout = new RelativeLayout(ctx, set);
        root.addView(containerLayout, root.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        FrameLayout firstContainer = new FrameLayout(ctx, set);
        containerLayout.addView(firstContainer, containerLayout.generateLayoutParams(set));
        ViewLifecycleHelper.track(firstContainer);
        set = X2CHelper.nextAttributeSet(parser);
        FrameLayout secondContainer = new FrameLayout(ctx, set);
        containerLayout.addView(secondContainer, containerLayout.generateLayoutParams(set));
        ViewLifecycleHelper.track(secondContainer);
        // containerLayout is tracked only after both of its FrameLayout containers are added.
        ViewLifecycleHelper.track(containerLayout);
        set = X2CHelper.nextAttributeSet(parser);
        LinearLayout panel = new LinearLayout(ctx, set);
        root.addView(panel, root.generateLayoutParams(set));
        ViewLifecycleHelper.track(panel);
        set = X2CHelper.nextAttributeSet(parser);
        FrameLayout overlayFrame = new FrameLayout(ctx, set);
        root.addView(overlayFrame, root.generateLayoutParams(set));
        ViewLifecycleHelper.track(overlayFrame);
        set = X2CHelper.nextAttributeSet(parser);
        LinearLayout searchBar = new LinearLayout(ctx, set);
        // searchBar goes to bindLayout with root rather than being added directly, yet it is used
        // at once as searchBox's parent, so searchBox and cancelFrame become its two direct
        // children.
        set = ViewAttributeBinder.bindLayout(root, set, searchBar, parser);
        RelativeLayout searchBox = new RelativeLayout(ctx, set);
        searchBar.addView(searchBox, searchBar.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView searchIcon = new AppCompatImageView(ctx, set);
        searchBox.addView(searchIcon, searchBox.generateLayoutParams(set));
        ViewLifecycleHelper.track(searchIcon);
        set = X2CHelper.nextAttributeSet(parser);
        URTextView searchLabel = new URTextView(ctx, set);
        // searchLabel sits inside searchBox between the two icons, and the returned set builds
        // searchActionIcon, the next sibling in searchBox.
        set = StringFormatter.formatAndNextAttributes(searchBox, set, searchLabel, searchLabel, parser);
        AppCompatImageView searchActionIcon = new AppCompatImageView(ctx, set);
        searchBox.addView(searchActionIcon, searchBox.generateLayoutParams(set));
        ViewLifecycleHelper.track(searchActionIcon);
        set = X2CHelper.nextAttributeSet(parser);
        FrameLayout inputFrame = new FrameLayout(ctx, set);
        searchBox.addView(inputFrame, searchBox.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        // The input is wrapped in its own FrameLayout inside searchBox, and inputFrame is tracked
        // only after the input.
        ClearEditText searchInput = new ClearEditText(ctx, set);
        inputFrame.addView(searchInput, inputFrame.generateLayoutParams(set));
        ViewLifecycleHelper.track(searchInput);
        ViewLifecycleHelper.track(inputFrame);
        ViewLifecycleHelper.track(searchBox);
        set = X2CHelper.nextAttributeSet(parser);
        FrameLayout cancelFrame = new FrameLayout(ctx, set);
        searchBar.addView(cancelFrame, searchBar.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        URTextView cancelText = new URTextView(ctx, set);
        cancelFrame.addView(cancelText, cancelFrame.generateLayoutParams(set));
        ViewLifecycleHelper.track(cancelText);
        set = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView cancelIcon = new AppCompatImageView(ctx, set);
        cancelFrame.addView(cancelIcon, cancelFrame.generateLayoutParams(set));
        ViewLifecycleHelper.track(cancelIcon);
        ViewLifecycleHelper.track(cancelFrame);
        // searchBar is tracked once searchBox and cancelFrame are both complete, then root, which
        // keeps the inner-first order.
        ViewLifecycleHelper.track(searchBar);
        ViewLifecycleHelper.track(root);
        parser.close();
        return root;
    }
}
