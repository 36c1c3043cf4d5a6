/*
 * Builds the playlist screen from the compiled layout XML, using one parser that is read strictly
 * in document order. A ConstraintLayout root holds several parts: a bar with a frame and the
 * playlist header sub-layout, a ViewPager2, two plain views, a LinearLayout of four icon-and-label
 * rows, a second bar of image and texts, and a ConstraintLayout panel of images and texts.
 * Attribute sets come either from X2CHelper or from the helper that handled the previous view.
 * Containers are reported to ViewLifecycleHelper after their children, and the try/finally closes
 * the parser whether building returns or throws.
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

import app.adapter.BundleCueDecoder;
import app.adapter.ComponentFactory;
import app.adapter.DispatchAdapter;
import app.adapter.LibraryRegistrar;
import binding.ViewAttributeBinder;
import lifecycle.ViewLifecycleHelper;

import voicerecorder.audiorecorder.voice.R;

public final class PlaylistViewFactory implements IViewFactory {
    @Override
    public final View createView(Context context, ViewGroup parent, boolean flag, AttributeSet attrs) {
        XmlResourceParser parser = context.getResources().getXml(R.layout.fragment_playlist);
        try {
        AttributeSet attrs1 = X2CHelper.nextAttributeSet(parser);
        androidx.constraintlayout.widget.ConstraintLayout view0 = new androidx.constraintlayout.widget.ConstraintLayout(context, attrs1);
        X2CHelper.applyAttributes(view0, attrs1, parent, attrs);
        // The root is attached only with both a parent and the flag. It is returned regardless.
        if (parent != null && flag) {
            parent.addView(view0);
        }
        AttributeSet attrs2 = X2CHelper.nextAttributeSet(parser);
        android.widget.LinearLayout parent_ = new android.widget.LinearLayout(context, attrs2);
        // ViewAttributeBinder receives the root, the bar's attributes, the bar and the parser, and
        // returns the set the frame is built from. No generateLayoutParams call for parent_
        // appears in this method.
        AttributeSet attrs3 = ViewAttributeBinder.addLayoutAndNextAttributes(view0, attrs2, parent_, parser);
        android.widget.FrameLayout view1 = new android.widget.FrameLayout(context, attrs3);
        // The frame's params come from parent_, so its layout attributes are read as LinearLayout
        // params.
        android.view.ViewGroup.LayoutParams layoutParams = parent_.generateLayoutParams(attrs3);
        parent_.addView(view1, layoutParams);
        ViewLifecycleHelper.onInflated(view1);
        // The header layout is inflated by its own generated factory straight into parent_
        X2CFactory.createView(R.layout.view_playlist_header, context, parent_, true, X2CHelper.nextAttributeSet(parser));
        // The header call above consumed one attribute set from this parser, so the next read
        // belongs to the pager. parent_ is reported only after that call.
        ViewLifecycleHelper.onInflated(parent_);
        AttributeSet attrs4 = X2CHelper.nextAttributeSet(parser);
        // The pager sits directly in the root with constraint params generated from its own
        // attributes.
        androidx.viewpager2.widget.ViewPager2 view2 = new androidx.viewpager2.widget.ViewPager2(context, attrs4);
        layoutParams = view0.generateLayoutParams(attrs4);
        view0.addView(view2, layoutParams);
        ViewLifecycleHelper.onInflated(view2);
        AttributeSet attrs5 = X2CHelper.nextAttributeSet(parser);
        android.view.View item0 = new android.view.View(context, attrs5);
        // Two plain Views are chained. The set returned for the first builds the second, and the
        // set returned for the second builds the LinearLayout view3.
        AttributeSet attrs6 = ViewAttributeBinder.addViewAndNextAttributes(view0, attrs5, item0, item0, parser);
        android.view.View item1 = new android.view.View(context, attrs6);
        AttributeSet attrs7 = ViewAttributeBinder.addViewAndNextAttributes(view0, attrs6, item1, item1, parser);
        android.widget.LinearLayout view3 = new android.widget.LinearLayout(context, attrs7);
        AttributeSet attrs8 = ViewAttributeBinder.addLayoutAndNextAttributes(view0, attrs7, view3, parser);
        final android.widget.LinearLayout view4 = new android.widget.LinearLayout(context, attrs8);
        // Each of the four rows in view3 follows the same three steps. First the row goes through
        // BundleCueDecoder, which returns the icon's set. Next the icon goes through
        // ComponentFactory, which returns the label's set. Finally the label goes to
        // LibraryRegistrar.addViewsAndLoad.
        AttributeSet attrs9 = BundleCueDecoder.addLayoutAndNextAttributes(view3, attrs8, view4, parser);
        androidx.appcompat.widget.AppCompatImageView view4Item0 = new androidx.appcompat.widget.AppCompatImageView(context, attrs9);
        AttributeSet attrs10 = ComponentFactory.addImageAndNextAttributes(view4, attrs9, view4Item0, view4Item0, parser);
        voicerecorder.audiorecorder.voice.view.URTextView textView = new voicerecorder.audiorecorder.voice.view.URTextView(context, attrs10);
        // addViewsAndLoad returns no attribute set, so the next row's attributes are read from
        // X2CHelper. The row is passed both as the first and the last argument.
        LibraryRegistrar.addViewsAndLoad(view4, attrs10, textView, textView, view4);
        AttributeSet attrs11 = X2CHelper.nextAttributeSet(parser);
        android.widget.LinearLayout item3 = new android.widget.LinearLayout(context, attrs11);
        AttributeSet attrs12 = BundleCueDecoder.addLayoutAndNextAttributes(view3, attrs11, item3, parser);
        androidx.appcompat.widget.AppCompatImageView view5 = new androidx.appcompat.widget.AppCompatImageView(context, attrs12);
        AttributeSet attrs13 = ComponentFactory.addImageAndNextAttributes(item3, attrs12, view5, view5, parser);
        voicerecorder.audiorecorder.voice.view.URTextView view6 = new voicerecorder.audiorecorder.voice.view.URTextView(context, attrs13);
        LibraryRegistrar.addViewsAndLoad(item3, attrs13, view6, view6, item3);
        AttributeSet attrs14 = X2CHelper.nextAttributeSet(parser);
        android.widget.LinearLayout item5 = new android.widget.LinearLayout(context, attrs14);
        AttributeSet attrs15 = BundleCueDecoder.addLayoutAndNextAttributes(view3, attrs14, item5, parser);
        androidx.appcompat.widget.AppCompatImageView view7 = new androidx.appcompat.widget.AppCompatImageView(context, attrs15);
        AttributeSet attrs16 = ComponentFactory.addImageAndNextAttributes(item5, attrs15, view7, view7, parser);
        voicerecorder.audiorecorder.voice.view.URTextView view8 = new voicerecorder.audiorecorder.voice.view.URTextView(context, attrs16);
        LibraryRegistrar.addViewsAndLoad(item5, attrs16, view8, view8, item5);
        AttributeSet attrs17 = X2CHelper.nextAttributeSet(parser);
        android.widget.LinearLayout item6 = new android.widget.LinearLayout(context, attrs17);
        AttributeSet attrs18 = BundleCueDecoder.addLayoutAndNextAttributes(view3, attrs17, item6, parser);
        androidx.appcompat.widget.AppCompatImageView view9 = new androidx.appcompat.widget.AppCompatImageView(context, attrs18);
        AttributeSet attrs19 = ComponentFactory.addImageAndNextAttributes(item6, attrs18, view9, view9, parser);
        voicerecorder.audiorecorder.voice.view.URTextView textView0 = new voicerecorder.audiorecorder.voice.view.URTextView(context, attrs19);
        LibraryRegistrar.addViewsAndLoad(item6, attrs19, textView0, textView0, item6);
        // view3 is reported after all four rows.
        ViewLifecycleHelper.onInflated(view3);
        AttributeSet attrs20 = X2CHelper.nextAttributeSet(parser);
        android.view.View item7 = new android.view.View(context, attrs20);
        // The set returned for the plain View item7 is the one the bar view10 is built from.
        AttributeSet attrs21 = ViewAttributeBinder.addViewAndNextAttributes(view0, attrs20, item7, item7, parser);
        android.widget.LinearLayout view10 = new android.widget.LinearLayout(context, attrs21);
        AttributeSet attrs22 = ViewAttributeBinder.addLayoutAndNextAttributes(view0, attrs21, view10, parser);
        androidx.appcompat.widget.AppCompatImageView view11 = new androidx.appcompat.widget.AppCompatImageView(context, attrs22);
        AttributeSet attrs23 = ComponentFactory.addImageAndNextAttributes(view10, attrs22, view11, view11, parser);
        voicerecorder.audiorecorder.voice.view.URTextView view12 = new voicerecorder.audiorecorder.voice.view.URTextView(context, attrs23);
        // In view10 the two text views chain their sets through DispatchAdapter. The rounded text
        // after them is added directly, so the following read returns to X2CHelper.
        AttributeSet attrs24 = DispatchAdapter.addViewAndNextAttributes(view10, attrs23, view12, view12, parser);
        voicerecorder.audiorecorder.voice.view.URTextView textView1 = new voicerecorder.audiorecorder.voice.view.URTextView(context, attrs24);
        AttributeSet attrs25 = DispatchAdapter.addViewAndNextAttributes(view10, attrs24, textView1, textView1, parser);
        voicerecorder.audiorecorder.voice.view.rounded.RoundTextView view13 = new voicerecorder.audiorecorder.voice.view.rounded.RoundTextView(context, attrs25);
        layoutParams = view10.generateLayoutParams(attrs25);
        view10.addView(view13, layoutParams);
        ViewLifecycleHelper.onInflated(view13);
        AttributeSet attrs26 = X2CHelper.nextAttributeSet(parser);
        voicerecorder.audiorecorder.voice.view.URTextView textView2 = new voicerecorder.audiorecorder.voice.view.URTextView(context, attrs26);
        AttributeSet attrs27 = DispatchAdapter.addViewAndNextAttributes(view10, attrs26, textView2, textView2, parser);
        voicerecorder.audiorecorder.voice.view.URTextView textView3 = new voicerecorder.audiorecorder.voice.view.URTextView(context, attrs27);
        // The last text in view10 goes through addViewsAndLoad, which ends this chain. The panel
        // that follows is read fresh from X2CHelper.
        LibraryRegistrar.addViewsAndLoad(view10, attrs27, textView3, textView3, view10);
        AttributeSet attrs28 = X2CHelper.nextAttributeSet(parser);
        // view14 is added to the root before its children, so those children take constraint
        // params from view14.
        androidx.constraintlayout.widget.ConstraintLayout view14 = new androidx.constraintlayout.widget.ConstraintLayout(context, attrs28);
        layoutParams = view0.generateLayoutParams(attrs28);
        view0.addView(view14, layoutParams);
        AttributeSet attrs29 = X2CHelper.nextAttributeSet(parser);
        androidx.appcompat.widget.AppCompatImageView view15 = new androidx.appcompat.widget.AppCompatImageView(context, attrs29);
        // Two images are chained through ComponentFactory. The set returned after the second
        // builds view16.
        AttributeSet attrs30 = ComponentFactory.addImageToConstraintLayout(view14, attrs29, view15, view15, parser);
        androidx.appcompat.widget.AppCompatImageView item9 = new androidx.appcompat.widget.AppCompatImageView(context, attrs30);
        AttributeSet attrs31 = ComponentFactory.addImageToConstraintLayout(view14, attrs30, item9, item9, parser);
        android.widget.LinearLayout view16 = new android.widget.LinearLayout(context, attrs31);
        // view16, nested in view14, holds two text views. The second goes through addViewsAndLoad,
        // which returns nothing.
        AttributeSet attrs32 = ViewAttributeBinder.addLayoutAndNextAttributes(view14, attrs31, view16, parser);
        voicerecorder.audiorecorder.voice.view.URTextView view17 = new voicerecorder.audiorecorder.voice.view.URTextView(context, attrs32);
        AttributeSet attrs33 = DispatchAdapter.addViewAndNextAttributes(view16, attrs32, view17, view17, parser);
        voicerecorder.audiorecorder.voice.view.URTextView view18 = new voicerecorder.audiorecorder.voice.view.URTextView(context, attrs33);
        LibraryRegistrar.addViewsAndLoad(view16, attrs33, view18, view18, view16);
        AttributeSet attrs34 = X2CHelper.nextAttributeSet(parser);
        android.view.View view19 = new android.view.View(context, attrs34);
        // The set returned for view19 builds the rounded text view20, which is added directly.
        AttributeSet attrs35 = ViewAttributeBinder.addViewAndNextAttributes(view14, attrs34, view19, view19, parser);
        voicerecorder.audiorecorder.voice.view.rounded.RoundTextView view20 = new voicerecorder.audiorecorder.voice.view.rounded.RoundTextView(context, attrs35);
        layoutParams = view14.generateLayoutParams(attrs35);
        view14.addView(view20, layoutParams);
        ViewLifecycleHelper.onInflated(view20);
        AttributeSet attrs36 = X2CHelper.nextAttributeSet(parser);
        voicerecorder.audiorecorder.voice.view.URTextView textView4 = new voicerecorder.audiorecorder.voice.view.URTextView(context, attrs36);
        // The two text views chain through LibraryRegistrar.addTextViewsAndNextAttributes. The
        // second call returns the set for view22.
        AttributeSet attrs37 = LibraryRegistrar.addTextViewsAndNextAttributes(view14, attrs36, textView4, textView4, parser);
        voicerecorder.audiorecorder.voice.view.URTextView view21 = new voicerecorder.audiorecorder.voice.view.URTextView(context, attrs37);
        AttributeSet attrs38 = LibraryRegistrar.addTextViewsAndNextAttributes(view14, attrs37, view21, view21, parser);
        android.view.View view22 = new android.view.View(context, attrs38);
        layoutParams = view14.generateLayoutParams(attrs38);
        view14.addView(view22, layoutParams);
        ViewLifecycleHelper.onInflated(view22);
        // The panel is reported after its last child, and the root after everything else.
        ViewLifecycleHelper.onInflated(view14);
        ViewLifecycleHelper.onInflated(view0);
        return view0;
        } finally {
            // Runs on both the return and an exception, so the parser is released even if a
            // constructor or helper throws.
            parser.close();
        }
    }
}
