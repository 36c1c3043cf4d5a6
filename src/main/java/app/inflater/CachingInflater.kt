/*
 * A LayoutInflater whose inflate calls go to X2CFactory.inflate with this inflater's context. A
 * cache keyed by BaseActivity returns the same inflater for an activity for as long as its weak
 * reference still holds it.
 */
package app.inflater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import com.solnedex.x2c.X2CFactory
import java.lang.ref.WeakReference

class CachingInflater : LayoutInflater {

    constructor(context: BaseActivity): super(context) {}
    constructor(context: Context): super(context) {}

    override fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        return X2CFactory.inflate(resource, context, root, attachToRoot)
    }

    /**
     * Clones keep this type, so inflation through a cloned inflater also goes to the factory.
     */
    override fun cloneInContext(newContext: Context): LayoutInflater {
        return CachingInflater(newContext)
    }

    companion object {

        // One inflater per activity, held through a weak reference
        @JvmField
        val cache: MutableMap<BaseActivity, WeakReference<CachingInflater>> = LinkedHashMap()

        @JvmStatic
        fun obtain(context: BaseActivity) = Provider.obtain(context)

        @JvmStatic
        fun from(context: BaseActivity) = Provider.obtain(context)
    }

    object Provider {

        @JvmStatic
        fun obtain(context: BaseActivity): CachingInflater {
            // A cleared reference counts as a miss. A new inflater is then built and replaces the
            // entry for that activity.
            return cache[context]?.get() ?: CachingInflater(context).also {
                cache[context] = WeakReference(it)
            }
        }
    }

}
