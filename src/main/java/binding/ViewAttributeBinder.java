/*
 * Static helpers for inflation code that builds views itself. Each add or bind method attaches one
 * view to its parent and advances the XML parser to the next element, so a caller passes each
 * returned attribute set into the next call. Every named variant forwards unchanged to
 * addLayoutAndNextAttributes, whatever parent type its name suggests. The other helpers check
 * strings and file paths and write error logs.
 */
package binding;

import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solnedex.x2c.X2CHelper;

/**
 * Adds a view built in code to its parent with the layout params of its own attributes and hands
 * back the attributes of the next element of the layout.
 */
public final class ViewAttributeBinder {
    public static AttributeSet addLayoutAndNextAttributes(ViewGroup parent, AttributeSet attrs, View view, XmlResourceParser parser) {
        // Layout params are built from attrs before the parser moves on. If attrs reads through
        // the parser, reading it afterwards would give the next element's attributes.
        parent.addView(view, parent.generateLayoutParams(attrs));
        return X2CHelper.nextAttributeSet(parser);
    }

    /**
     * Same result as addLayoutAndNextAttributes: the parent's own generateLayoutParams picks the
     * params type, so a LinearLayout parent gets its own params anyway.
     */
    public static AttributeSet addLinearLayoutAndNextAttributes(ViewGroup parent, AttributeSet attrs, View view, XmlResourceParser parser) {
        return addLayoutAndNextAttributes(parent, attrs, view, parser);
    }

    public static AttributeSet bindLayout(ViewGroup parent, AttributeSet attrs, View view, XmlResourceParser parser) {
        return addLayoutAndNextAttributes(parent, attrs, view, parser);
    }

    public static AttributeSet bindLinearLayoutAttributes(ViewGroup parent, AttributeSet attrs, View view, XmlResourceParser parser) {
        return addLayoutAndNextAttributes(parent, attrs, view, parser);
    }

    public static AttributeSet addViewAndNextAttributes(ViewGroup parent, AttributeSet attrs, View view, View same, XmlResourceParser parser) {
        return addLayoutAndNextAttributes(parent, attrs, view, parser);
    }

    public static AttributeSet addPlainViewAndNextAttributes(ViewGroup parent, AttributeSet attrs, View view, View same, XmlResourceParser parser) {
        return addLayoutAndNextAttributes(parent, attrs, view, parser);
    }

    public static AttributeSet addViewToConstraintLayout(ViewGroup parent, AttributeSet attrs, View view, View same, XmlResourceParser parser) {
        return addLayoutAndNextAttributes(parent, attrs, view, parser);
    }

    public static AttributeSet bindView(ViewGroup parent, AttributeSet attrs, View view, View same, XmlResourceParser parser) {
        return addLayoutAndNextAttributes(parent, attrs, view, parser);
    }

    public static AttributeSet bindViewAndNextAttributes(ViewGroup parent, AttributeSet attrs, View view, View same, XmlResourceParser parser) {
        return addLayoutAndNextAttributes(parent, attrs, view, parser);
    }

    public static AttributeSet bindViewAttributes(ViewGroup parent, AttributeSet attrs, View view, View same, XmlResourceParser parser) {
        return addLayoutAndNextAttributes(parent, attrs, view, parser);
    }

    /**
     * Null and empty give false; a string of only spaces counts as valid.
     */
    public static boolean isValid(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * Logs the prefix joined to the throwable's toString at error level, under the class tag.
     */
    public static void logErrorWithPrefix(String prefix, Throwable error, Object logger) {
        android.util.Log.e("ViewAttributeBinder", prefix + error);
    }

    /**
     * Null returns false without touching the file system; relative paths resolve against the
     * process's working directory.
     */
    public static boolean fileExists(String path) {
        return path != null && new java.io.File(path).exists();
    }
}
