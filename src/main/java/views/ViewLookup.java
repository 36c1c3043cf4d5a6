/*
 * Same lookup as ViewFinder, under the ViewBindings method name.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewLookup {
    public static <T extends View> T findChildViewById(int id, View rootView) {
        // Null when rootView is not a ViewGroup or no descendant has the id.
        return ViewBindings.findChildViewById(rootView, id);
    }
}
