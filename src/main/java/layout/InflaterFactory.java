/*
 * Subclasses pass one layout resource id to the constructor; createView inflates it with
 * LayoutInflater and attaches it to the parent only when asked.
 */
package layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnedex.x2c.IViewFactory;

/** X2C factory that builds its layout through LayoutInflater. */
abstract class InflaterFactory implements IViewFactory {
    private final int layoutId;

    InflaterFactory(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public final View createView(Context context, ViewGroup parent, boolean attachToParent, AttributeSet parentAttributeSet) {
        // Passing parent gives the root its layout params; attaching by hand keeps the returned
        // view the inflated root, not the parent.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        if (parent != null && attachToParent) {
            parent.addView(view);
        }
        return view;
    }
}
