/*
 * Recreates the fragment_ad_settings hierarchy by hand: each view is constructed with an
 * AttributeSet pulled from the compiled layout and attached to the right parent. One
 * XmlResourceParser is shared by every step. Each new view's attributes come either from
 * X2CHelper.nextAttributeSet or from the value returned by a helper in DispatchAdapter,
 * LibraryRegistrar, BundleCueDecoder or StringFormatter, which received the previous view. Because
 * every attribute set is taken from the same parser in turn, the statements must stay in the same
 * order as the elements of the layout file. ViewLifecycleHelper.onViewInflated is called on
 * directly added views after they are added, and on containers after their children, ending with
 * the root ScrollView.
 */
package app.layout;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.BundleCueDecoder;
import app.adapter.DispatchAdapter;
import app.adapter.LibraryRegistrar;
import format.StringFormatter;
import lifecycle.ViewLifecycleHelper;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

/** Builds the fragment_ad_settings view tree in code, reading each view's attributes from the compiled layout XML. */
public final class AdSettingsViewFactory implements IViewFactory {
    /**
     * Returns the root ScrollView with the whole tree below it, consuming 72 attribute sets
     * (attrs1 to attrs72), one per view constructed. The context supplies the resources for the
     * layout and is the constructor context for every view. viewGroup and attributeSet are used
     * only for the root, in applyAttributes and the optional attach.
     */
    @Override
    public final View createView(Context context, ViewGroup viewGroup, boolean attachToParent, AttributeSet attributeSet) {
        // getXml opens a parser over the compiled layout resource; it must be closed, which the
        // finally block does whether construction finishes or throws.
        XmlResourceParser xml = context.getResources().getXml(R.layout.fragment_ad_settings);
        try {
        // The first attribute set read describes the outermost element, so it goes to the
        // ScrollView that becomes the returned root.
        AttributeSet attrs1 = X2CHelper.nextAttributeSet(xml);
        ScrollView scrollView = new ScrollView(context, attrs1);
        // Only the root is given the caller's parent and attribute set; every inner view takes its
        // layout params from its own parent's generateLayoutParams instead.
        X2CHelper.applyAttributes(scrollView, attrs1, viewGroup, attributeSet);
        // Attaching happens only when a parent exists and the caller asked for it; with a null
        // viewGroup or attachToParent false the ScrollView is returned unattached and the caller
        // must add it.
        if (viewGroup != null && attachToParent) viewGroup.addView(scrollView);

        AttributeSet attrs2 = X2CHelper.nextAttributeSet(xml);
        LinearLayout linearLayout = new LinearLayout(context, attrs2);
        // ViewGroup.generateLayoutParams turns the same attribute set into parameters of the
        // parent's own type, here ScrollView's, so the element's layout attributes apply; this
        // LinearLayout is the ScrollView's only child and the parent of most views below.
        scrollView.addView(linearLayout, scrollView.generateLayoutParams(attrs2));

        AttributeSet attrs3 = X2CHelper.nextAttributeSet(xml);
        URTextView textView1 = new URTextView(context, attrs3);
        // textView1 is not added in this method; it goes to DispatchAdapter with linearLayout as
        // parent and the parser, and the AttributeSet returned is what the next view is built
        // from: attrs3 builds textView1, and the returned attrs4 builds constraintLayout, so the
        // helper stands in for a nextAttributeSet call.
        AttributeSet attrs4 = DispatchAdapter.addViewAndNextAttributes(linearLayout, attrs3, textView1, textView1, xml);
        ConstraintLayout constraintLayout = new ConstraintLayout(context, attrs4);
        linearLayout.addView(constraintLayout, linearLayout.generateLayoutParams(attrs4));

        AttributeSet attrs5 = X2CHelper.nextAttributeSet(xml);
        URTextView textView2 = new URTextView(context, attrs5);
        // The same chaining through LibraryRegistrar with constraintLayout as parent: textView2's
        // call yields attrs6 for textView3, and textView3's call yields attrs7 for the first check
        // box.
        AttributeSet attrs6 = LibraryRegistrar.addTextViewsAndNextAttributes(constraintLayout, attrs5, textView2, textView2, xml);
        URTextView textView3 = new URTextView(context, attrs6);
        AttributeSet attrs7 = LibraryRegistrar.addTextViewsAndNextAttributes(constraintLayout, attrs6, textView3, textView3, xml);
        // A check box that follows a chained text view is built from the helper's returned set and
        // then added directly, unlike the text view before it.
        AppCompatCheckBox checkBox1 = new AppCompatCheckBox(context, attrs7);
        constraintLayout.addView(checkBox1, constraintLayout.generateLayoutParams(attrs7));
        // The hook runs only after addView, so the view already has its parent and layout params
        // when onViewInflated sees it.
        ViewLifecycleHelper.onViewInflated(checkBox1);

        // Each later text view starts with a fresh nextAttributeSet read, since the previous check
        // box was added directly and no helper returned the next set.
        AttributeSet attrs8 = X2CHelper.nextAttributeSet(xml);
        URTextView textView4 = new URTextView(context, attrs8);
        AttributeSet attrs9 = LibraryRegistrar.addTextViewsAndNextAttributes(constraintLayout, attrs8, textView4, textView4, xml);
        AppCompatCheckBox checkBox2 = new AppCompatCheckBox(context, attrs9);
        constraintLayout.addView(checkBox2, constraintLayout.generateLayoutParams(attrs9));
        ViewLifecycleHelper.onViewInflated(checkBox2);

        AttributeSet attrs10 = X2CHelper.nextAttributeSet(xml);
        URTextView textView5 = new URTextView(context, attrs10);
        AttributeSet attrs11 = LibraryRegistrar.addTextViewsAndNextAttributes(constraintLayout, attrs10, textView5, textView5, xml);
        AppCompatCheckBox checkBox3 = new AppCompatCheckBox(context, attrs11);
        constraintLayout.addView(checkBox3, constraintLayout.generateLayoutParams(attrs11));
        ViewLifecycleHelper.onViewInflated(checkBox3);

        AttributeSet attrs12 = X2CHelper.nextAttributeSet(xml);
        URTextView textView6 = new URTextView(context, attrs12);
        AttributeSet attrs13 = LibraryRegistrar.addTextViewsAndNextAttributes(constraintLayout, attrs12, textView6, textView6, xml);
        AppCompatCheckBox checkBox4 = new AppCompatCheckBox(context, attrs13);
        constraintLayout.addView(checkBox4, constraintLayout.generateLayoutParams(attrs13));
        ViewLifecycleHelper.onViewInflated(checkBox4);

        AttributeSet attrs14 = X2CHelper.nextAttributeSet(xml);
        URTextView textView7 = new URTextView(context, attrs14);
        AttributeSet attrs15 = LibraryRegistrar.addTextViewsAndNextAttributes(constraintLayout, attrs14, textView7, textView7, xml);
        AppCompatCheckBox checkBox5 = new AppCompatCheckBox(context, attrs15);
        constraintLayout.addView(checkBox5, constraintLayout.generateLayoutParams(attrs15));
        ViewLifecycleHelper.onViewInflated(checkBox5);

        AttributeSet attrs16 = X2CHelper.nextAttributeSet(xml);
        URTextView textView8 = new URTextView(context, attrs16);
        AttributeSet attrs17 = LibraryRegistrar.addTextViewsAndNextAttributes(constraintLayout, attrs16, textView8, textView8, xml);
        AppCompatCheckBox checkBox6 = new AppCompatCheckBox(context, attrs17);
        constraintLayout.addView(checkBox6, constraintLayout.generateLayoutParams(attrs17));
        ViewLifecycleHelper.onViewInflated(checkBox6);

        // Buttons have no chained text view before them, so each takes its own read from the
        // parser and is added straight to the ConstraintLayout.
        AttributeSet attrs18 = X2CHelper.nextAttributeSet(xml);
        AppCompatButton button1 = new AppCompatButton(context, attrs18);
        constraintLayout.addView(button1, constraintLayout.generateLayoutParams(attrs18));
        ViewLifecycleHelper.onViewInflated(button1);

        AttributeSet attrs19 = X2CHelper.nextAttributeSet(xml);
        URTextView textView9 = new URTextView(context, attrs19);
        AttributeSet attrs20 = LibraryRegistrar.addTextViewsAndNextAttributes(constraintLayout, attrs19, textView9, textView9, xml);
        AppCompatCheckBox checkBox7 = new AppCompatCheckBox(context, attrs20);
        constraintLayout.addView(checkBox7, constraintLayout.generateLayoutParams(attrs20));
        ViewLifecycleHelper.onViewInflated(checkBox7);

        AttributeSet attrs21 = X2CHelper.nextAttributeSet(xml);
        AppCompatButton button2 = new AppCompatButton(context, attrs21);
        constraintLayout.addView(button2, constraintLayout.generateLayoutParams(attrs21));
        ViewLifecycleHelper.onViewInflated(button2);

        AttributeSet attrs22 = X2CHelper.nextAttributeSet(xml);
        URTextView textView10 = new URTextView(context, attrs22);
        AttributeSet attrs23 = LibraryRegistrar.addTextViewsAndNextAttributes(constraintLayout, attrs22, textView10, textView10, xml);
        AppCompatCheckBox checkBox8 = new AppCompatCheckBox(context, attrs23);
        constraintLayout.addView(checkBox8, constraintLayout.generateLayoutParams(attrs23));
        ViewLifecycleHelper.onViewInflated(checkBox8);

        AttributeSet attrs24 = X2CHelper.nextAttributeSet(xml);
        AppCompatButton button3 = new AppCompatButton(context, attrs24);
        constraintLayout.addView(button3, constraintLayout.generateLayoutParams(attrs24));
        ViewLifecycleHelper.onViewInflated(button3);

        // The ConstraintLayout's hook comes only after its last child, button3, has been added and
        // hooked, keeping the children-first order.
        ViewLifecycleHelper.onViewInflated(constraintLayout);

        AttributeSet attrs25 = X2CHelper.nextAttributeSet(xml);
        LinearLayout linearLayout2 = new LinearLayout(context, attrs25);
        // linearLayout2 must be constructed before this call because BundleCueDecoder receives the
        // instance together with the outer linearLayout; the returned attrs26 builds the first
        // text view of the inner list.
        AttributeSet attrs26 = BundleCueDecoder.addLayoutAndNextAttributes(linearLayout, attrs25, linearLayout2, xml);
        URTextView textView11 = new URTextView(context, attrs26);
        // From here to textView22 each text view goes to DispatchAdapter with linearLayout2 as
        // parent and returns the set for the next one: attrs26 builds textView11, whose call
        // returns attrs27 for textView12, and so on up to attrs38 for textView23.
        AttributeSet attrs27 = DispatchAdapter.addViewAndNextAttributes(linearLayout2, attrs26, textView11, textView11, xml);
        URTextView textView12 = new URTextView(context, attrs27);
        AttributeSet attrs28 = DispatchAdapter.addViewAndNextAttributes(linearLayout2, attrs27, textView12, textView12, xml);
        URTextView textView13 = new URTextView(context, attrs28);
        AttributeSet attrs29 = DispatchAdapter.addViewAndNextAttributes(linearLayout2, attrs28, textView13, textView13, xml);
        URTextView textView14 = new URTextView(context, attrs29);
        AttributeSet attrs30 = DispatchAdapter.addViewAndNextAttributes(linearLayout2, attrs29, textView14, textView14, xml);
        URTextView textView15 = new URTextView(context, attrs30);
        AttributeSet attrs31 = DispatchAdapter.addViewAndNextAttributes(linearLayout2, attrs30, textView15, textView15, xml);
        URTextView textView16 = new URTextView(context, attrs31);
        AttributeSet attrs32 = DispatchAdapter.addViewAndNextAttributes(linearLayout2, attrs31, textView16, textView16, xml);
        URTextView textView17 = new URTextView(context, attrs32);
        AttributeSet attrs33 = DispatchAdapter.addViewAndNextAttributes(linearLayout2, attrs32, textView17, textView17, xml);
        URTextView textView18 = new URTextView(context, attrs33);
        AttributeSet attrs34 = DispatchAdapter.addViewAndNextAttributes(linearLayout2, attrs33, textView18, textView18, xml);
        URTextView textView19 = new URTextView(context, attrs34);
        AttributeSet attrs35 = DispatchAdapter.addViewAndNextAttributes(linearLayout2, attrs34, textView19, textView19, xml);
        URTextView textView20 = new URTextView(context, attrs35);
        AttributeSet attrs36 = DispatchAdapter.addViewAndNextAttributes(linearLayout2, attrs35, textView20, textView20, xml);
        URTextView textView21 = new URTextView(context, attrs36);
        AttributeSet attrs37 = DispatchAdapter.addViewAndNextAttributes(linearLayout2, attrs36, textView21, textView21, xml);
        URTextView textView22 = new URTextView(context, attrs37);
        AttributeSet attrs38 = DispatchAdapter.addViewAndNextAttributes(linearLayout2, attrs37, textView22, textView22, xml);
        URTextView textView23 = new URTextView(context, attrs38);
        // The chain ends with addViewsAndLoad, which receives linearLayout2 twice and returns
        // nothing, so the next attribute set has to be read from the parser again.
        LibraryRegistrar.addViewsAndLoad(linearLayout2, attrs38, textView23, textView23, linearLayout2);

        AttributeSet attrs39 = X2CHelper.nextAttributeSet(xml);
        URTextView textView24 = new URTextView(context, attrs39);
        // Back on the outer linearLayout: textView24's DispatchAdapter call returns attrs40, the
        // set for the first of three check boxes chained through BundleCueDecoder.
        AttributeSet attrs40 = DispatchAdapter.addViewAndNextAttributes(linearLayout, attrs39, textView24, textView24, xml);
        AppCompatCheckBox checkBox9 = new AppCompatCheckBox(context, attrs40);
        // Each addCheckBoxesAndNextAttributes call takes linearLayout and returns the set for the
        // next view; the call for checkBox11 returns attrs43, which builds a RelativeLayout, not
        // another check box.
        AttributeSet attrs41 = BundleCueDecoder.addCheckBoxesAndNextAttributes(linearLayout, attrs40, checkBox9, checkBox9, xml);
        AppCompatCheckBox checkBox10 = new AppCompatCheckBox(context, attrs41);
        AttributeSet attrs42 = BundleCueDecoder.addCheckBoxesAndNextAttributes(linearLayout, attrs41, checkBox10, checkBox10, xml);
        AppCompatCheckBox checkBox11 = new AppCompatCheckBox(context, attrs42);
        AttributeSet attrs43 = BundleCueDecoder.addCheckBoxesAndNextAttributes(linearLayout, attrs42, checkBox11, checkBox11, xml);

        // First of nine RelativeLayouts in the outer list; each holds two text views, the first
        // handed to StringFormatter and the second built from its returned set and added directly.
        RelativeLayout relativeLayout1 = new RelativeLayout(context, attrs43);
        linearLayout.addView(relativeLayout1, linearLayout.generateLayoutParams(attrs43));

        AttributeSet attrs44 = X2CHelper.nextAttributeSet(xml);
        URTextView textView25 = new URTextView(context, attrs44);
        // StringFormatter receives relativeLayout1 as parent and returns attrs45, from which
        // textView26 is built.
        AttributeSet attrs45 = StringFormatter.addViewAndNextAttributes(relativeLayout1, attrs44, textView25, textView25, xml);
        URTextView textView26 = new URTextView(context, attrs45);
        // RelativeLayout.generateLayoutParams reads the relative positioning rules written for
        // this element, so textView26 is placed by its own XML rules.
        relativeLayout1.addView(textView26, relativeLayout1.generateLayoutParams(attrs45));
        ViewLifecycleHelper.onViewInflated(textView26);

        // The container's hook follows its last child's, matching the children-first order used
        // throughout.
        ViewLifecycleHelper.onViewInflated(relativeLayout1);

        // Between the first and second RelativeLayout two text views are chained through
        // DispatchAdapter into linearLayout; the set returned for textView28, attrs48, builds
        // relativeLayout2.
        AttributeSet attrs46 = X2CHelper.nextAttributeSet(xml);
        URTextView textView27 = new URTextView(context, attrs46);
        AttributeSet attrs47 = DispatchAdapter.addViewAndNextAttributes(linearLayout, attrs46, textView27, textView27, xml);
        URTextView textView28 = new URTextView(context, attrs47);
        AttributeSet attrs48 = DispatchAdapter.addViewAndNextAttributes(linearLayout, attrs47, textView28, textView28, xml);
        RelativeLayout relativeLayout2 = new RelativeLayout(context, attrs48);
        linearLayout.addView(relativeLayout2, linearLayout.generateLayoutParams(attrs48));

        AttributeSet attrs49 = X2CHelper.nextAttributeSet(xml);
        URTextView textView29 = new URTextView(context, attrs49);
        AttributeSet attrs50 = StringFormatter.addViewAndNextAttributes(relativeLayout2, attrs49, textView29, textView29, xml);
        URTextView textView30 = new URTextView(context, attrs50);
        relativeLayout2.addView(textView30, relativeLayout2.generateLayoutParams(attrs50));
        ViewLifecycleHelper.onViewInflated(textView30);

        ViewLifecycleHelper.onViewInflated(relativeLayout2);

        // From relativeLayout3 on, each RelativeLayout gets its own nextAttributeSet read, because
        // the view before it was added directly and no helper returned a set.
        AttributeSet attrs51 = X2CHelper.nextAttributeSet(xml);
        RelativeLayout relativeLayout3 = new RelativeLayout(context, attrs51);
        linearLayout.addView(relativeLayout3, linearLayout.generateLayoutParams(attrs51));

        AttributeSet attrs52 = X2CHelper.nextAttributeSet(xml);
        URTextView textView31 = new URTextView(context, attrs52);
        AttributeSet attrs53 = StringFormatter.addViewAndNextAttributes(relativeLayout3, attrs52, textView31, textView31, xml);
        URTextView textView32 = new URTextView(context, attrs53);
        relativeLayout3.addView(textView32, relativeLayout3.generateLayoutParams(attrs53));
        ViewLifecycleHelper.onViewInflated(textView32);

        ViewLifecycleHelper.onViewInflated(relativeLayout3);

        AttributeSet attrs54 = X2CHelper.nextAttributeSet(xml);
        RelativeLayout relativeLayout4 = new RelativeLayout(context, attrs54);
        linearLayout.addView(relativeLayout4, linearLayout.generateLayoutParams(attrs54));

        AttributeSet attrs55 = X2CHelper.nextAttributeSet(xml);
        URTextView textView33 = new URTextView(context, attrs55);
        AttributeSet attrs56 = StringFormatter.addViewAndNextAttributes(relativeLayout4, attrs55, textView33, textView33, xml);
        URTextView textView34 = new URTextView(context, attrs56);
        relativeLayout4.addView(textView34, relativeLayout4.generateLayoutParams(attrs56));
        ViewLifecycleHelper.onViewInflated(textView34);

        ViewLifecycleHelper.onViewInflated(relativeLayout4);

        AttributeSet attrs57 = X2CHelper.nextAttributeSet(xml);
        RelativeLayout relativeLayout5 = new RelativeLayout(context, attrs57);
        linearLayout.addView(relativeLayout5, linearLayout.generateLayoutParams(attrs57));

        AttributeSet attrs58 = X2CHelper.nextAttributeSet(xml);
        URTextView textView35 = new URTextView(context, attrs58);
        AttributeSet attrs59 = StringFormatter.addViewAndNextAttributes(relativeLayout5, attrs58, textView35, textView35, xml);
        URTextView textView36 = new URTextView(context, attrs59);
        relativeLayout5.addView(textView36, relativeLayout5.generateLayoutParams(attrs59));
        ViewLifecycleHelper.onViewInflated(textView36);

        ViewLifecycleHelper.onViewInflated(relativeLayout5);

        AttributeSet attrs60 = X2CHelper.nextAttributeSet(xml);
        RelativeLayout relativeLayout6 = new RelativeLayout(context, attrs60);
        linearLayout.addView(relativeLayout6, linearLayout.generateLayoutParams(attrs60));

        AttributeSet attrs61 = X2CHelper.nextAttributeSet(xml);
        URTextView textView37 = new URTextView(context, attrs61);
        AttributeSet attrs62 = StringFormatter.addViewAndNextAttributes(relativeLayout6, attrs61, textView37, textView37, xml);
        URTextView textView38 = new URTextView(context, attrs62);
        relativeLayout6.addView(textView38, relativeLayout6.generateLayoutParams(attrs62));
        ViewLifecycleHelper.onViewInflated(textView38);

        ViewLifecycleHelper.onViewInflated(relativeLayout6);

        AttributeSet attrs63 = X2CHelper.nextAttributeSet(xml);
        RelativeLayout relativeLayout7 = new RelativeLayout(context, attrs63);
        linearLayout.addView(relativeLayout7, linearLayout.generateLayoutParams(attrs63));

        AttributeSet attrs64 = X2CHelper.nextAttributeSet(xml);
        URTextView textView39 = new URTextView(context, attrs64);
        AttributeSet attrs65 = StringFormatter.addViewAndNextAttributes(relativeLayout7, attrs64, textView39, textView39, xml);
        URTextView textView40 = new URTextView(context, attrs65);
        relativeLayout7.addView(textView40, relativeLayout7.generateLayoutParams(attrs65));
        ViewLifecycleHelper.onViewInflated(textView40);

        ViewLifecycleHelper.onViewInflated(relativeLayout7);

        AttributeSet attrs66 = X2CHelper.nextAttributeSet(xml);
        RelativeLayout relativeLayout8 = new RelativeLayout(context, attrs66);
        linearLayout.addView(relativeLayout8, linearLayout.generateLayoutParams(attrs66));

        AttributeSet attrs67 = X2CHelper.nextAttributeSet(xml);
        URTextView textView41 = new URTextView(context, attrs67);
        AttributeSet attrs68 = StringFormatter.addViewAndNextAttributes(relativeLayout8, attrs67, textView41, textView41, xml);
        URTextView textView42 = new URTextView(context, attrs68);
        relativeLayout8.addView(textView42, relativeLayout8.generateLayoutParams(attrs68));
        ViewLifecycleHelper.onViewInflated(textView42);

        ViewLifecycleHelper.onViewInflated(relativeLayout8);

        AttributeSet attrs69 = X2CHelper.nextAttributeSet(xml);
        RelativeLayout relativeLayout9 = new RelativeLayout(context, attrs69);
        linearLayout.addView(relativeLayout9, linearLayout.generateLayoutParams(attrs69));

        AttributeSet attrs70 = X2CHelper.nextAttributeSet(xml);
        URTextView textView43 = new URTextView(context, attrs70);
        AttributeSet attrs71 = StringFormatter.addViewAndNextAttributes(relativeLayout9, attrs70, textView43, textView43, xml);
        URTextView textView44 = new URTextView(context, attrs71);
        relativeLayout9.addView(textView44, relativeLayout9.generateLayoutParams(attrs71));
        ViewLifecycleHelper.onViewInflated(textView44);

        ViewLifecycleHelper.onViewInflated(relativeLayout9);

        // The last view is a check box added straight to linearLayout, taking attrs72, the final
        // attribute set read.
        AttributeSet attrs72 = X2CHelper.nextAttributeSet(xml);
        AppCompatCheckBox checkBox12 = new AppCompatCheckBox(context, attrs72);
        linearLayout.addView(checkBox12, linearLayout.generateLayoutParams(attrs72));
        ViewLifecycleHelper.onViewInflated(checkBox12);

        // The outer LinearLayout and then the ScrollView are hooked last, once every descendant is
        // in place.
        ViewLifecycleHelper.onViewInflated(linearLayout);
        ViewLifecycleHelper.onViewInflated(scrollView);
        // The ScrollView is returned whether or not it was attached to viewGroup; the finally
        // block still runs before the caller receives it.
        return scrollView;
        } finally {
            // Closing in finally releases the parser even when a constructor or helper throws
            // partway, in which case the exception propagates and no view is returned.
            xml.close();
        }
    }
}
