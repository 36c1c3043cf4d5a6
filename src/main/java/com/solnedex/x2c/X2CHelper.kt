package com.solnedex.x2c

import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import org.xmlpull.v1.XmlPullParser

object X2CHelper {

    /**
     * Check if the AttributeSet has an id or visibility attribute,
     * and apply them to the View if present.
     */
    @JvmStatic
    fun configViewByParent(view: View, parentAttributeSet: AttributeSet?) {
        // Indices 0 and 1 below follow the order of this array, so keep the two in step.
        val typedArray = view.context.obtainStyledAttributes(
            parentAttributeSet,
            intArrayOf(android.R.attr.id, android.R.attr.visibility)
        )

        try {
            // Set the id attribute if present
            val id = typedArray.getResourceId(0, -1)
            if (id != -1) {
                view.id = id
            }

            // Set the visibility attribute
            when (typedArray.getInt(1, -1)) {
                0 -> view.visibility = View.VISIBLE
                1 -> view.visibility = View.INVISIBLE
                2 -> view.visibility = View.GONE
                else -> { /* No visibility attribute */ }
            }
        } finally {
            typedArray.recycle() // Always recycle the TypedArray to avoid resource leaks
        }
    }

    /**
     * Move to the next start tag or end of the document.
     * Return the corresponding AttributeSet if found, otherwise throw a RuntimeException.
     */
    @JvmStatic
    fun nextAttributeSet(parser: XmlResourceParser): AttributeSet {
        var next: Int

        // Move to the next XML position
        do {
            // Skips text, comments and end tags until a start tag or the end of the document.
            next = parser.next()
        } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT)

        // Reaching the document end without a start tag is an error. The returned set reads the
        // parser's current tag, so use it before advancing the parser again.
        if (next != XmlPullParser.START_TAG) {
            throw RuntimeException("No start tag found")
        }

        // Convert the parser into a generic AttributeSet
        return Xml.asAttributeSet(parser)
    }

    /**
     * Apply attributes to the given view based on its parent's ViewGroup.LayoutParams.
     * Layout parameters are generated from parentAttributeSet when possible.
     */
    @JvmStatic
    fun applyAttributes(
        view: View,
        viewAttributeSet: AttributeSet?,
        parent: ViewGroup?,
        parentAttributeSet: AttributeSet?
    ) {
        // Apply attributes like id and visibility from the parent attribute set
        parentAttributeSet?.let {
            configViewByParent(view, parentAttributeSet)
        }

        // If there's no parent, no need to apply layout parameters
        if (parent == null) {
            // Without a parent, the view keeps whatever layout params it already has.
            return
        }

        // Prefer parentAttributeSet for generating layout parameters
        val layoutParams = try {
            // The parent's attributes take priority. If generating from them throws, or none are
            // given, the view's own attribute set is used instead.
            parentAttributeSet?.let {
                parent.generateLayoutParams(it)
            }
        } catch (ignored: Throwable) {
            null
        }

        // Use the generated layout parameters or fallback to generating from the view's attribute set
        view.layoutParams = layoutParams ?: parent.generateLayoutParams(viewAttributeSet)
    }
}
