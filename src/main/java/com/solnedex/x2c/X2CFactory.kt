/*
 * Inflates layouts through a registered IViewFactoryProvider when it has a factory for the id, and
 * falls back to LayoutInflater otherwise. init must run before any inflate call, or createView
 * throws IllegalStateException. The first provider passed to init is kept and later ones are
 * ignored.
 */
package com.solnedex.x2c

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object X2CFactory {

    @Volatile
    private var provider: IViewFactoryProvider? = null

    @Volatile
    private var isInitialized = false

    fun inflate(layoutId: Int, context: Context): View {
        return createView(layoutId, context, null, false, null)
    }

    fun inflate(layoutId: Int, context: Context, parent: ViewGroup?): View {
        return createView(layoutId, context, parent, false, null)
    }

    fun inflate(layoutId: Int, context: Context, parent: ViewGroup?, attachToRoot: Boolean): View {
        return createView(layoutId, context, parent, attachToRoot, null)
    }

    fun isInitialized(): Boolean = isInitialized

    // Initialize x2c
    @JvmStatic
    fun init(provider: IViewFactoryProvider) {
        Log.e("X2CFactory", "X2CFactory init called")

        // This is double-checked locking on the class object. The @Volatile fields make the stored
        // provider visible to other threads.
        if (this.provider == null) {
            synchronized(X2CFactory::class.java) {
                if (this.provider == null) { // Second check (with lock)
                    this.provider = provider
                    this.isInitialized = true
                }
            }
        }
    }

    @JvmStatic
    fun createView(
        layoutId: Int,
        context: Context,
        parent: ViewGroup?,
        attachToParent: Boolean,
        parentAttributeSet: AttributeSet?
    ): View {
        if (provider == null) {
            throw IllegalStateException("X2CFactory is not initialized. Please make sure X2CInitializer is registered in AndroidManifest.xml or call X2CFactory.init() manually.")
        }


        val currentTime = System.currentTimeMillis()
        val factory = provider!!.getFactory(layoutId)
        val time = System.currentTimeMillis() - currentTime
        Log.e("x2c", "createView $time")

        // If a factory throws, the exception is printed and inflation falls through to
        // LayoutInflater.
        if (factory != null) {
            try {
                return factory.createView(context, parent, attachToParent, parentAttributeSet)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The fallback inflates without attaching and applies id and visibility from
        // parentAttributeSet. It then adds the view to parent only when attachToParent is true and
        // a parent exists.
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)!!
        X2CHelper.configViewByParent(view, parentAttributeSet)

        if (attachToParent && parent != null) {
            parent.addView(view)
        }

        return view
    }
}
