/*
 * Builds a view tree by hand from the compiled activity_config_audio_source XML. One parser walks
 * the file's elements in order, and each view is built from its element's attribute set, then
 * added to its parent with layout params that parent reads from the same set. Every
 * nextAttributeSet call, and every helper that returns a set, moves the parser forward, so these
 * statements must follow the XML's element order exactly. Included layouts are handed to
 * X2CFactory, and views tracked here are tracked only after their children, with the root last.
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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.BundleCueDecoder;
import app.adapter.DispatchAdapter;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;
import lifecycle.ViewLifecycleHelper;

// Builds the activity_config_audio_source layout in code, reading attributes from the compiled XML.
public final class ConfigAudioSourceFactory implements IViewFactory {

    /**
     * Returns the root whether or not it was attached; with a null parent or attachToParent false
     * the caller gets a detached tree.
     */
    @Override
    public final View createView(Context ctx, ViewGroup parent, boolean attachToParent, AttributeSet attrs) {
        // A new parser is opened on each call, so each call builds an independent tree; the
        // finally block closes it whether construction returns or throws.
        XmlResourceParser parser = ctx.getResources()
                .getXml(R.layout.activity_config_audio_source);
        try {
        // The first set belongs to the root element; only the root also receives the caller's
        // parent and attrs, while every child below is built from the XML attributes alone.
        AttributeSet set = X2CHelper.nextAttributeSet(parser);
        LinearLayoutCompat root = new LinearLayoutCompat(ctx, set);
        X2CHelper.applyAttributes(root, set, parent, attrs);
        if (parent != null && attachToParent) {
            parent.addView(root);
        }
        // Reading the include element's set here keeps the parser aligned; the header comes from a
        // separate layout resource and X2CFactory attaches it to root.
        X2CFactory.createView(R.layout.view_header, ctx, root, true, X2CHelper.nextAttributeSet(parser));
        set = X2CHelper.nextAttributeSet(parser);
        NestedScrollView scrollView = new NestedScrollView(ctx, set);
        // generateLayoutParams is called on the parent because each ViewGroup type parses its own
        // layout_ attributes, so a RelativeLayout parent reads alignment rules that a LinearLayout
        // would ignore.
        root.addView(scrollView, root.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        LinearLayout content = new LinearLayout(ctx, set);
        scrollView.addView(content, scrollView.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        URTextView topLabel = new URTextView(ctx, set);
        // This method never calls addView for topLabel; the helper gets the parent, the label and
        // the parser, and topRow is built from the set it returns, so that set must belong to the
        // element after the label.
        set = DispatchAdapter.addViewAndNextAttributes(content, set, topLabel, topLabel, parser);
        RoundLinearLayout topRow = new RoundLinearLayout(ctx, set);
        content.addView(topRow, content.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        URTextView topRowText = new URTextView(ctx, set);
        topRow.addView(topRowText, topRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(topRowText);
        set = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView topRowIcon = new AppCompatImageView(ctx, set);
        topRow.addView(topRowIcon, topRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(topRowIcon);
        ViewLifecycleHelper.track(topRow);
        set = X2CHelper.nextAttributeSet(parser);
        FrameLayout frame = new FrameLayout(ctx, set);
        content.addView(frame, content.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        LinearLayout options = new LinearLayout(ctx, set);
        frame.addView(options, frame.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        LinearLayout optionSection = new LinearLayout(ctx, set);
        // options receives its three sections (option, volume and choice) through this helper
        // rather than a direct addView, and each returned set builds that section's first child.
        set = BundleCueDecoder.addLayoutAndNextAttributes(options, set, optionSection, parser);
        RelativeLayout checkRow = new RelativeLayout(ctx, set);
        optionSection.addView(checkRow, optionSection.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        AppCompatCheckBox checkBox = new AppCompatCheckBox(ctx, set);
        checkRow.addView(checkBox, checkRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(checkBox);
        set = X2CHelper.nextAttributeSet(parser);
        URTextView checkLabel = new URTextView(ctx, set);
        checkRow.addView(checkLabel, checkRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(checkLabel);
        ViewLifecycleHelper.track(checkRow);
        set = X2CHelper.nextAttributeSet(parser);
        URTextView optionLabel = new URTextView(ctx, set);
        set = DispatchAdapter.addViewAndNextAttributes(optionSection, set, optionLabel, optionLabel, parser);
        RoundLinearLayout optionRow = new RoundLinearLayout(ctx, set);
        optionSection.addView(optionRow, optionSection.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        URTextView optionRowText = new URTextView(ctx, set);
        optionRow.addView(optionRowText, optionRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(optionRowText);
        set = X2CHelper.nextAttributeSet(parser);
        AppCompatImageView optionRowIcon = new AppCompatImageView(ctx, set);
        optionRow.addView(optionRowIcon, optionRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(optionRowIcon);
        ViewLifecycleHelper.track(optionRow);
        ViewLifecycleHelper.track(optionSection);
        set = X2CHelper.nextAttributeSet(parser);
        LinearLayout volumeSection = new LinearLayout(ctx, set);
        set = BundleCueDecoder.addLayoutAndNextAttributes(options, set, volumeSection, parser);
        URTextView volumeLabel = new URTextView(ctx, set);
        set = DispatchAdapter.addViewAndNextAttributes(volumeSection, set, volumeLabel, volumeLabel, parser);
        // Three volume components are included back to back: the first uses the set returned after
        // volumeLabel, while the second and third each read their own include element.
        X2CFactory.createView(R.layout.component_audio_volume_change, ctx, volumeSection, true, set);
        X2CFactory.createView(R.layout.component_audio_volume_change, ctx, volumeSection, true, X2CHelper.nextAttributeSet(parser));
        X2CFactory.createView(R.layout.component_audio_volume_change, ctx, volumeSection, true, X2CHelper.nextAttributeSet(parser));
        ViewLifecycleHelper.track(volumeSection);
        set = X2CHelper.nextAttributeSet(parser);
        LinearLayout choiceSection = new LinearLayout(ctx, set);
        set = BundleCueDecoder.addLayoutAndNextAttributes(options, set, choiceSection, parser);
        URTextView choiceLabel = new URTextView(ctx, set);
        set = DispatchAdapter.addViewAndNextAttributes(choiceSection, set, choiceLabel, choiceLabel, parser);
        RoundLinearLayout choiceRow = new RoundLinearLayout(ctx, set);
        choiceSection.addView(choiceRow, choiceSection.generateLayoutParams(set));
        set = X2CHelper.nextAttributeSet(parser);
        // The six choice texts are siblings in choiceRow and read six consecutive sets, so an
        // extra entry in the XML needs a matching block here at the same position.
        URTextView firstChoice = new URTextView(ctx, set);
        choiceRow.addView(firstChoice, choiceRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(firstChoice);
        set = X2CHelper.nextAttributeSet(parser);
        URTextView secondChoice = new URTextView(ctx, set);
        choiceRow.addView(secondChoice, choiceRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(secondChoice);
        set = X2CHelper.nextAttributeSet(parser);
        URTextView thirdChoice = new URTextView(ctx, set);
        choiceRow.addView(thirdChoice, choiceRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(thirdChoice);
        set = X2CHelper.nextAttributeSet(parser);
        URTextView fourthChoice = new URTextView(ctx, set);
        choiceRow.addView(fourthChoice, choiceRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(fourthChoice);
        set = X2CHelper.nextAttributeSet(parser);
        URTextView fifthChoice = new URTextView(ctx, set);
        choiceRow.addView(fifthChoice, choiceRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(fifthChoice);
        set = X2CHelper.nextAttributeSet(parser);
        URTextView sixthChoice = new URTextView(ctx, set);
        choiceRow.addView(sixthChoice, choiceRow.generateLayoutParams(set));
        ViewLifecycleHelper.track(sixthChoice);
        ViewLifecycleHelper.track(choiceRow);
        ViewLifecycleHelper.track(choiceSection);
        // options is tracked only after all three sections are done; the overlay that follows is
        // frame's second child, which FrameLayout draws over options.
        ViewLifecycleHelper.track(options);
        set = X2CHelper.nextAttributeSet(parser);
        View overlay = new View(ctx, set);
        frame.addView(overlay, frame.generateLayoutParams(set));
        ViewLifecycleHelper.track(overlay);
        ViewLifecycleHelper.track(frame);
        ViewLifecycleHelper.track(content);
        ViewLifecycleHelper.track(scrollView);
        ViewLifecycleHelper.track(root);
        return root;
        } finally {
            parser.close();
        }
    }
}
