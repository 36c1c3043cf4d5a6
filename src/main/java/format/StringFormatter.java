/*
 * Static helpers for three jobs. Two string joins pass their five arguments to the inherited
 * ArgFormatter format. Four layout helpers add a view to its parent and then advance an XML
 * parser, returning the attribute set for the next view. Two appenders write two values, each
 * followed by its separator.
 */
package format;

import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solnedex.x2c.X2CHelper;

import voicerecorder.audiorecorder.voice.util.ArgFormatter;

public final class StringFormatter extends ArgFormatter {
    /**
     * Passes all five arguments to the inherited format unchanged.
     */
    public static String join(String a, String b, Object value, String c, String d) {
        return format(a, b, value, c, d);
    }

    /**
     * Behaves the same as join.
     */
    public static String concat(String a, String b, Object value, String c, String d) {
        return format(a, b, value, c, d);
    }

    /**
     * The other three layout helpers funnel into this method.
     */
    public static AttributeSet addViewAndNextAttributes(ViewGroup parent, AttributeSet attrs, View view, View same, XmlResourceParser parser) {
        // The layout params are generated from attrs before the parser is advanced on the next
        // line.
        parent.addView(view, parent.generateLayoutParams(attrs));
        // The returned set describes whatever element X2CHelper.nextAttributeSet moves the parser
        // to. The same argument is not read here.
        return X2CHelper.nextAttributeSet(parser);
    }

    /**
     * Forwards to addViewAndNextAttributes unchanged.
     */
    public static AttributeSet bindTextAttributes(ViewGroup parent, AttributeSet attrs, View view, View same, XmlResourceParser parser) {
        return addViewAndNextAttributes(parent, attrs, view, same, parser);
    }

    /**
     * Forwards to addViewAndNextAttributes unchanged.
     */
    public static AttributeSet formatTextAndNextAttributes(ViewGroup parent, AttributeSet attrs, View view, View same, XmlResourceParser parser) {
        return addViewAndNextAttributes(parent, attrs, view, same, parser);
    }

    /**
     * Forwards to addViewAndNextAttributes unchanged, whatever the parent's type.
     */
    public static AttributeSet addTextViewToRelativeLayout(ViewGroup parent, AttributeSet attrs, View view, View same, XmlResourceParser parser) {
        return addViewAndNextAttributes(parent, attrs, view, same, parser);
    }

    /**
     * Appends a, s1, b and s2 in that order. For example, (3, 4, ":", ";") appends "3:4;".
     */
    public static void appendInterleaved(Object a, Object b, String s1, String s2, StringBuilder builder) {
        builder.append(a).append(s1).append(b).append(s2);
    }

    public static void appendInts(Object a, Object b, String s1, String s2, StringBuilder builder) {
        appendInterleaved(a, b, s1, s2, builder);
    }
}
