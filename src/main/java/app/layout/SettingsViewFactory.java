/*
 * Builds the settings screen by hand from the compiled activity_settings layout, using one
 * XmlResourceParser that is walked element by element. Each AttributeSet the parser yields goes to
 * the constructor of the matching view and to its parent's generateLayoutParams. Nesting comes
 * only from which parent a child is passed to, so the steps must follow the XML's depth-first
 * order exactly. Some steps use helper calls that take the parent, the current set, the new view
 * and the parser, and return the set for the next element; the parser is the one cursor that all
 * reads share. Two included layouts are built through X2CFactory, most views are registered with
 * ViewLifecycleHelper after their children, and the parser is closed after the last read.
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
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnedex.x2c.IViewFactory;
import com.solnedex.x2c.X2CFactory;
import com.solnedex.x2c.X2CHelper;

import app.adapter.BundleCueDecoder;
import app.adapter.ComponentFactory;
import app.adapter.DispatchAdapter;
import app.adapter.LibraryRegistrar;
import format.StringFormatter;
import binding.ViewAttributeBinder;
import lifecycle.ViewLifecycleHelper;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;
import voicerecorder.audiorecorder.voice.view.rounded.RoundRelativeLayout;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

/**
 * Has no fields, so each createView call opens its own parser and builds a tree of its own, and
 * nothing carries over from one call to the next.
 */
