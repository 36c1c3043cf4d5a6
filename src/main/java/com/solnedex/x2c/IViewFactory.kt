/*
 * Builds the view for one layout from a context, an optional parent, an attach flag and the
 * parent's attributes.
 */
package com.solnedex.x2c

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

interface IViewFactory {
    fun createView(
        context: Context,
        parent: ViewGroup?,
        attachToParent: Boolean,
        parentAttributeSet: AttributeSet?
    ): View
}
