/*
 * Layout helper that adds a view to its parent during XML-driven inflation.
 */
package formatter;

import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import binding.ViewAttributeBinder;

public final class StringFormatter {
    /**
     * Passes all five arguments to ViewAttributeBinder.addViewAndNextAttributes and returns the
     * attribute set it produces for the next view.
     */
    public static AttributeSet formatAndNextAttributes(ViewGroup parent, AttributeSet attrs, View view, View same, XmlResourceParser parser) {
        return ViewAttributeBinder.addViewAndNextAttributes(parent, attrs, view, same, parser);
    }
}