public final class SettingsViewFactory implements IViewFactory {
   // Builds the settings screen in code; each attribute set is read from the compiled layout in document order.
   @Override
   public final View createView(Context context, ViewGroup group, boolean attachToRoot, AttributeSet set) {
      // The parser is a sequential cursor over the compiled layout. Every later nextAttributeSet
      // call, and every helper that receives xml, reads from the same position. Adding, removing
      // or moving a view in the layout without making the same change here shifts the attributes
      // of every view after it.
      XmlResourceParser xml = context.getResources().getXml(R.layout.activity_settings);
      // The first read returns the root element's attributes. The root LinearLayout gets no
      // generateLayoutParams call here; its set goes to applyAttributes together with the caller's
      // group and set.
      AttributeSet set1 = X2CHelper.nextAttributeSet(xml);
      LinearLayout layout = new LinearLayout(context, set1);
      X2CHelper.applyAttributes(layout, set1, group, set);
      // The root is attached only when a parent exists and the caller asked for attachment. With a
      // null group or attachToRoot false, it is returned without a parent.
      if (group != null && attachToRoot) {
         group.addView(layout);
      }
      // Only the include element's own attribute set is read from this parser and passed on.
      // X2CFactory builds the header layout from its own resource id and attaches it to the root,
      // because the flag is true. The header's inner elements are not read from xml here, so the
      // next read gives the ScrollView's attributes.
      X2CFactory.createView(R.layout.view_header_no_background, context, layout, true,
            X2CHelper.nextAttributeSet(xml));
      AttributeSet set2 = X2CHelper.nextAttributeSet(xml);
      ScrollView view1 = new ScrollView(context, set2);
      // Params come from the parent's generateLayoutParams, so layout_ attributes are parsed by
      // the parent's own params type. Here the root is a LinearLayout, so width, height, weight
      // and gravity are read for the ScrollView.
      layout.addView(view1, layout.generateLayoutParams(set2));
      AttributeSet set3 = X2CHelper.nextAttributeSet(xml);
      LinearLayout layout1 = new LinearLayout(context, set3);
      // A ScrollView takes only one direct child, so layout1 is the single container that the rows
      // added below go into.
      view1.addView(layout1, view1.generateLayoutParams(set3));
      AttributeSet set4 = X2CHelper.nextAttributeSet(xml);
      RoundLinearLayout layout2 = new RoundLinearLayout(context, set4);
      // Worked order: set3 built layout1, and set4, the next element in the XML, builds this
      // rounded row. If another element were inserted between them in the layout, set4 would carry
      // that element's attributes and this row would be built from them.
      layout1.addView(layout2, layout1.generateLayoutParams(set4));
      AttributeSet set5 = X2CHelper.nextAttributeSet(xml);
      AppCompatImageView view2 = new AppCompatImageView(context, set5);
      layout2.addView(view2, layout2.generateLayoutParams(set5));
      // Registration runs child before parent: each child is registered right after it is added,
      // and its container (layout2 here) only after its last child.
      ViewLifecycleHelper.registerView(view2);
      AttributeSet set6 = X2CHelper.nextAttributeSet(xml);
      URTextView view3 = new URTextView(context, set6);
      layout2.addView(view3, layout2.generateLayoutParams(set6));
      ViewLifecycleHelper.registerView(view3);
      ViewLifecycleHelper.registerView(layout2);
      AttributeSet set7 = X2CHelper.nextAttributeSet(xml);
      RoundLinearLayout layout3 = new RoundLinearLayout(context, set7);
      layout1.addView(layout3, layout1.generateLayoutParams(set7));
      AttributeSet set8 = X2CHelper.nextAttributeSet(xml);
      AppCompatImageView view4 = new AppCompatImageView(context, set8);
      layout3.addView(view4, layout3.generateLayoutParams(set8));
      ViewLifecycleHelper.registerView(view4);
      AttributeSet set9 = X2CHelper.nextAttributeSet(xml);
      ConstraintLayout layout4 = new ConstraintLayout(context, set9);
      // layout4's own params come from layout3. Its children's params, such as view7's on the
      // lines below, come from layout4 itself, so they are read as ConstraintLayout constraints.
      layout3.addView(layout4, layout3.generateLayoutParams(set9));
      AttributeSet set10 = X2CHelper.nextAttributeSet(xml);
      URTextView view5 = new URTextView(context, set10);
      // One helper call takes the place of the usual addView and nextAttributeSet pair. It
      // receives parent layout4, view5's set, view5 in both view arguments and the parser, and its
      // return value is the set view6 is built from. No line of this method adds or registers
      // view5 itself.
      AttributeSet set11 = LibraryRegistrar.addTextViewsAndNextAttributes(layout4, set10, view5, view5, xml);
      View view6 = new View(context, set11);
      // Same contract with a different helper class: view6 goes with layout4 as parent, and the
      // returned set builds view7. The sequence only lines up if each such call moves the parser
      // on by exactly one element.
      AttributeSet set12 = ViewAttributeBinder.bindViewAndNextAttributes(layout4, set11, view6, view6, xml);
      URTextView view7 = new URTextView(context, set12);
      layout4.addView(view7, layout4.generateLayoutParams(set12));
      ViewLifecycleHelper.registerView(view7);
      // layout4 is registered after its last child view7 and before view8, layout3's next child,
      // is read, which keeps the child-before-parent order at this depth.
      ViewLifecycleHelper.registerView(layout4);
      AttributeSet set13 = X2CHelper.nextAttributeSet(xml);
      AppCompatImageView view8 = new AppCompatImageView(context, set13);
      layout3.addView(view8, layout3.generateLayoutParams(set13));
      ViewLifecycleHelper.registerView(view8);
      ViewLifecycleHelper.registerView(layout3);
      AttributeSet set14 = X2CHelper.nextAttributeSet(xml);
      LinearLayout layout5 = new LinearLayout(context, set14);
      // layout5 goes to the helper with layout1 as parent. The returned set builds view9, which is
      // passed with layout5 as its parent, so the XML elements that follow are layout5's children.
      AttributeSet set15 = BundleCueDecoder.addLayoutAndNextAttributes(layout1, set14, layout5, xml);
      AppCompatImageView view9 = new AppCompatImageView(context, set15);
      AttributeSet set16 = ComponentFactory.addImageAndNextAttributes(layout5, set15, view9, view9, xml);
      URTextView view10 = new URTextView(context, set16);
      AttributeSet set17 = DispatchAdapter.addViewAndNextAttributes(layout5, set16, view10, view10, xml);
      URTextView view11 = new URTextView(context, set17);
      // This call ends layout5's group. It takes no parser and returns nothing, and layout5 is
      // both the parent and the final argument. The next sibling under layout1 is therefore read
      // directly by nextAttributeSet on the following line.
      LibraryRegistrar.addViewsAndLoad(layout5, set17, view11, view11, layout5);
      AttributeSet set18 = X2CHelper.nextAttributeSet(xml);
      URTextView view12 = new URTextView(context, set18);
      // view12 is passed with layout1 as its parent, so it is a sibling of layout5, not a child.
      // The parent argument alone decides nesting; the parser's depth is not checked anywhere in
      // this method.
      AttributeSet set19 = DispatchAdapter.addViewAndNextAttributes(layout1, set18, view12, view12, xml);
      FrameLayout layout6 = new FrameLayout(context, set19);
      // From here many rows share one shape: a FrameLayout holding a rounded RelativeLayout with
      // texts and sometimes an image, then a plain View as a second child, with the FrameLayout
      // registered after both.
      layout1.addView(layout6, layout1.generateLayoutParams(set19));
      AttributeSet set20 = X2CHelper.nextAttributeSet(xml);
      RoundRelativeLayout layout7 = new RoundRelativeLayout(context, set20);
      layout6.addView(layout7, layout6.generateLayoutParams(set20));
      AttributeSet set21 = X2CHelper.nextAttributeSet(xml);
      URTextView view13 = new URTextView(context, set21);
      layout7.addView(view13, layout7.generateLayoutParams(set21));
      ViewLifecycleHelper.registerView(view13);
      AttributeSet set22 = X2CHelper.nextAttributeSet(xml);
      URTextView view14 = new URTextView(context, set22);
      layout7.addView(view14, layout7.generateLayoutParams(set22));
      ViewLifecycleHelper.registerView(view14);
      AttributeSet set23 = X2CHelper.nextAttributeSet(xml);
      AppCompatImageView view15 = new AppCompatImageView(context, set23);
      layout7.addView(view15, layout7.generateLayoutParams(set23));
      ViewLifecycleHelper.registerView(view15);
      ViewLifecycleHelper.registerView(layout7);
      AttributeSet set24 = X2CHelper.nextAttributeSet(xml);
      View view16 = new View(context, set24);
      // The plain View is added to layout6 after layout7. A FrameLayout draws later children over
      // earlier ones, so this View is drawn above the rounded row.
      layout6.addView(view16, layout6.generateLayoutParams(set24));
      ViewLifecycleHelper.registerView(view16);
      ViewLifecycleHelper.registerView(layout6);
      AttributeSet set25 = X2CHelper.nextAttributeSet(xml);
      RoundRelativeLayout layout8 = new RoundRelativeLayout(context, set25);
      // layout8 is a rounded row added directly to layout1, with two texts and no wrapping
      // FrameLayout, so it has no second View sibling.
      layout1.addView(layout8, layout1.generateLayoutParams(set25));
      AttributeSet set26 = X2CHelper.nextAttributeSet(xml);
      URTextView view17 = new URTextView(context, set26);
      layout8.addView(view17, layout8.generateLayoutParams(set26));
      ViewLifecycleHelper.registerView(view17);
      AttributeSet set27 = X2CHelper.nextAttributeSet(xml);
      URTextView view18 = new URTextView(context, set27);
      layout8.addView(view18, layout8.generateLayoutParams(set27));
      ViewLifecycleHelper.registerView(view18);
      ViewLifecycleHelper.registerView(layout8);
      AttributeSet set28 = X2CHelper.nextAttributeSet(xml);
      // Same frame shape as layout6: layout10 holds two texts, without an image, and view21 comes
      // after it in layout9.
      FrameLayout layout9 = new FrameLayout(context, set28);
      layout1.addView(layout9, layout1.generateLayoutParams(set28));
      AttributeSet set29 = X2CHelper.nextAttributeSet(xml);
      RoundRelativeLayout layout10 = new RoundRelativeLayout(context, set29);
      layout9.addView(layout10, layout9.generateLayoutParams(set29));
      AttributeSet set30 = X2CHelper.nextAttributeSet(xml);
      URTextView view19 = new URTextView(context, set30);
      layout10.addView(view19, layout10.generateLayoutParams(set30));
      ViewLifecycleHelper.registerView(view19);
      AttributeSet set31 = X2CHelper.nextAttributeSet(xml);
      URTextView view20 = new URTextView(context, set31);
      layout10.addView(view20, layout10.generateLayoutParams(set31));
      ViewLifecycleHelper.registerView(view20);
      ViewLifecycleHelper.registerView(layout10);
      AttributeSet set32 = X2CHelper.nextAttributeSet(xml);
      View view21 = new View(context, set32);
      layout9.addView(view21, layout9.generateLayoutParams(set32));
      ViewLifecycleHelper.registerView(view21);
      ViewLifecycleHelper.registerView(layout9);
      AttributeSet set33 = X2CHelper.nextAttributeSet(xml);
      // Another rounded row directly under layout1 with two text children; its registration closes
      // the group before the RelativeLayout row is read.
      RoundRelativeLayout layout11 = new RoundRelativeLayout(context, set33);
      layout1.addView(layout11, layout1.generateLayoutParams(set33));
      AttributeSet set34 = X2CHelper.nextAttributeSet(xml);
      URTextView view22 = new URTextView(context, set34);
      layout11.addView(view22, layout11.generateLayoutParams(set34));
      ViewLifecycleHelper.registerView(view22);
      AttributeSet set35 = X2CHelper.nextAttributeSet(xml);
      URTextView view23 = new URTextView(context, set35);
      layout11.addView(view23, layout11.generateLayoutParams(set35));
      ViewLifecycleHelper.registerView(view23);
      ViewLifecycleHelper.registerView(layout11);
      AttributeSet set36 = X2CHelper.nextAttributeSet(xml);
      // A plain RelativeLayout row under layout1. Its children's params are RelativeLayout params,
      // so they can hold rules placing them relative to one another.
      RelativeLayout layout12 = new RelativeLayout(context, set36);
      layout1.addView(layout12, layout1.generateLayoutParams(set36));
      AttributeSet set37 = X2CHelper.nextAttributeSet(xml);
      URTextView view24 = new URTextView(context, set37);
      // The formatter call keeps the helper contract: view24 goes with layout12 as parent, and the
      // returned set builds the check box. The check box is then added directly and registered;
      // view24 is not registered by this method.
      AttributeSet set38 = StringFormatter.formatTextAndNextAttributes(layout12, set37, view24, view24, xml);
      AppCompatCheckBox box = new AppCompatCheckBox(context, set38);
      layout12.addView(box, layout12.generateLayoutParams(set38));
      ViewLifecycleHelper.registerView(box);
      ViewLifecycleHelper.registerView(layout12);
      AttributeSet set39 = X2CHelper.nextAttributeSet(xml);
      FrameLayout layout13 = new FrameLayout(context, set39);
      layout1.addView(layout13, layout1.generateLayoutParams(set39));
      AttributeSet set40 = X2CHelper.nextAttributeSet(xml);
      RoundRelativeLayout layout14 = new RoundRelativeLayout(context, set40);
      layout13.addView(layout14, layout13.generateLayoutParams(set40));
      AttributeSet set41 = X2CHelper.nextAttributeSet(xml);
      URTextView view25 = new URTextView(context, set41);
      layout14.addView(view25, layout14.generateLayoutParams(set41));
      ViewLifecycleHelper.registerView(view25);
      AttributeSet set42 = X2CHelper.nextAttributeSet(xml);
      URTextView view26 = new URTextView(context, set42);
      layout14.addView(view26, layout14.generateLayoutParams(set42));
      ViewLifecycleHelper.registerView(view26);
      ViewLifecycleHelper.registerView(layout14);
      AttributeSet set43 = X2CHelper.nextAttributeSet(xml);
      View view27 = new View(context, set43);
      layout13.addView(view27, layout13.generateLayoutParams(set43));
      ViewLifecycleHelper.registerView(view27);
      ViewLifecycleHelper.registerView(layout13);
      AttributeSet set44 = X2CHelper.nextAttributeSet(xml);
      FrameLayout layout15 = new FrameLayout(context, set44);
      layout1.addView(layout15, layout1.generateLayoutParams(set44));
      AttributeSet set45 = X2CHelper.nextAttributeSet(xml);
      RoundRelativeLayout layout16 = new RoundRelativeLayout(context, set45);
      layout15.addView(layout16, layout15.generateLayoutParams(set45));
      AttributeSet set46 = X2CHelper.nextAttributeSet(xml);
      URTextView view28 = new URTextView(context, set46);
      layout16.addView(view28, layout16.generateLayoutParams(set46));
      ViewLifecycleHelper.registerView(view28);
      AttributeSet set47 = X2CHelper.nextAttributeSet(xml);
      URTextView view29 = new URTextView(context, set47);
      layout16.addView(view29, layout16.generateLayoutParams(set47));
      ViewLifecycleHelper.registerView(view29);
      ViewLifecycleHelper.registerView(layout16);
      AttributeSet set48 = X2CHelper.nextAttributeSet(xml);
      View view30 = new View(context, set48);
      layout15.addView(view30, layout15.generateLayoutParams(set48));
      ViewLifecycleHelper.registerView(view30);
      ViewLifecycleHelper.registerView(layout15);
      AttributeSet set49 = X2CHelper.nextAttributeSet(xml);
      RoundRelativeLayout layout17 = new RoundRelativeLayout(context, set49);
      layout1.addView(layout17, layout1.generateLayoutParams(set49));
      AttributeSet set50 = X2CHelper.nextAttributeSet(xml);
      URTextView view31 = new URTextView(context, set50);
      layout17.addView(view31, layout17.generateLayoutParams(set50));
      ViewLifecycleHelper.registerView(view31);
      AttributeSet set51 = X2CHelper.nextAttributeSet(xml);
      URTextView view32 = new URTextView(context, set51);
      layout17.addView(view32, layout17.generateLayoutParams(set51));
      ViewLifecycleHelper.registerView(view32);
      ViewLifecycleHelper.registerView(layout17);
      AttributeSet set52 = X2CHelper.nextAttributeSet(xml);
      URTextView view33 = new URTextView(context, set52);
      // view33 under layout1 returns the set that builds layout18. Three chained calls then nest
      // layout18 under layout1, layout19 under layout18 and layout20 under layout19, and each
      // returned set feeds the next constructor.
      AttributeSet set53 = DispatchAdapter.addViewAndNextAttributes(layout1, set52, view33, view33, xml);
      LinearLayout layout18 = new LinearLayout(context, set53);
      AttributeSet set54 = BundleCueDecoder.addLayoutAndNextAttributes(layout1, set53, layout18, xml);
      LinearLayout layout19 = new LinearLayout(context, set54);
      AttributeSet set55 = BundleCueDecoder.addLayoutAndNextAttributes(layout18, set54, layout19, xml);
      LinearLayout layout20 = new LinearLayout(context, set55);
      AttributeSet set56 = BundleCueDecoder.addLayoutAndNextAttributes(layout19, set55, layout20, xml);
      URTextView view34 = new URTextView(context, set56);
      AttributeSet set57 = DispatchAdapter.addViewAndNextAttributes(layout20, set56, view34, view34, xml);
      URTextView view35 = new URTextView(context, set57);
      // This ends layout20's group without reading. The next read, set58, builds layout21, which
      // is added to layout19 as the sibling after layout20.
      LibraryRegistrar.addViewsAndLoad(layout20, set57, view35, view35, layout20);
      AttributeSet set58 = X2CHelper.nextAttributeSet(xml);
      FrameLayout layout21 = new FrameLayout(context, set58);
      layout19.addView(layout21, layout19.generateLayoutParams(set58));
      AttributeSet set59 = X2CHelper.nextAttributeSet(xml);
      AppCompatCheckBox box1 = new AppCompatCheckBox(context, set59);
      layout21.addView(box1, layout21.generateLayoutParams(set59));
      ViewLifecycleHelper.registerView(box1);
      ViewLifecycleHelper.registerView(layout21);
      // box1, then layout21, then layout19 are registered in turn. layout18 waits until its second
      // child, layout22, is complete.
      ViewLifecycleHelper.registerView(layout19);
      AttributeSet set60 = X2CHelper.nextAttributeSet(xml);
      ConstraintLayout layout22 = new ConstraintLayout(context, set60);
      // layout22 is added to layout18, not to layout19, so it follows layout19's finished subtree
      // as layout18's second child.
      layout18.addView(layout22, layout18.generateLayoutParams(set60));
      AttributeSet set61 = X2CHelper.nextAttributeSet(xml);
      URTextView view36 = new URTextView(context, set61);
      // Two text views go into the ConstraintLayout through chained calls, each return feeding the
      // next constructor. The image view38 is then added directly with ConstraintLayout params.
      AttributeSet set62 = LibraryRegistrar.addTextViewsAndNextAttributes(layout22, set61, view36, view36, xml);
      URTextView view37 = new URTextView(context, set62);
      AttributeSet set63 = LibraryRegistrar.addTextViewsAndNextAttributes(layout22, set62, view37, view37, xml);
      AppCompatImageView view38 = new AppCompatImageView(context, set63);
      layout22.addView(view38, layout22.generateLayoutParams(set63));
      ViewLifecycleHelper.registerView(view38);
      ViewLifecycleHelper.registerView(layout22);
      ViewLifecycleHelper.registerView(layout18);
      AttributeSet set64 = X2CHelper.nextAttributeSet(xml);
      // A rounded column whose first child is layout24, a LinearLayout; its second child, view42,
      // is read only after layout24's subtree ends.
      RoundLinearLayout layout23 = new RoundLinearLayout(context, set64);
      layout1.addView(layout23, layout1.generateLayoutParams(set64));
      AttributeSet set65 = X2CHelper.nextAttributeSet(xml);
      LinearLayout layout24 = new LinearLayout(context, set65);
      layout23.addView(layout24, layout23.generateLayoutParams(set65));
      AttributeSet set66 = X2CHelper.nextAttributeSet(xml);
      URTextView view39 = new URTextView(context, set66);
      // view39 is placed in layout24, and the returned set builds layout25, which is added beside
      // it in the same LinearLayout.
      AttributeSet set67 = DispatchAdapter.addViewAndNextAttributes(layout24, set66, view39, view39, xml);
      RelativeLayout layout25 = new RelativeLayout(context, set67);
      layout24.addView(layout25, layout24.generateLayoutParams(set67));
      AttributeSet set68 = X2CHelper.nextAttributeSet(xml);
      URTextView view40 = new URTextView(context, set68);
      // view40 goes into layout25 through the formatter, and its returned set builds view41, which
      // is added directly to the same RelativeLayout.
      AttributeSet set69 = StringFormatter.formatTextAndNextAttributes(layout25, set68, view40, view40, xml);
      URTextView view41 = new URTextView(context, set69);
      layout25.addView(view41, layout25.generateLayoutParams(set69));
      ViewLifecycleHelper.registerView(view41);
      ViewLifecycleHelper.registerView(layout25);
      ViewLifecycleHelper.registerView(layout24);
      AttributeSet set70 = X2CHelper.nextAttributeSet(xml);
      URTextView view42 = new URTextView(context, set70);
      // view42 is added to layout23 after layout24 was registered, which makes it layout23's
      // second child.
      layout23.addView(view42, layout23.generateLayoutParams(set70));
      ViewLifecycleHelper.registerView(view42);
      ViewLifecycleHelper.registerView(layout23);
      AttributeSet set71 = X2CHelper.nextAttributeSet(xml);
      FrameLayout layout26 = new FrameLayout(context, set71);
      layout1.addView(layout26, layout1.generateLayoutParams(set71));
      // Second include: its element's set is read from this parser and passed to X2CFactory, which
      // builds setting_item_audio_gain attached to layout26. The View read next is layout26's
      // second child and is drawn over the included content.
      X2CFactory.createView(R.layout.setting_item_audio_gain, context, layout26, true,
            X2CHelper.nextAttributeSet(xml));
      AttributeSet set72 = X2CHelper.nextAttributeSet(xml);
      View view44 = new View(context, set72);
      layout26.addView(view44, layout26.generateLayoutParams(set72));
      ViewLifecycleHelper.registerView(view44);
      ViewLifecycleHelper.registerView(layout26);
      AttributeSet set73 = X2CHelper.nextAttributeSet(xml);
      // Check-box row: a FrameLayout wrapping a RelativeLayout with texts and a nested FrameLayout
      // holding the check box, plus a trailing View.
      FrameLayout layout27 = new FrameLayout(context, set73);
      layout1.addView(layout27, layout1.generateLayoutParams(set73));
      AttributeSet set74 = X2CHelper.nextAttributeSet(xml);
      RelativeLayout layout28 = new RelativeLayout(context, set74);
      layout27.addView(layout28, layout27.generateLayoutParams(set74));
      AttributeSet set75 = X2CHelper.nextAttributeSet(xml);
      URTextView view45 = new URTextView(context, set75);
      AttributeSet set76 = StringFormatter.formatTextAndNextAttributes(layout28, set75, view45, view45, xml);
      URTextView view46 = new URTextView(context, set76);
      // Two chained formatter calls place view45 and view46 in layout28. The set returned by the
      // second call builds layout29, a FrameLayout inside the RelativeLayout that holds box2.
      AttributeSet set77 = StringFormatter.formatTextAndNextAttributes(layout28, set76, view46, view46, xml);
      FrameLayout layout29 = new FrameLayout(context, set77);
      layout28.addView(layout29, layout28.generateLayoutParams(set77));
      AttributeSet set78 = X2CHelper.nextAttributeSet(xml);
      AppCompatCheckBox box2 = new AppCompatCheckBox(context, set78);
      layout29.addView(box2, layout29.generateLayoutParams(set78));
      ViewLifecycleHelper.registerView(box2);
      ViewLifecycleHelper.registerView(layout29);
      // box2, layout29 and layout28 are registered in that order, innermost first. view47 is then
      // read as layout27's second child.
      ViewLifecycleHelper.registerView(layout28);
      AttributeSet set79 = X2CHelper.nextAttributeSet(xml);
      View view47 = new View(context, set79);
      layout27.addView(view47, layout27.generateLayoutParams(set79));
      ViewLifecycleHelper.registerView(view47);
      ViewLifecycleHelper.registerView(layout27);
      AttributeSet set80 = X2CHelper.nextAttributeSet(xml);
      FrameLayout layout30 = new FrameLayout(context, set80);
      layout1.addView(layout30, layout1.generateLayoutParams(set80));
      AttributeSet set81 = X2CHelper.nextAttributeSet(xml);
      RelativeLayout layout31 = new RelativeLayout(context, set81);
      layout30.addView(layout31, layout30.generateLayoutParams(set81));
      AttributeSet set82 = X2CHelper.nextAttributeSet(xml);
      URTextView view48 = new URTextView(context, set82);
      // One text goes through the formatter, and the returned set builds the check box directly in
      // layout31. This row has a single text, unlike the two-text rows after it.
      AttributeSet set83 = StringFormatter.formatTextAndNextAttributes(layout31, set82, view48, view48, xml);
      AppCompatCheckBox box3 = new AppCompatCheckBox(context, set83);
      layout31.addView(box3, layout31.generateLayoutParams(set83));
      ViewLifecycleHelper.registerView(box3);
      ViewLifecycleHelper.registerView(layout31);
      AttributeSet set84 = X2CHelper.nextAttributeSet(xml);
      View view49 = new View(context, set84);
      layout30.addView(view49, layout30.generateLayoutParams(set84));
      ViewLifecycleHelper.registerView(view49);
      ViewLifecycleHelper.registerView(layout30);
      AttributeSet set85 = X2CHelper.nextAttributeSet(xml);
      FrameLayout layout32 = new FrameLayout(context, set85);
      layout1.addView(layout32, layout1.generateLayoutParams(set85));
      AttributeSet set86 = X2CHelper.nextAttributeSet(xml);
      RelativeLayout layout33 = new RelativeLayout(context, set86);
      layout32.addView(layout33, layout32.generateLayoutParams(set86));
      AttributeSet set87 = X2CHelper.nextAttributeSet(xml);
      URTextView view50 = new URTextView(context, set87);
      AttributeSet set88 = StringFormatter.formatTextAndNextAttributes(layout33, set87, view50, view50, xml);
      AppCompatCheckBox box4 = new AppCompatCheckBox(context, set88);
      layout33.addView(box4, layout33.generateLayoutParams(set88));
      ViewLifecycleHelper.registerView(box4);
      ViewLifecycleHelper.registerView(layout33);
      AttributeSet set89 = X2CHelper.nextAttributeSet(xml);
      View view51 = new View(context, set89);
      layout32.addView(view51, layout32.generateLayoutParams(set89));
      ViewLifecycleHelper.registerView(view51);
      ViewLifecycleHelper.registerView(layout32);
      AttributeSet set90 = X2CHelper.nextAttributeSet(xml);
      RelativeLayout layout34 = new RelativeLayout(context, set90);
      // A RelativeLayout added directly to layout1 with two formatted texts and an image. It has
      // no FrameLayout wrapper, so no trailing View follows.
      layout1.addView(layout34, layout1.generateLayoutParams(set90));
      AttributeSet set91 = X2CHelper.nextAttributeSet(xml);
      URTextView view52 = new URTextView(context, set91);
      AttributeSet set92 = StringFormatter.formatTextAndNextAttributes(layout34, set91, view52, view52, xml);
      URTextView view53 = new URTextView(context, set92);
      AttributeSet set93 = StringFormatter.formatTextAndNextAttributes(layout34, set92, view53, view53, xml);
      AppCompatImageView view54 = new AppCompatImageView(context, set93);
      layout34.addView(view54, layout34.generateLayoutParams(set93));
      ViewLifecycleHelper.registerView(view54);
      ViewLifecycleHelper.registerView(layout34);
      AttributeSet set94 = X2CHelper.nextAttributeSet(xml);
      FrameLayout layout35 = new FrameLayout(context, set94);
      layout1.addView(layout35, layout1.generateLayoutParams(set94));
      AttributeSet set95 = X2CHelper.nextAttributeSet(xml);
      RelativeLayout layout36 = new RelativeLayout(context, set95);
      layout35.addView(layout36, layout35.generateLayoutParams(set95));
      AttributeSet set96 = X2CHelper.nextAttributeSet(xml);
      URTextView view55 = new URTextView(context, set96);
      // Two chained formatter calls place both texts in layout36. The second call's return builds
      // box5, which is added straight to the RelativeLayout.
      AttributeSet set97 = StringFormatter.formatTextAndNextAttributes(layout36, set96, view55, view55, xml);
      URTextView view56 = new URTextView(context, set97);
      AttributeSet set98 = StringFormatter.formatTextAndNextAttributes(layout36, set97, view56, view56, xml);
      AppCompatCheckBox box5 = new AppCompatCheckBox(context, set98);
      layout36.addView(box5, layout36.generateLayoutParams(set98));
      ViewLifecycleHelper.registerView(box5);
      ViewLifecycleHelper.registerView(layout36);
      AttributeSet set99 = X2CHelper.nextAttributeSet(xml);
      View view57 = new View(context, set99);
      layout35.addView(view57, layout35.generateLayoutParams(set99));
      ViewLifecycleHelper.registerView(view57);
      ViewLifecycleHelper.registerView(layout35);
      AttributeSet set100 = X2CHelper.nextAttributeSet(xml);
      // Same shape as layout35's row: a FrameLayout with a RelativeLayout of two formatted texts
      // and a check box, then a trailing View.
      FrameLayout layout37 = new FrameLayout(context, set100);
      layout1.addView(layout37, layout1.generateLayoutParams(set100));
      AttributeSet set101 = X2CHelper.nextAttributeSet(xml);
      RelativeLayout layout38 = new RelativeLayout(context, set101);
      layout37.addView(layout38, layout37.generateLayoutParams(set101));
      AttributeSet set102 = X2CHelper.nextAttributeSet(xml);
      URTextView view58 = new URTextView(context, set102);
      AttributeSet set103 = StringFormatter.formatTextAndNextAttributes(layout38, set102, view58, view58, xml);
      URTextView view59 = new URTextView(context, set103);
      AttributeSet set104 = StringFormatter.formatTextAndNextAttributes(layout38, set103, view59, view59, xml);
      AppCompatCheckBox box6 = new AppCompatCheckBox(context, set104);
      layout38.addView(box6, layout38.generateLayoutParams(set104));
      ViewLifecycleHelper.registerView(box6);
      ViewLifecycleHelper.registerView(layout38);
      AttributeSet set105 = X2CHelper.nextAttributeSet(xml);
      View view60 = new View(context, set105);
      layout37.addView(view60, layout37.generateLayoutParams(set105));
      ViewLifecycleHelper.registerView(view60);
      ViewLifecycleHelper.registerView(layout37);
      AttributeSet set106 = X2CHelper.nextAttributeSet(xml);
      URTextView view61 = new URTextView(context, set106);
      // view61 sits directly under layout1, between the check-box rows and the rounded rows that
      // follow. Its helper returns the set for layout39.
      AttributeSet set107 = DispatchAdapter.addViewAndNextAttributes(layout1, set106, view61, view61, xml);
      RoundRelativeLayout layout39 = new RoundRelativeLayout(context, set107);
      layout1.addView(layout39, layout1.generateLayoutParams(set107));
      AttributeSet set108 = X2CHelper.nextAttributeSet(xml);
      URTextView view62 = new URTextView(context, set108);
      layout39.addView(view62, layout39.generateLayoutParams(set108));
      ViewLifecycleHelper.registerView(view62);
      AttributeSet set109 = X2CHelper.nextAttributeSet(xml);
      URTextView view63 = new URTextView(context, set109);
      layout39.addView(view63, layout39.generateLayoutParams(set109));
      ViewLifecycleHelper.registerView(view63);
      AttributeSet set110 = X2CHelper.nextAttributeSet(xml);
      AppCompatImageView view64 = new AppCompatImageView(context, set110);
      layout39.addView(view64, layout39.generateLayoutParams(set110));
      ViewLifecycleHelper.registerView(view64);
      ViewLifecycleHelper.registerView(layout39);
      AttributeSet set111 = X2CHelper.nextAttributeSet(xml);
      RelativeLayout layout40 = new RelativeLayout(context, set111);
      layout1.addView(layout40, layout1.generateLayoutParams(set111));
      AttributeSet set112 = X2CHelper.nextAttributeSet(xml);
      URTextView view65 = new URTextView(context, set112);
      AttributeSet set113 = StringFormatter.formatTextAndNextAttributes(layout40, set112, view65, view65, xml);
      URTextView view66 = new URTextView(context, set113);
      // The second formatter call returns the set for box7, which is added directly to layout40.
      // This RelativeLayout row is not wrapped in a FrameLayout.
      AttributeSet set114 = StringFormatter.formatTextAndNextAttributes(layout40, set113, view66, view66, xml);
      AppCompatCheckBox box7 = new AppCompatCheckBox(context, set114);
      layout40.addView(box7, layout40.generateLayoutParams(set114));
      ViewLifecycleHelper.registerView(box7);
      ViewLifecycleHelper.registerView(layout40);
      AttributeSet set115 = X2CHelper.nextAttributeSet(xml);
      // Four rounded rows follow one another under layout1, each holding texts and in some cases
      // an image. Each row is registered after its last child.
      RoundRelativeLayout layout41 = new RoundRelativeLayout(context, set115);
      layout1.addView(layout41, layout1.generateLayoutParams(set115));
      AttributeSet set116 = X2CHelper.nextAttributeSet(xml);
      URTextView view67 = new URTextView(context, set116);
      layout41.addView(view67, layout41.generateLayoutParams(set116));
      ViewLifecycleHelper.registerView(view67);
      AttributeSet set117 = X2CHelper.nextAttributeSet(xml);
      URTextView view68 = new URTextView(context, set117);
      layout41.addView(view68, layout41.generateLayoutParams(set117));
      ViewLifecycleHelper.registerView(view68);
      ViewLifecycleHelper.registerView(layout41);
      AttributeSet set118 = X2CHelper.nextAttributeSet(xml);
      RoundRelativeLayout layout42 = new RoundRelativeLayout(context, set118);
      layout1.addView(layout42, layout1.generateLayoutParams(set118));
      AttributeSet set119 = X2CHelper.nextAttributeSet(xml);
      URTextView view69 = new URTextView(context, set119);
      layout42.addView(view69, layout42.generateLayoutParams(set119));
      ViewLifecycleHelper.registerView(view69);
      AttributeSet set120 = X2CHelper.nextAttributeSet(xml);
      AppCompatImageView view70 = new AppCompatImageView(context, set120);
      layout42.addView(view70, layout42.generateLayoutParams(set120));
      ViewLifecycleHelper.registerView(view70);
      ViewLifecycleHelper.registerView(layout42);
      AttributeSet set121 = X2CHelper.nextAttributeSet(xml);
      RoundRelativeLayout layout43 = new RoundRelativeLayout(context, set121);
      layout1.addView(layout43, layout1.generateLayoutParams(set121));
      AttributeSet set122 = X2CHelper.nextAttributeSet(xml);
      URTextView view71 = new URTextView(context, set122);
      layout43.addView(view71, layout43.generateLayoutParams(set122));
      ViewLifecycleHelper.registerView(view71);
      AttributeSet set123 = X2CHelper.nextAttributeSet(xml);
      URTextView view72 = new URTextView(context, set123);
      layout43.addView(view72, layout43.generateLayoutParams(set123));
      ViewLifecycleHelper.registerView(view72);
      AttributeSet set124 = X2CHelper.nextAttributeSet(xml);
      AppCompatImageView view73 = new AppCompatImageView(context, set124);
      layout43.addView(view73, layout43.generateLayoutParams(set124));
      ViewLifecycleHelper.registerView(view73);
      ViewLifecycleHelper.registerView(layout43);
      AttributeSet set125 = X2CHelper.nextAttributeSet(xml);
      RoundRelativeLayout layout44 = new RoundRelativeLayout(context, set125);
      layout1.addView(layout44, layout1.generateLayoutParams(set125));
      AttributeSet set126 = X2CHelper.nextAttributeSet(xml);
      URTextView view74 = new URTextView(context, set126);
      layout44.addView(view74, layout44.generateLayoutParams(set126));
      ViewLifecycleHelper.registerView(view74);
      AttributeSet set127 = X2CHelper.nextAttributeSet(xml);
      URTextView view75 = new URTextView(context, set127);
      layout44.addView(view75, layout44.generateLayoutParams(set127));
      ViewLifecycleHelper.registerView(view75);
      AttributeSet set128 = X2CHelper.nextAttributeSet(xml);
      AppCompatImageView view76 = new AppCompatImageView(context, set128);
      layout44.addView(view76, layout44.generateLayoutParams(set128));
      ViewLifecycleHelper.registerView(view76);
      ViewLifecycleHelper.registerView(layout44);
      AttributeSet set129 = X2CHelper.nextAttributeSet(xml);
      // One more frame row: layout46 holds a text and an image, and view79 is layout45's second
      // child, drawn over it.
      FrameLayout layout45 = new FrameLayout(context, set129);
      layout1.addView(layout45, layout1.generateLayoutParams(set129));
      AttributeSet set130 = X2CHelper.nextAttributeSet(xml);
      RoundRelativeLayout layout46 = new RoundRelativeLayout(context, set130);
      layout45.addView(layout46, layout45.generateLayoutParams(set130));
      AttributeSet set131 = X2CHelper.nextAttributeSet(xml);
      URTextView view77 = new URTextView(context, set131);
      layout46.addView(view77, layout46.generateLayoutParams(set131));
      ViewLifecycleHelper.registerView(view77);
      AttributeSet set132 = X2CHelper.nextAttributeSet(xml);
      AppCompatImageView view78 = new AppCompatImageView(context, set132);
      layout46.addView(view78, layout46.generateLayoutParams(set132));
      ViewLifecycleHelper.registerView(view78);
      ViewLifecycleHelper.registerView(layout46);
      AttributeSet set133 = X2CHelper.nextAttributeSet(xml);
      View view79 = new View(context, set133);
      layout45.addView(view79, layout45.generateLayoutParams(set133));
      ViewLifecycleHelper.registerView(view79);
      ViewLifecycleHelper.registerView(layout45);
      AttributeSet set134 = X2CHelper.nextAttributeSet(xml);
      URTextView view80 = new URTextView(context, set134);
      // view80 under layout1 returns the set for the first of five RoundTextView elements. The
      // next four are each built from one plain read and added to layout1.
      AttributeSet set135 = DispatchAdapter.addViewAndNextAttributes(layout1, set134, view80, view80, xml);
      RoundTextView view81 = new RoundTextView(context, set135);
      layout1.addView(view81, layout1.generateLayoutParams(set135));
      ViewLifecycleHelper.registerView(view81);
      AttributeSet set136 = X2CHelper.nextAttributeSet(xml);
      RoundTextView view82 = new RoundTextView(context, set136);
      layout1.addView(view82, layout1.generateLayoutParams(set136));
      ViewLifecycleHelper.registerView(view82);
      AttributeSet set137 = X2CHelper.nextAttributeSet(xml);
      RoundTextView view83 = new RoundTextView(context, set137);
      layout1.addView(view83, layout1.generateLayoutParams(set137));
      ViewLifecycleHelper.registerView(view83);
      AttributeSet set138 = X2CHelper.nextAttributeSet(xml);
      RoundTextView view84 = new RoundTextView(context, set138);
      layout1.addView(view84, layout1.generateLayoutParams(set138));
      ViewLifecycleHelper.registerView(view84);
      AttributeSet set139 = X2CHelper.nextAttributeSet(xml);
      RoundTextView view85 = new RoundTextView(context, set139);
      layout1.addView(view85, layout1.generateLayoutParams(set139));
      ViewLifecycleHelper.registerView(view85);
      AttributeSet set140 = X2CHelper.nextAttributeSet(xml);
      URTextView view86 = new URTextView(context, set140);
      // The final element, view86, goes under layout1 through the non-reading helper, with layout1
      // as the last argument. No attribute set is read after this call.
      LibraryRegistrar.addViewsAndLoad(layout1, set140, view86, view86, layout1);
      // The ScrollView and the root are registered last, after all of their descendants, which
      // carries the child-before-parent order up to the top of the tree.
      ViewLifecycleHelper.registerView(view1);
      ViewLifecycleHelper.registerView(layout);
      // The parser is closed only after the whole tree is built, because every step above reads
      // from it. The returned root is attached to group only if the check near the top allowed it.
      xml.close();
      return layout;
   }
}
